/*
 * Builds the checkAuth request. Its action nests an AuthInfo carrying the converted uin, the
 * password, the hardware token block and the hardware key.
 */
package com.telvatra.smartauth.model.json.request;

import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;

import smartauth.rpc.SmartauthTypes;

public class CheckAuthRequest extends SmartAuthServiceRequest<SmartauthTypes.CheckAuthAction> {

    public CheckAuthRequest(UinInfo uinInfo, String password, HardwareTokenBlock hardwareTokenBlock, String hardwareKey) {
        // The AuthInfo builder is passed unbuilt; the protobuf builder overload builds it when the
        // outer action is built.
        super(Command.checkAuth, SmartauthTypes.CheckAuthAction.newBuilder()
                .setAuthInfo(SmartauthTypes.AuthInfo.newBuilder()
                        .setUinInfo(buildUinInfo(uinInfo))
                        .setPassword(password)
                        .setHardwareTokenBlock(hardwareTokenBlock.toProto())
                        .setHardwareKey(hardwareKey))
                .build());
    }
}
