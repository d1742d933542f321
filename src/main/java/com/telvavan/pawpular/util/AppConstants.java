package com.telvavan.pawpular.util;

/**
 * App-wide keys and patterns.
 */
public class AppConstants {
    /**
     * Patterns turned into links in post titles and comments: the name after an '@' mention and
     * the word after a '#' tag (the prefix itself is not part of the match).
     */
    public static final String[] linkPatterns = {"(?<=@)[A-Za-z0-9_.]+", "(?<=#)[A-Za-z0-9_]+"};

    /** Bundle key of the UpcomingBean handed to the walk screens. */
    public static final String UPCOMING_BEAN = "upcoming_bean";

    /** Whether the map address screen is opened for the first time. */
    public static boolean FIRST_TIME = false;
}
