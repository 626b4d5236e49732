/*
 * Wraps a stored string and a state as a no-argument callback that overwrites the state's value
 * with that string each time it is invoked.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState

/**
 * Writes [value] into [state] when invoked.
 */
class AssignStateAction(
    val value: String,
    val state: MutableState<Any?>,
    val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> state.value = value
            else -> state.value = value
        }
    }
}
