/*
 * A serializable record of a viewed user's id, names, profile image paths and login type.
 */
package com.telvavan.pawpular.model.servicemodels

import java.io.Serializable

data class ViewedUserData(
    val user_id:String,
    val username:String,
    val displayname:String,
    val profile_thumb_img:String,
    val profile_img:String,
    val login_type:String
):Serializable
