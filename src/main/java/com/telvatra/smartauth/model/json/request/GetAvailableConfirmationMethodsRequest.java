/*
 * Builds the getAvailableConfirmationMethods request with an empty action, because this command
 * takes no input.
 */
package com.telvatra.smartauth.model.json.request;

import smartauth.rpc.SmartauthTypes;

public class GetAvailableConfirmationMethodsRequest extends SmartAuthServiceRequest<SmartauthTypes.GetAvailableConfirmationMethodsAction> {

    public GetAvailableConfirmationMethodsRequest() {
        super(Command.getAvailableConfirmationMethods, SmartauthTypes.GetAvailableConfirmationMethodsAction.newBuilder().build());
    }
}
