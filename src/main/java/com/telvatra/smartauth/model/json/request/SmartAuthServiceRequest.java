/*
 * Base for every smart-auth request. It fixes the service name and turns a Command constant into
 * the command-name string passed to Request. It also provides static helpers that convert the bean
 * UinInfo and the confirmation values into proto messages for the subclasses' actions.
 */
package com.telvatra.smartauth.model.json.request;

import com.telvatra.smartauth.model.json.common.UinInfo;

import smartauth.rpc.SmartauthTypes;

public abstract class SmartAuthServiceRequest<T> extends Request<T> {

    /**
     * Passed as the service name by every subclass, through the constructor.
     */
    public static final String SERVICE_NAME = "SmartAuthService";

    /**
     * Each constant's name() becomes the command string verbatim. Renaming a constant therefore
     * changes the command name that requests carry.
     */
    public enum Command {
        getUserStatus,
        getAvailableConfirmationMethods,
        getAgreementText,
        createAgreementXmlToSign,
        registerUser,
        registerUserConfirmation,
        checkAuth,
        registerDevice,
        registerDeviceConfirmation,
        resetPassword,
        resetPasswordConfirmation,
        setPhone,
        setPhoneConfirmation,
        setPassword,
        setPasswordConfirmation,
        cancelAgreement,
        getSignedSignAgreementXml,
        getSignedSignAgreementXmlConfirmation,
        checkSignedAgreementXml,
        getServerVersion
    }

    public SmartAuthServiceRequest(Command commandName, T action) {
        super(SERVICE_NAME, commandName.name(), action);
    }

    /**
     * The type is mapped by constant name, for example IIN_BIN becomes
     * SmartauthTypes.UinInfo.Type.IIN_BIN. A null uinInfo or null type throws
     * NullPointerException, and a name missing from the proto enum throws
     * IllegalArgumentException.
     */
    public static SmartauthTypes.UinInfo buildUinInfo(UinInfo uinInfo) {
        return SmartauthTypes.UinInfo.newBuilder()
                .setUin(uinInfo.getUin())
                .setType(SmartauthTypes.UinInfo.Type.valueOf(uinInfo.getType().name()))
                .build();
    }

    /**
     * Both strings go to protobuf setters, so neither may be null.
     */
    public static SmartauthTypes.ConfirmationData buildConfirmationData(String operationId, String code) {
        return SmartauthTypes.ConfirmationData.newBuilder()
                .setOperationId(operationId)
                .setCode(code)
                .build();
    }

}
