/*
 * Read-only reply holder: code and message give the outcome of the call, and nothing in the class
 * ever assigns a field.
 */
package com.telvavan.pawpular.model.servicemodels;

/**
 * Reply to a booking or follow call; booking_id is set when a booking was made.
 */
public class ResponseBookData {

    private int code;
    private String message;
    private String booking_id;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBooking_id() {
        return booking_id;
    }
}
