/*
 * Builds the getSignedSignAgreementXml request from the user's uin, hardware token and key, plus
 * the confirmation language.
 */
package com.telvatra.smartauth.model.json.request;

import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;

import smartauth.rpc.SmartauthTypes;

public class GetSignedSignAgreementXmlRequest extends SmartAuthServiceRequest<SmartauthTypes.GetSignedSignAgreementXmlAction> {

    public GetSignedSignAgreementXmlRequest(UinInfo uinInfo, HardwareTokenBlock hardwareTokenBlock, String hardwareKey, String lang) {
        // Every argument is dereferenced or set on a protobuf builder. A null uinInfo, token block
        // or string therefore throws NullPointerException during construction.
        super(Command.getSignedSignAgreementXml,
                SmartauthTypes.GetSignedSignAgreementXmlAction.newBuilder()
                        .setUinInfo(buildUinInfo(uinInfo))
                        .setHardwareTokenBlock(hardwareTokenBlock.toProto())
                        .setHardwareKey(hardwareKey)
                        .setConfirmationLanguage(lang)
                        .build());

    }

}
