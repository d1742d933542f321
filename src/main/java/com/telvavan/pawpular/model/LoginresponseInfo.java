/*
 * Gson maps the JSON reply onto these fields and turns the "result" object into a UserDetailData;
 * any key the reply omits leaves its field null, or 0 for code.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to sign-in, sign-up and password calls; "result" carries the user record on sign-up.
 */
public class LoginresponseInfo {

    private int code;
    private String message;
    @SerializedName("result")
    private UserDetailData resultModel;
    private String verify_code;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserDetailData getResultModel() {
        return resultModel;
    }

    public String getVerify_code() {
        return verify_code;
    }
}
