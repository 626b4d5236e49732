package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vallenix.hongguo.AceNetRunnable

/** classId 1 把请求提交到 IO 线程执行；classId 0 在主线程处理其结果。 */
class MainActivityLambda33 private constructor(
    private val classId: Byte,
    private val host: AceToastHost, private val state: MutableState<*>, private val context: Context,
    private val s: String, private val g: MutableState<AceUiState>,
) : (Any?) -> Unit {

    /**
     * Builds the id-1 first stage, which takes a string and submits network work.
     */
    constructor(
        context: Context, host: AceToastHost, state: MutableState<*>, s: String, g: MutableState<AceUiState>,
    ) : this(1, host, state, context, s, g)

    constructor(
        host: AceToastHost, state: MutableState<*>, context: Context, s: String, g: MutableState<AceUiState>,
    ) : this(0, host, state, context, s, g)

    /**
     * Id 1 casts the input to String and runs it on AppNet.io with an id-0 instance as callback.
     * Id 0 casts the result to Boolean and posts it to main.
     */
    override fun invoke(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                val ok = value as Boolean
                AceApp.onMain(MainActivityLambda34(ok, host, state, context, s, g))
            }

            else -> {
                val l = value as String
                val lambda = MainActivityLambda33(host, state, context, s, g)
                AppNet.io.execute(AceNetRunnable(context, l, lambda))
            }
        }
    }
}
