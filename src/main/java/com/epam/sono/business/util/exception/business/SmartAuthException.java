package com.epam.sono.business.util.exception.business;

/**
 * A failed SmartAuth call: the message is the message id from ExceptionKeyHolder, and the args
 * are kept for the caller to fill that message with.
 */
public class SmartAuthException extends Exception {

    /**
     * The one-argument constructor gives an empty array; the other constructors keep the array
     * they are given, null included.
     */
    private final String[] args;

    public SmartAuthException(String messageId) {
        this(messageId, null, new String[]{});
    }

    public SmartAuthException(String messageId, String[] args) {
        this(messageId, null, args);
    }

    public SmartAuthException(String messageId, Throwable cause, String[] args) {
        super(messageId, cause);
        this.args = args;
    }

    public String[] getArgs() {
        return args;
    }
}
