/*
 * Holds the JSON key names and numeric status codes used when reading server responses.
 */
package com.telvavan.pawpular.util;

public class ResponseKeys {

    public final static String ALLCATEGORY="allcategory";

    /**
     * Envelope keys; createRequest reads the "response" object and its "code" field through the
     * same literal strings.
     */
    public final static String RESPONSE="response";
    public final static String RESULT="result";
    public static final String CODE = "code";
    public static final int FAILED_CODE = 100;
    public static final int SUCESS_CODE = 200;
    public static final int NO_RECORD_FOUND = 204;
    /**
     * createRequest compares response.code with this value and, on a match, posts the logout
     * notification instead of delivering the body.
     */
    public static final int SESSION_ERROR = 203;
    public static final int ALREADY_EXITS = 417;

    public static final String MY_PETS="my_pets";
    public static final String SEARCH_RESULT="searchresult";
    public static final String FOLLOWINGUSER="followinguser";

    public static final String Request="request";
    public static final String USERINFO="userinfo";
    public static final String USERDETAILS="userdetails";
    public static final String USERLOGININFO="userlogininfo";
    public static final String MYPETS="mypets";
    public static final String FOLLOWINGPET="followingpet";
    public static final String USERFOLLOWERS="userfollower";
    public static final String PETFOLLOWERS="petfollower";


}
