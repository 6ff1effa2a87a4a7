/*
 * Maps an ERROR reply to the signed agreement XML check onto a SmartAuthException through the
 * shared helpers, testing the agreement error before the signature validation error.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class CheckSignedAgreementXmlResult
        extends SmartAuthServiceResponse<SmartauthTypes.CheckSignedAgreementXmlResult> {

    @Override
    protected void processError() throws SmartAuthException {

        if (protoResult.hasCheckingSignedAgreementXmlError()) {
            processCheckingSignedAgreementXmlError(protoResult.getCheckingSignedAgreementXmlError());
        } else if (protoResult.hasSignedXmlValidationError()) {
            processSignedXmlValidationError(protoResult.getSignedXmlValidationError());
        }
    }
}
