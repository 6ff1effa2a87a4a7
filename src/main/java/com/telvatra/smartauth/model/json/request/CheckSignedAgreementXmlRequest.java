/*
 * Wraps a signed agreement XML string into the checkSignedAgreementXml command action.
 */
package com.telvatra.smartauth.model.json.request;

import smartauth.rpc.SmartauthTypes;

public class CheckSignedAgreementXmlRequest extends SmartAuthServiceRequest<SmartauthTypes.CheckSignedAgreementXmlAction> {

    public CheckSignedAgreementXmlRequest(String signedAgreementXml) {
        // A null string would be rejected by the protobuf setter with NullPointerException.
        super(Command.checkSignedAgreementXml, SmartauthTypes.CheckSignedAgreementXmlAction.newBuilder()
                .setSignedAgreementXml(signedAgreementXml)
                .build());
    }
}
