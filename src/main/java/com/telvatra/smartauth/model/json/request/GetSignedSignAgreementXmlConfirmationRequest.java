/*
 * Builds the getSignedSignAgreementXmlConfirmation request. Its action carries only the operation
 * id and code.
 */
package com.telvatra.smartauth.model.json.request;

import smartauth.rpc.SmartauthTypes;

public class GetSignedSignAgreementXmlConfirmationRequest extends SmartAuthServiceRequest<SmartauthTypes.GetSignedSignAgreementXmlConfirmationAction> {

    public GetSignedSignAgreementXmlConfirmationRequest(String operationId, String code) {
        super(Command.getSignedSignAgreementXmlConfirmation,
                SmartauthTypes.GetSignedSignAgreementXmlConfirmationAction.newBuilder()
                        .setConfirmationData(buildConfirmationData(operationId, code))
                        .build());

    }

}
