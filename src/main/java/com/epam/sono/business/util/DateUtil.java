/*
 * Turns a Date into text by the pattern its enum constant holds; the one pattern gives two-digit
 * day and month, four-digit year and 24-hour time.
 */
package com.epam.sono.business.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats dates by the patterns of DateFormatEnum.
 */
public final class DateUtil {

    public enum DateFormatEnum {
        DD_MM_YYYY_DOTS_HH_MM_SS_COLONS("dd.MM.yyyy HH:mm:ss");

        private final String pattern;

        DateFormatEnum(String pattern) {
            this.pattern = pattern;
        }
    }

    private DateUtil() {
    }

    /**
     * A new formatter is made on each call, so calls share no formatter state; the JVM's default
     * time zone and locale apply.
     */
    public static String formatDate(Date date, DateFormatEnum format) {
        return new SimpleDateFormat(format.pattern).format(date);
    }
}
