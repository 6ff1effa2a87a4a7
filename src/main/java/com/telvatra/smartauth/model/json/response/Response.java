/*
 * Base for Smart Auth server replies: a caller stores the protobuf result with setProtoResult,
 * then calls process. process reads the status and throws for invalid input, unknown or system
 * errors, and defers ERROR to the subclass's processError.
 */
package com.telvatra.smartauth.model.json.response;

import com.epam.sono.business.util.DateUtil;
import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.epam.sono.business.util.logging.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.Date;

import smartauth.rpc.SmartauthTypes;

public abstract class Response<T> {

    private static final Logger LOG = Logger.getLogger(Response.class);

    /**
     * Stays null until setProtoResult is called; process on a null result fails in getStatus with
     * the server error key.
     */
    protected T protoResult;

    public void process() throws SmartAuthException {

        switch (getStatus()) {

            case INVALID_INPUT_DATA:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_INVALID_INPUT_DATA);
            case UNKNOWN_ERROR:
            case SYSTEM_ERROR:
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR);
            case ERROR:
                processError();
                break;
            // Any other status passes without an exception.
            default:
                break;
        }
    }

    abstract protected void processError() throws SmartAuthException;

    public T getProtoResult() {
        return protoResult;
    }

    @SuppressWarnings("unchecked")
    public void setProtoResult(Object protoResult) {
        // The cast is unchecked under erasure, so an object of the wrong type is not caught here
        // and can fail later where T is used.
        this.protoResult = (T) protoResult;
    }

    public Class getProtoResultClass() {
        // Works only when the runtime class directly extends a parameterized type, e.g.
        // CheckAuthResult yields SmartauthTypes.CheckAuthResult.
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    // the status is read reflectively since the proto result types share no common interface
    private SmartauthTypes.ResultStatus getStatus() throws SmartAuthException {
        try {
            return (SmartauthTypes.ResultStatus) protoResult.getClass().getMethod("getStatus").invoke(protoResult);
        } catch (Exception ex) {
            LOG.error("Invalid response from Smart Auth server.", ex, new Object[]{ex.getMessage()});
            Date errorTimeStamp = new Date();
            throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, ex,
                    new String[]{DateUtil.formatDate(errorTimeStamp,
                    DateUtil.DateFormatEnum.DD_MM_YYYY_DOTS_HH_MM_SS_COLONS)});
        }
    }
}
