/*
 * Maps an ERROR reply to the user status query onto a SmartAuthException; only a UIN validation
 * error is checked, and without it nothing is thrown.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class GetUserStatusResult extends SmartAuthServiceResponse<SmartauthTypes.GetUserStatusResult> {

    @Override
    protected void processError() throws SmartAuthException {

        if (protoResult.hasUinValidationError()) {
            processUinValidationError(protoResult.getUinValidationError());
        }
    }
}
