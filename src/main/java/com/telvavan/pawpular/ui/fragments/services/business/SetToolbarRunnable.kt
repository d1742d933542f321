/*
 * A stateless singleton. Each run only posts uploadServiceStart without arguments, so the same
 * object can be run any number of times.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import com.telvavan.pawpular.util.NotificationCenter

/**
 * Announces that the business upload starts, so the listening setup screen shows its progress
 * dialog before the upload queue runs.
 */
object SetToolbarRunnable : Runnable {
    override fun run() {
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceStart)
    }
}
