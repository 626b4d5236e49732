/*
 * A suspend body that sets a shared Boolean state to true. Every kind ends with that same write,
 * so readers of the state see true once it has run.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Marks the card as shown once the effect runs.
class AceWidgets(private val aceCardShown: MutableState<Boolean>, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0, 1 or 2, negative bytes included, takes the else branch.
        when (kind.toInt()) {
            0 -> {
                aceCardShown.value = true
            }
            1 -> {
                val shape = MSG_SHAPE
                aceCardShown.value = true
            }
            2 -> {
                val themes = AuthorThemes
                aceCardShown.value = true
            }
            else -> {
                val easing = OnboardEasingOutCubic
                aceCardShown.value = true
            }
        }
    }
}
