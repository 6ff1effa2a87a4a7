/*
 * Maps an ERROR reply to the signed agreement XML confirmation onto a SmartAuthException; a user
 * status error takes precedence over a confirmation code error when both are set.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class GetSignedSignAgreementXmlConfirmationResult
        extends SmartAuthServiceResponse<SmartauthTypes.GetSignedSignAgreementXmlConfirmationResult> {

    @Override
    protected void processError() throws SmartAuthException {

        if (protoResult.hasUserStatusError()) {
            processUserStatusError(protoResult.getUserStatusError());
        } else if (protoResult.hasCheckConfirmationError()) {
            processCheckConfirmationError(protoResult.getCheckConfirmationError());
        }
    }
}
