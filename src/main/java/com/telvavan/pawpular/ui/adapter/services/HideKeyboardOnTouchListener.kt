package com.telvavan.pawpular.ui.adapter.services

import android.view.MotionEvent
import android.view.View
import com.telvavan.pawpular.util.AndroidUtilities

// Hides the soft keyboard on touch without consuming the event
class HideKeyboardOnTouchListener internal constructor() : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false lets the view still handle the touch, such as a click or focus.
        AndroidUtilities.hideKeyboard(v)
        return false
    }
}
