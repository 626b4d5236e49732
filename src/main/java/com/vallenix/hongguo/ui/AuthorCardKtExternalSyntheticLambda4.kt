/*
 * Wraps a nullable MutableState and, for each classId, either writes p1 into it or calls a
 * function stored in it. Most branches cast p1 to the expected type and store it. Branches 1, 2
 * and 6 treat the state value as a Function1 and forward p1. Branches 13 and 15 keep the smallest
 * Int seen. Branch 5 returns a new object built from the state instead of Unit. Every branch
 * except 4 and 5 requires state to be non-null.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`

class AuthorCardKtExternalSyntheticLambda4(state: MutableState<*>?, val classId: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    val state: MutableState<Any?>? = state as MutableState<Any?>?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val theme = p1 as AuthorTheme
                state!!.value = theme
                Unit
            }
            1 -> {
                val f = p1 as Float
                (state!!.value as Function1<Any?, Any?>).invoke(f)
                Unit
            }
            2 -> {
                val f = p1 as Float
                ((state!!.value as Function1<Any?, Any?>).invoke(f) as Number).toFloat()
            }
            3 -> {
                val value = p1 as TextAnnotatedStringNode.TextSubstitutionValue
                // Stores the substitution text while it is showing and the original text
                // otherwise.
                state!!.value = if (value.isShowingSubstitution) value.substitution else value.original
                Unit
            }
            4 -> {
                val list = p1 as List<*>?
                if (state != null) {
                    state.value = list
                }
                Unit
            }
            5 -> `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(state, 5.toByte())
            6 -> {
                val offset = p1 as Offset?
                (state!!.value as Function1<Any?, Any?>).invoke(offset)
                Unit
            }
            7 -> {
                state!!.value = p1 as LayoutCoordinates?
                Unit
            }
            8 -> {
                state!!.value = p1 as LayoutCoordinates?
                Unit
            }
            9 -> {
                state!!.value = p1 as LayoutCoordinates?
                Unit
            }
            10 -> {
                // Centre of the element in window coordinates.
                val coordinates = p1 as LayoutCoordinates
                // localToWindow of the origin gives the top-left corner in the window. A 100 by 40
                // element at (10, 20) yields (60, 40).
                val windowPosition = coordinates.localToWindow(Offset.Zero)
                val x = coordinates.size.width / 2.0f + windowPosition.x
                val y = coordinates.size.height / 2.0f + windowPosition.y
                state!!.value = Offset(x, y)
                Unit
            }
            11 -> {
                val s = p1 as String
                state!!.value = s
                Unit
            }
            12 -> {
                val tab = p1 as AceTab
                state!!.value = tab
                Unit
            }
            13 -> {
                val integer = p1 as Int
                // Keeps a running minimum: with 5 stored, 3 replaces it and 7 is ignored. The
                // stored value must already be a Number.
                if (integer < (state!!.value as Number).toInt()) {
                    state.value = integer
                }
                Unit
            }
            14 -> {
                val flag = p1 as Boolean
                state!!.value = flag
                Unit
            }
            15 -> {
                val integer = p1 as Int
                // Same running minimum as classId 13.
                if (integer < (state!!.value as Number).toInt()) {
                    state.value = integer
                }
                Unit
            }
            else -> {
                // classId 14 and every id not listed above store the Boolean in the same way.
                val flag = p1 as Boolean
                state!!.value = flag
                Unit
            }
        }
    }
}
