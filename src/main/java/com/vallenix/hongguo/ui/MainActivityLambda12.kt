/*
 * Runs one of two actions depending on the branch id given at construction. Ids 0 and 1 wrap the
 * shared state in a ListDialogCallback, with mode 1 or 0, and queue an AppNetTask of kind 7 on
 * AppNet.io. Any other id stores today's date in the "ace" preferences, sets the state to false
 * and shows a toast through the host.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import java.util.Calendar

class MainActivityLambda12(
    private val context: Context,
    private val host: AceToastHost,
    private val state: MutableState<Any>,
    private val classId: Byte
) : Function0<Any> {
    /**
     * This three-argument form always gives branch id 2, which falls to the else branch. Its
     * parameter order differs from the primary constructor, with host after state.
     */
    constructor(
        context: Context,
        state: MutableState<Any>,
        host: AceToastHost
    ) : this(context, host, state, 2)
    override fun invoke(): Any {
        when (this.classId.toInt()) {
            // Branches 0 and 1 differ only in the mode passed to ListDialogCallback. The request
            // itself runs on the IO executor.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val lambda = ListDialogCallback(host, state as MutableState<AceDialog?>, 1)
                AppNet.io.execute(AppNetTask(context, lambda, 7))
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val lambda = ListDialogCallback(host, state as MutableState<AceDialog?>, 0)
                AppNet.io.execute(AppNetTask(context, lambda, 7))
                return Unit
            }
            else -> {
                // Remember today's date so the announcement stays hidden for the rest of the day.
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putString(
                    "announce_snooze_date",
                    Calendar.getInstance().let { cal ->
                        String.format(
                            "%04d-%02d-%02d",
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                ).apply()
                state.value = false
                AceApp.toast(host, "今天不再提醒")
                return Unit
            }
        }
    }
}
