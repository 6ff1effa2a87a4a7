/*
 * Maps an ERROR reply to the signed agreement XML request onto a SmartAuthException. processError
 * tests five error fields in the order user status, auth, agreement status, UIN validation,
 * sending confirmation, and hands only the first one set to its helper, which throws; if none is
 * set, nothing is thrown.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class GetSignedSignAgreementXmlResult
        extends SmartAuthServiceResponse<SmartauthTypes.GetSignedSignAgreementXmlResult> {

    @Override
    protected void processError() throws SmartAuthException {

        if (protoResult.hasUserStatusError()) {
            processUserStatusError(protoResult.getUserStatusError());
        } else if (protoResult.hasAuthError()) {
            processAuthError(protoResult.getAuthError());
        } else if (protoResult.hasAgreementStatusError()) {
            processAgreementStatusError(protoResult.getAgreementStatusError());
        } else if (protoResult.hasUinValidationError()) {
            processUinValidationError(protoResult.getUinValidationError());
        } else if (protoResult.hasSendingConfirmationError()) {
            processSendingConfirmationError(protoResult.getSendingConfirmationError());
        }
    }
}
