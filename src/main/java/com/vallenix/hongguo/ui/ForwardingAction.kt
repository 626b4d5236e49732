/*
 * A zero-argument action that calls a stored function. It returns true for kind 8 and Unit for
 * every other kind. Kinds 5 and 6 also log to the ACE_ONBOARD tag before the call.
 */
package com.vallenix.hongguo.ui

import android.util.Log

// Runs the wrapped action; kind 8 reports the event as consumed, kind 9 tolerates a missing action.
class ForwardingAction(private val function: (() -> Unit)?, private val kind: Byte) : () -> Any {
    override fun invoke(): Any {
        when (kind.toInt()) {
            8 -> {
                // Every kind except 9 requires a non-null function, and !! throws
                // NullPointerException when it is null.
                function!!()
                return true
            }
            5 -> {
                Log.i("ACE_ONBOARD", "dialog onAgree clicked")
                function!!()
                return Unit
            }
            6 -> {
                Log.i("ACE_ONBOARD", "dialog onDecline clicked")
                function!!()
                return Unit
            }
            9 -> {
                function?.invoke()
                return Unit
            }
            else -> {
                function!!()
                return Unit
            }
        }
    }
}
