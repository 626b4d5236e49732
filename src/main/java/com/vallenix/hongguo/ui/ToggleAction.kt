package com.vallenix.hongguo.ui

// Reports the inverted state to the toggle callback.
class ToggleAction(private val onToggle: (Boolean) -> Unit, private val current: Boolean, private val kind: Byte) : () -> Unit {
    /**
     * Sends the opposite of the captured state: current true sends false.
     */
    override fun invoke() { onToggle(!current) }
}
