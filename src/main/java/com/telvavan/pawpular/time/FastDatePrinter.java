/*
 * Turns a timestamp string into epoch milliseconds by trying two UTC patterns in order, first with
 * milliseconds and then without, and then falling back to reading the trimmed text as a number of
 * milliseconds. Every failure ends in 0, so a caller cannot tell bad input from the epoch itself.
 */
package com.telvavan.pawpular.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the chat server's timestamps to epoch milliseconds.
 */
public class FastDatePrinter {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    /**
     * Reads an ISO-8601 UTC time such as "2019-05-10T14:05:00.000Z", or a plain number of
     * milliseconds; 0 when the text is neither.
     */
    public static long getTimeinMillis(String time) {
        if (time == null) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            // A new formatter is built for each attempt because SimpleDateFormat keeps parse state
            // and is not thread-safe, and this static method may be called from any thread.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = format.parse(time);
                return date.getTime();
            } catch (ParseException ignored) {
            }
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
