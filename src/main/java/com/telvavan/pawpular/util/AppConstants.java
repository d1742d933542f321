package com.telvavan.pawpular.util;

/**
 * App-wide keys and patterns.
 */
public class AppConstants {
    /**
     * Patterns turned into links in post titles and comments: the name after an '@' mention or an
     * "@@" pet tag (letters, digits, '_', '-' and '.'), the word after a '#' tag, and the business
     * name after a "##" tag up to the space that follows it, its own spaces sent as "PAW$" markers
     * (a tag's first '@' or '#' is not part of the match, a second one is).
     */
    public static final String[] linkPatterns = {"(?<=@)@?[A-Za-z0-9_.-]+", "(?<=#)(?:#\\S+|(?:PAW\\$|[A-Za-z0-9_])+)"};

    /** Bundle key of the UpcomingBean handed to the walk screens. */
    public static final String UPCOMING_BEAN = "upcoming_bean";

    /** Whether the map address screen is opened for the first time. */
    public static boolean FIRST_TIME = false;
}
