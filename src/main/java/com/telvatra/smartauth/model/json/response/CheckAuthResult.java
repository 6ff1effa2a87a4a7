/*
 * Turns an ERROR reply to the auth check into a SmartAuthException: Response.process calls
 * processError, which tests the error fields in a fixed order and passes only the first one set to
 * its mapping helper.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class CheckAuthResult extends SmartAuthServiceResponse<SmartauthTypes.CheckAuthResult> {

    @Override
    protected void processError() throws SmartAuthException {

        if (protoResult.hasUserStatusError()) {
            processUserStatusError(protoResult.getUserStatusError());
        } else if (protoResult.hasAuthError()) {
            processAuthError(protoResult.getAuthError());
        } else if (protoResult.hasAuthAgreementStatusError()) {
            processAgreementStatusError(protoResult.getAuthAgreementStatusError());
        } else if (protoResult.hasUinValidationError()) {
            // With no error field set, nothing is thrown.
            processUinValidationError(protoResult.getUinValidationError());
        }
    }
}
