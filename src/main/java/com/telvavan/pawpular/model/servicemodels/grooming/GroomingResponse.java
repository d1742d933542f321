/*
 * Read-only outcome of a grooming call: a numeric status code and its message text.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

/**
 * The "response" part of a grooming call's reply.
 */
public class GroomingResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
