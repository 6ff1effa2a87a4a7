/*
 * Wraps the confirmation methods reply; on an ERROR status processError throws nothing, so process
 * returns normally.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

public class GetAvailableConfirmationMethodsResult
        extends SmartAuthServiceResponse<SmartauthTypes.GetAvailableConfirmationMethodsResult> {

    @Override
    protected void processError() throws SmartAuthException {
        //no errors
    }
}
