/*
 * Gson fills whichever of these keys the reply sends. A call that returns neither result nor
 * post_url leaves both null, and a missing code reads as 0.
 */
package com.telvavan.pawpular.model;

/**
 * Plain server reply: status code, message, and for some calls a result string or a post URL.
 */
public class ResponseData {

    private int code;
    private String message;
    private String post_url;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPost_url() {
        return post_url;
    }

    public String getResult() {
        return result;
    }
}
