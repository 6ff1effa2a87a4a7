/*
 * Each getLogger call wraps the java.util.logging logger named by the class's full name; that
 * library returns one logger per name, so all wrappers for a class share its level and handlers.
 */
package com.epam.sono.business.util.logging;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Logger of a class, handing on to java.util.logging: debug is FINE, error is SEVERE.
 */
public final class Logger {

    private final java.util.logging.Logger logger;

    private Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    /**
     * Args are appended as Arrays.toString text: error("x", e, "a", 1) logs "x [a, 1]" with e's
     * stack trace, and no args give "x []".
     */
    public void error(String message, Throwable cause, Object... args) {
        logger.log(Level.SEVERE, message + " " + Arrays.toString(args), cause);
    }
}
