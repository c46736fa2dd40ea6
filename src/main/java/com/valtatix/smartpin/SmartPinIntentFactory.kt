package com.valtatix.smartpin

import android.content.Intent

/**
 * Builds an explicit intent that targets SmartPinService from the library context.
 */
object SmartPinIntentFactory: () -> Intent {
    override fun invoke(): Intent =
        Intent(SmartPinLib.context, SmartPinService::class.java)
}
