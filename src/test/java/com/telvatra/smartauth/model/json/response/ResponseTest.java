/*
 * Checks how each Response subclass turns a proto result into a normal return or a
 * SmartAuthException, with no HTTP involved: process sets the result and calls process(), and
 * assertMessageId expects a throw with an exact message id. The InOrder tests keep one builder and
 * add error fields one at a time, checking after each which id wins, so they fix the precedence
 * among error fields for each result type.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;

import org.junit.Test;

import smartauth.rpc.SmartauthTypes;
import smartauth.rpc.SmartauthTypes.AgreementStatusError;
import smartauth.rpc.SmartauthTypes.AuthError;
import smartauth.rpc.SmartauthTypes.CheckConfirmationError;
import smartauth.rpc.SmartauthTypes.CheckingSignedAgreementXmlError;
import smartauth.rpc.SmartauthTypes.ResultStatus;
import smartauth.rpc.SmartauthTypes.SendingConfirmationError;
import smartauth.rpc.SmartauthTypes.SignedXmlValidationError;
import smartauth.rpc.SmartauthTypes.UinValidationError;
import smartauth.rpc.SmartauthTypes.UserStatusError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ResponseTest {

    @Test
    public void processBranchesOnStatus() throws Exception {
        // INVALID_INPUT_DATA has its own id, while UNKNOWN_ERROR and SYSTEM_ERROR below both fold
        // into the general server error.
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_INVALID_INPUT_DATA, new GetUserStatusResult(),
                SmartauthTypes.GetUserStatusResult.newBuilder().setStatus(ResultStatus.INVALID_INPUT_DATA).build());
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, new GetUserStatusResult(),
                SmartauthTypes.GetUserStatusResult.newBuilder().setStatus(ResultStatus.UNKNOWN_ERROR).build());
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, new GetUserStatusResult(),
                SmartauthTypes.GetUserStatusResult.newBuilder().setStatus(ResultStatus.SYSTEM_ERROR).build());
        // no result at all: the status cannot be read
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, new GetUserStatusResult(), null);

        // ERROR without an error field, and ERROR where the result maps none, pass like OK
        process(new GetUserStatusResult(), SmartauthTypes.GetUserStatusResult.newBuilder().setStatus(ResultStatus.ERROR).build());
        // This result type maps no error field, so an ERROR status alone gives no exception.
        process(new GetAvailableConfirmationMethodsResult(),
                SmartauthTypes.GetAvailableConfirmationMethodsResult.newBuilder().setStatus(ResultStatus.ERROR).build());
        // Error fields are read only under status ERROR; with OK an auth error set on the result
        // is ignored.
        process(new CheckAuthResult(), SmartauthTypes.CheckAuthResult.newBuilder().setStatus(ResultStatus.OK)
                .setAuthError(AuthError.WRONG_PASSWORD).build());
    }

    @Test
    public void getUserStatusErrorField() {
        // Under ERROR, a set uinValidationError picks its own id.
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT, new GetUserStatusResult(),
                SmartauthTypes.GetUserStatusResult.newBuilder().setStatus(ResultStatus.ERROR)
                        .setUinValidationError(UinValidationError.UIN_INCORRECT).build());
    }

    @Test
    public void checkAuthErrorFieldsInOrder() {
        // Starts from a UIN format error alone; each field added below must take over, so the
        // order from strongest is user status, auth, agreement status, UIN validation, and with
        // all four set USER_NOT_REGISTERED wins.
        SmartauthTypes.CheckAuthResult.Builder result = SmartauthTypes.CheckAuthResult.newBuilder().setStatus(ResultStatus.ERROR)
                .setUinValidationError(UinValidationError.UIN_INCORRECT_FORMAT);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT_FORMAT, new CheckAuthResult(), result.build());
        result.setAuthAgreementStatusError(AgreementStatusError.AGREEMENT_SIGN_EXPIRED_ERROR);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_CHECKING_VALIDITY, new CheckAuthResult(), result.build());
        result.setAuthError(AuthError.UNKNOWN_DEVICE);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UNKNOWN_DEVICE, new CheckAuthResult(), result.build());
        result.setUserStatusError(UserStatusError.USER_NOT_REGISTERED);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_USER_NOT_REGISTERED, new CheckAuthResult(), result.build());
    }

    @Test
    public void getSignedSignAgreementXmlErrorFieldsInOrder() {
        // Same scheme with five fields, from weakest to strongest: sending confirmation, UIN
        // validation, agreement status, auth, user status.
        SmartauthTypes.GetSignedSignAgreementXmlResult.Builder result = SmartauthTypes.GetSignedSignAgreementXmlResult.newBuilder()
                .setStatus(ResultStatus.ERROR).setSendingConfirmationError(SendingConfirmationError.SENDING_CONFIRMATION_LIMITS_EXCEEDED);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_LIMITS_EXCEEDED,
                new GetSignedSignAgreementXmlResult(), result.build());
        result.setUinValidationError(UinValidationError.UIN_VALIDATION_NOT_AVAILABLE_ERROR);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_VALIDATION_NOT_AVAILABLE_ERROR,
                new GetSignedSignAgreementXmlResult(), result.build());
        result.setAgreementStatusError(AgreementStatusError.AGREEMENT_SIGNED_OTHER);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_WRONG_UIN, new GetSignedSignAgreementXmlResult(), result.build());
        result.setAuthError(AuthError.WRONG_PASSWORD);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_WRONG_PASSWORD, new GetSignedSignAgreementXmlResult(), result.build());
        result.setUserStatusError(UserStatusError.SIGN_AGREEMENT_ERROR);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SIGN_AGREEMENT_ERROR,
                new GetSignedSignAgreementXmlResult(), result.build());
    }

    @Test
    public void confirmationErrorFieldsInOrder() {
        // A user status error outranks a check-confirmation error.
        SmartauthTypes.GetSignedSignAgreementXmlConfirmationResult.Builder result =
                SmartauthTypes.GetSignedSignAgreementXmlConfirmationResult.newBuilder().setStatus(ResultStatus.ERROR)
                        .setCheckConfirmationError(CheckConfirmationError.CONFIRMATION_WRONG_CODE);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_WRONG_CODE,
                new GetSignedSignAgreementXmlConfirmationResult(), result.build());
        result.setUserStatusError(UserStatusError.AUTH_AGREEMENT_ERROR);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_AUTH_AGREEMENT_ERROR,
                new GetSignedSignAgreementXmlConfirmationResult(), result.build());
    }

    @Test
    public void checkSignedAgreementXmlErrorFieldsInOrder() {
        // A checking error outranks a signed-XML validation error.
        SmartauthTypes.CheckSignedAgreementXmlResult.Builder result = SmartauthTypes.CheckSignedAgreementXmlResult.newBuilder()
                .setStatus(ResultStatus.ERROR).setSignedXmlValidationError(SignedXmlValidationError.SIGNED_WITH_OTHER_UIN);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_WRONG_UIN, new CheckSignedAgreementXmlResult(), result.build());
        result.setCheckingSignedAgreementXmlError(CheckingSignedAgreementXmlError.CHECKING_AGREEMENT_CANCELLED);
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_ALREADY_CANCELLED,
                new CheckSignedAgreementXmlResult(), result.build());
    }

    /**
     * setProtoResult takes Object, so tests can pass null or any result; pairing a result with its
     * own Response type is up to the caller.
     */
    private static void process(Response<?> response, Object protoResult) throws SmartAuthException {
        response.setProtoResult(protoResult);
        response.process();
    }

    /**
     * The message must equal the id exactly; the exception's args are not checked here.
     */
    private static void assertMessageId(String messageId, Response<?> response, Object protoResult) {
        SmartAuthException e = assertThrows(SmartAuthException.class, () -> process(response, protoResult));
        assertEquals(messageId, e.getMessage());
    }
}
