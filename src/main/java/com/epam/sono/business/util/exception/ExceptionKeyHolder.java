/*
 * Collects the dotted keys that SmartAuthException carries as its message, each under its own
 * constant and no two values alike, so callers tell failures apart by comparing getMessage() with
 * a constant, as the tests do. The class is final with a private constructor and holds only these
 * constants.
 */
package com.epam.sono.business.util.exception;

/**
 * Message ids that a SmartAuthException carries.
 */
public final class ExceptionKeyHolder {

    public static final String MESSAGE_ID_CERTIFICATE_CHECKING_VALIDITY = "certificate.checking.validity";
    public static final String MESSAGE_ID_CERTIFICATE_UNTRUSTED_ROOT = "certificate.untrusted.root";
    public static final String MESSAGE_ID_CERT_ALREADY_REVOKED = "cert.already.revoked";
    /**
     * Expected by the tests for UserStatusError.AUTH_AGREEMENT_ERROR, as SIGN_AGREEMENT_ERROR
     * below is expected for the value of that name.
     */
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_AUTH_AGREEMENT_ERROR = "smart.auth.server.auth.agreement.error";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_EXPIRED = "smart.auth.server.confirmation.expired";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_WRONG_CODE = "smart.auth.server.confirmation.wrong.code";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_WRONG_OPERATION_ID = "smart.auth.server.confirmation.wrong.operation.id";
    /**
     * The catch-all in the tests: expected for result status UNKNOWN_ERROR or SYSTEM_ERROR, a null
     * result, an HTTP 500, a body that is not JSON and an unreachable server; in the transport
     * cases the first arg carries the status code or a dd.MM.yyyy HH:mm:ss time.
     */
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_ERROR = "smart.auth.server.error";
    /**
     * Expected for result status INVALID_INPUT_DATA.
     */
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_INVALID_INPUT_DATA = "smart.auth.server.invalid.input.data";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_NO_CONFIRMATION_METHOD_AVAILABLE = "smart.auth.server.no.confirmation.method.available";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_COMMON_ERROR = "smart.auth.server.sending.confirmation.common.error";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_ILLEGAL_MAIL_FORMAT = "smart.auth.server.sending.confirmation.illegal.mail.format";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_ILLEGAL_PHONE_FORMAT = "smart.auth.server.sending.confirmation.illegal.phone.format";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_LIMITS_EXCEEDED = "smart.auth.server.sending.confirmation.limits.exceeded";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_UNSUPPORTED_MAIL_DOMAIN = "smart.auth.server.sending.confirmation.unsupported.mail.domain";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_SIGN_AGREEMENT_ERROR = "smart.auth.server.sign.agreement.error";
    /**
     * The three UIN ids match the UinValidationError values of like name: UIN_INCORRECT,
     * UIN_INCORRECT_FORMAT and UIN_VALIDATION_NOT_AVAILABLE_ERROR.
     */
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT = "smart.auth.server.uin.incorrect";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT_FORMAT = "smart.auth.server.uin.incorrect.format";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_UIN_VALIDATION_NOT_AVAILABLE_ERROR = "smart.auth.server.uin.validation.not.available.error";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_UNKNOWN_DEVICE = "smart.auth.server.unknown.device";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_USER_ALREADY_REGISTERED = "smart.auth.server.user.already.registered";
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_USER_NOT_REGISTERED = "smart.auth.server.user.not.registered";
    /**
     * Like UNKNOWN_DEVICE above, expected for the AuthError of that name only when the status is
     * ERROR; with status OK the tests expect no exception.
     */
    public static final String MESSAGE_ID_SMART_AUTH_SERVER_WRONG_PASSWORD = "smart.auth.server.wrong.password";
    /**
     * Expected for CheckingSignedAgreementXmlError.CHECKING_AGREEMENT_CANCELLED.
     */
    public static final String MESSAGE_ID_USER_AGREEMENT_ALREADY_CANCELLED = "user.agreement.already.cancelled";
    public static final String MESSAGE_ID_USER_AGREEMENT_ALREADY_SIGNED = "user.agreement.already.signed";
    /**
     * Expected for AgreementStatusError.AGREEMENT_SIGN_EXPIRED_ERROR, so the key's name does not
     * match the condition's.
     */
    public static final String MESSAGE_ID_USER_AGREEMENT_CHECKING_VALIDITY = "user.agreement.checking.validity";
    /**
     * Expected when a checkSignedAgreementXml reply has an error status with a signed-XML
     * validation error set.
     */
    public static final String MESSAGE_ID_USER_AGREEMENT_INVALID_SIGNATURE = "user.agreement.invalid.signature";
    public static final String MESSAGE_ID_USER_AGREEMENT_SIGNED_DATA_OBSOLETE = "user.agreement.signed.data.obsolete";
    public static final String MESSAGE_ID_USER_AGREEMENT_SIGN_IN_FUTURE_ERROR = "user.agreement.sign.in.future.error";
    /**
     * Shared by two conditions: AgreementStatusError.AGREEMENT_SIGNED_OTHER and
     * SignedXmlValidationError.SIGNED_WITH_OTHER_UIN.
     */
    public static final String MESSAGE_ID_USER_AGREEMENT_WRONG_UIN = "user.agreement.wrong.uin";
    public static final String MESSAGE_ID_USER_AGREEMENT_YET_NOT_SIGNED_ERROR = "user.agreement.yet.not.signed.error";

    private ExceptionKeyHolder() {
    }
}
