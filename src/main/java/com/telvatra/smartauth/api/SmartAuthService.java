/*
 * Declares the calls a client can make to the smart-auth service: a user status lookup, listing
 * confirmation methods, a credential check, fetching a signed agreement XML, confirming it with an
 * operation id and code, and checking a signed agreement. Every call reports failure through
 * SmartAuthException.
 */
package com.telvatra.smartauth.api;

import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;
import com.telvatra.smartauth.model.json.response.CheckAuthResult;
import com.telvatra.smartauth.model.json.response.GetAvailableConfirmationMethodsResult;
import com.telvatra.smartauth.model.json.response.GetSignedSignAgreementXmlResult;
import com.telvatra.smartauth.model.json.response.GetUserStatusResult;

public interface SmartAuthService {

    GetUserStatusResult getUserStatus(UinInfo uinInfo) throws SmartAuthException;

    GetAvailableConfirmationMethodsResult getAvailableConfirmationMethods() throws SmartAuthException;

    CheckAuthResult checkAuth(UinInfo uinInfo, String password, HardwareTokenBlock hardwareTokenBlock, String hardwareKey)
            throws SmartAuthException;

    GetSignedSignAgreementXmlResult getSignedSignAgreementXml(UinInfo uinInfo, HardwareTokenBlock hardwareTokenBlock, String hardwareKey, String lang)
            throws SmartAuthException;

    /**
     * Unlike the other lookups, this returns the signed XML as a plain string rather than a result
     * object.
     */
    String getSignedSignAgreementXmlConfirmation(String operationId, String code) throws SmartAuthException;

    /**
     * Returns nothing, so the caller can see only two outcomes: a normal return or a
     * SmartAuthException.
     */
    void checkSignedAgreementXml(String signedAgreementXml) throws SmartAuthException;
}
