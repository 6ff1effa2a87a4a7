/*
 * Builds the getUserStatus request, whose action holds only the uin converted by buildUinInfo.
 */
package com.telvatra.smartauth.model.json.request;

import com.telvatra.smartauth.model.json.common.UinInfo;

import smartauth.rpc.SmartauthTypes;

public class GetUserStatusRequest extends SmartAuthServiceRequest<SmartauthTypes.GetUserStatusAction> {

    public GetUserStatusRequest(UinInfo uinInfo) {
        super(Command.getUserStatus,
                SmartauthTypes.GetUserStatusAction.newBuilder()
                        .setUinInfo(buildUinInfo(uinInfo))
                        .build());
    }
}
