package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;

import smartauth.rpc.SmartauthTypes;

/**
 * Translates each protobuf error enum into a SmartAuthException with its message id. Every method
 * always throws, and unmapped values fall back to the generic server error id.
 */
public abstract class SmartAuthServiceResponse<T> extends Response<T> {
    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param signedXmlValidationError - the signed Xml validation error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processSignedXmlValidationError(SmartauthTypes.SignedXmlValidationError signedXmlValidationError) throws SmartAuthException {

        switch (signedXmlValidationError) {
            case SIGN_CERT_REVOKED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_CERT_ALREADY_REVOKED);
            case SIGN_CERT_EXPIRED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_CERTIFICATE_CHECKING_VALIDITY);
            case SIGN_UNKNOWN_CA:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_CERTIFICATE_UNTRUSTED_ROOT);
            case SIGN_NOT_FOUND:
            case SIGN_CERT_NOT_FOUND:
            // Any structural or unknown signature problem is shown to the user as one
            // invalid-signature message.
            case SIGN_INCONSISTENT:
            case SIGN_UNKNOWN_ERROR:
            case SIGNED_DATA_BROKEN:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_INVALID_SIGNATURE);
            // A missing UIN and another person's UIN both map to the wrong-UIN message.
            case SIGNED_WITHOUT_UIN:
            case SIGNED_WITH_OTHER_UIN:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_WRONG_UIN);
            case SIGNED_DATA_OBSOLETE:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_SIGNED_DATA_OBSOLETE);
            // Covers enum values added later and any unrecognised value.
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param userStatusError - the user status error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processUserStatusError(SmartauthTypes.UserStatusError userStatusError) throws SmartAuthException {

        switch (userStatusError) {
            case USER_NOT_REGISTERED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_USER_NOT_REGISTERED);
            case USER_ALREADY_REGISTERED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_USER_ALREADY_REGISTERED);
            case AUTH_AGREEMENT_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_AUTH_AGREEMENT_ERROR);
            case SIGN_AGREEMENT_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SIGN_AGREEMENT_ERROR);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param checkConfirmationError - the confirmation error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processCheckConfirmationError(SmartauthTypes.CheckConfirmationError checkConfirmationError) throws SmartAuthException {

        switch (checkConfirmationError) {
            case CONFIRMATION_WRONG_OPERATION_ID:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_WRONG_OPERATION_ID);
            case CONFIRMATION_WRONG_CODE:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_WRONG_CODE);
            case CONFIRMATION_EXPIRED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_CONFIRMATION_EXPIRED);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param authError - the auth error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processAuthError(SmartauthTypes.AuthError authError) throws SmartAuthException {

        switch (authError) {
            case WRONG_PASSWORD:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_WRONG_PASSWORD);
            case UNKNOWN_DEVICE:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UNKNOWN_DEVICE);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param agreementStatusError - the agreement status error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processAgreementStatusError(SmartauthTypes.AgreementStatusError agreementStatusError) throws SmartAuthException {

        switch (agreementStatusError) {
            case AGREEMENT_ALREADY_SIGNED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_ALREADY_SIGNED);
            case AGREEMENT_ALREADY_CANCELLED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_ALREADY_CANCELLED);
            case AGREEMENT_YET_NOT_SIGNED_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_YET_NOT_SIGNED_ERROR);
            case AGREEMENT_SIGN_IN_FUTURE_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_SIGN_IN_FUTURE_ERROR);
            case AGREEMENT_SIGN_EXPIRED_ERROR:
                // Expiry maps to the validity-check message id rather than a dedicated expired id.
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_CHECKING_VALIDITY);
            // Shares the wrong-UIN message with signed XML validation and the checking error
            // below.
            case AGREEMENT_SIGNED_OTHER:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_WRONG_UIN);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param checkingSignedAgreementXmlError - the xml error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processCheckingSignedAgreementXmlError(SmartauthTypes.CheckingSignedAgreementXmlError
                                                                  checkingSignedAgreementXmlError) throws SmartAuthException {

        switch (checkingSignedAgreementXmlError) {
            case CHECKING_AGREEMENT_SIGNED_OTHER:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_WRONG_UIN);
            case CHECKING_AGREEMENT_CANCELLED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_ALREADY_CANCELLED);
            case CHECKING_AGREEMENT_SIGN_IN_FUTURE:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_SIGN_IN_FUTURE_ERROR);
            case CHECKING_AGREEMENT_SIGN_EXPIRED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_CHECKING_VALIDITY);
            // Values without a matching agreement message fall back to the generic server error.
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param uinValidationError - the UIN validation error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processUinValidationError(SmartauthTypes.UinValidationError uinValidationError) throws SmartAuthException {

        switch (uinValidationError) {
            case UIN_INCORRECT:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT);
            case UIN_INCORRECT_FORMAT:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_INCORRECT_FORMAT);
            case UIN_VALIDATION_NOT_AVAILABLE_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_UIN_VALIDATION_NOT_AVAILABLE_ERROR);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }

    /**
     * The error must have processed with corresponding exception class with message id
     *
     * @param sendingConfirmationError - the confirmation error
     * @throws SmartAuthException - the exception with message id
     */
    protected void processSendingConfirmationError(SmartauthTypes.SendingConfirmationError sendingConfirmationError) throws SmartAuthException {

        switch (sendingConfirmationError) {
            case NO_CONFIRMATION_METHOD_AVAILABLE:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_NO_CONFIRMATION_METHOD_AVAILABLE);
            case SENDING_CONFIRMATION_LIMITS_EXCEEDED:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_LIMITS_EXCEEDED);
            case SENDING_CONFIRMATION_ILLEGAL_MAIL_FORMAT:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_ILLEGAL_MAIL_FORMAT);
            case SENDING_CONFIRMATION_UNSUPPORTED_MAIL_DOMAIN:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_UNSUPPORTED_MAIL_DOMAIN);
            case SENDING_CONFIRMATION_ILLEGAL_PHONE_FORMAT:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_ILLEGAL_PHONE_FORMAT);
            case SENDING_CONFIRMATION_COMMON_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_SENDING_CONFIRMATION_COMMON_ERROR);
            default:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
        }
    }
}
