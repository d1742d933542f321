/*
 * Declares the outcomes a request helper hands back. In requestUploadProfileImg, only
 * onCompleteSuccess, onFailure and onFailureRetry are ever called.
 */
package com.telvavan.pawpular.ui.fragments.services

import org.json.JSONObject

/**
 * Callbacks of a profile upload request: the parsed and raw reply on success, the HTTP code and
 * body on failure.
 */
interface JSONRequestDelegate {
    fun onCompleteSuccess(response: JSONObject?, response1: String?, code: Int)

    fun onComplete(response: JSONObject?, response1: String?, code: Int?)

    fun onFailure(errorCode: Int?, errorBody: String?)

    fun onFailureRetry(errorCode: Int?, errorBody: String?)

    fun onFailureNeedRegenerate(errorCode: Int?, errorBody: String?)
}
