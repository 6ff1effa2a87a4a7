/*
 * Implements the smart-auth calls over HTTP by extending HttpClient, which holds the connection
 * settings given to the constructor. Each method wraps its arguments in a typed request object,
 * which fixes the command name and proto action. It then passes that request and a new, empty
 * result object of the expected type to the inherited sendRequest. Most methods return what
 * sendRequest returns. The confirmation call unwraps a single string, and the agreement check
 * discards the result.
 */
package com.telvatra.smartauth.impl;

import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.telvatra.smartauth.api.SmartAuthService;
import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;
import com.telvatra.smartauth.model.json.request.CheckAuthRequest;
import com.telvatra.smartauth.model.json.request.CheckSignedAgreementXmlRequest;
import com.telvatra.smartauth.model.json.request.GetAvailableConfirmationMethodsRequest;
import com.telvatra.smartauth.model.json.request.GetSignedSignAgreementXmlConfirmationRequest;
import com.telvatra.smartauth.model.json.request.GetSignedSignAgreementXmlRequest;
import com.telvatra.smartauth.model.json.request.GetUserStatusRequest;
import com.telvatra.smartauth.model.json.response.CheckAuthResult;
import com.telvatra.smartauth.model.json.response.CheckSignedAgreementXmlResult;
import com.telvatra.smartauth.model.json.response.GetAvailableConfirmationMethodsResult;
import com.telvatra.smartauth.model.json.response.GetSignedSignAgreementXmlConfirmationResult;
import com.telvatra.smartauth.model.json.response.GetSignedSignAgreementXmlResult;
import com.telvatra.smartauth.model.json.response.GetUserStatusResult;
import com.telvatra.smartauth.utils.HttpClient;

import java.net.MalformedURLException;

public class SmartAuthServiceImpl extends HttpClient implements SmartAuthService {

    /**
     * The url, timeout and retry count go straight to HttpClient. The MalformedURLException comes
     * from that constructor, so a bad url fails when the service is built, not on the first call.
     */
    public SmartAuthServiceImpl(String url, int connectionTimeout, int retryCount) throws MalformedURLException {
        super(url, connectionTimeout, retryCount);
    }

    @Override
    public GetUserStatusResult getUserStatus(UinInfo uinInfo) throws SmartAuthException {
        GetUserStatusRequest request = new GetUserStatusRequest(uinInfo);
        // A new result object is created on every call, so concurrent or repeated calls never
        // share result state through it.
        return sendRequest(request, new GetUserStatusResult());
    }

    public GetAvailableConfirmationMethodsResult getAvailableConfirmationMethods() throws SmartAuthException {
        GetAvailableConfirmationMethodsRequest request = new GetAvailableConfirmationMethodsRequest();
        return sendRequest(request, new GetAvailableConfirmationMethodsResult());
    }

    @Override
    public CheckAuthResult checkAuth(UinInfo uinInfo, String password, HardwareTokenBlock hardwareTokenBlock, String hardwareKey) throws SmartAuthException {
        // The request constructor calls hardwareTokenBlock.toProto(), so a null token block fails
        // here, before anything is sent.
        CheckAuthRequest request = new CheckAuthRequest(uinInfo, password, hardwareTokenBlock, hardwareKey);
        return sendRequest(request, new CheckAuthResult());
    }

    @Override
    public GetSignedSignAgreementXmlResult getSignedSignAgreementXml(UinInfo uinInfo, HardwareTokenBlock hardwareTokenBlock, String hardwareKey, String lang)
            throws SmartAuthException {
        GetSignedSignAgreementXmlRequest request = new GetSignedSignAgreementXmlRequest(uinInfo, hardwareTokenBlock, hardwareKey, lang);
        return sendRequest(request, new GetSignedSignAgreementXmlResult());
    }

    @Override
    public String getSignedSignAgreementXmlConfirmation(String operationId, String code) throws SmartAuthException {
        GetSignedSignAgreementXmlConfirmationRequest request = new GetSignedSignAgreementXmlConfirmationRequest(operationId, code);
        GetSignedSignAgreementXmlConfirmationResult result = sendRequest(request, new GetSignedSignAgreementXmlConfirmationResult());
        // Only the signed XML is passed back; every other field of the proto result is dropped.
        return result.getProtoResult().getSignedSignAgreementXml();
    }

    @Override
    public void checkSignedAgreementXml(String signedAgreementXml) throws SmartAuthException {
        CheckSignedAgreementXmlRequest request = new CheckSignedAgreementXmlRequest(signedAgreementXml);
        // The result object is discarded; this method only returns normally or propagates
        // SmartAuthException.
        sendRequest(request, new CheckSignedAgreementXmlResult());
    }
}
