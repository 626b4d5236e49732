/*
 * Flips one tag in or out of the saved closed-tag set, then reloads the UI state. The set is
 * rebuilt from the current AceUiState.closedTags and written under "closed_tags" in the "ace"
 * preferences before AceApp.reload is called. apply() updates the in-memory preferences at once,
 * so anything reading them during the reload already gets the new set.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ClosedTagToggle(
    private val classId: Byte,
    private val context: Context,
    private val state: MutableState<Any>,
    private val version: String
) : Function1<Any, Any> {
    override fun invoke(param: Any): Any {
        // The argument must be the tag String; any other type throws ClassCastException before the
        // state or the preferences are touched.
        val tag = param as String
        when (this.classId.toInt()) {
            0 -> {
                // Toggle the tag in the closed set.
                val set = (state.value as AceUiState).closedTags.toMutableSet()
                // add returns false when the tag is already closed, and removing it then reopens
                // it, so each call flips the tag.
                if (!set.add(tag)) {
                    set.remove(tag)
                }
                // Example: closedTags {a, b} with tag b stores {a}, and with tag c stores {a, b,
                // c}; the whole set replaces the stored one.
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putStringSet("closed_tags", set).apply()
                AceApp.reload(context, version, state)
            }
            else -> {
                val set = (state.value as AceUiState).closedTags.toMutableSet()
                if (!set.add(tag)) {
                    set.remove(tag)
                }
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putStringSet("closed_tags", set).apply()
                AceApp.reload(context, version, state)
            }
        }
        return Unit
    }
}
