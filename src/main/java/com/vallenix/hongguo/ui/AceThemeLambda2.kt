/*
 * Chosen by classId, this re-enters AceTheme or StyleStage with the arguments captured at
 * construction and ignores its own int argument.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class AceThemeLambda2 private constructor(
    private val classId: Byte,
    private val target: Any?,
    private val z: Boolean,
    private val i: Int
) : Function2<GapComposer, Int, Any?> {

    /**
     * Sets classId 1 and stores the string as target, while the last parameter is never read.
     */
    constructor(s: String, z: Boolean, i: Int, unused: Int) : this(1, s, z, i)

    constructor(z: Boolean, content: ComposableLambdaImpl, i: Int) : this(0, content, z, i)

    override fun invoke(composer: GapComposer, int: Int): Any? {
        // Branch 0 forces the low bit of i on, so 6 becomes 7, while the other branch passes a
        // constant 1 and hands i to StyleStage as a plain argument.
        when (classId.toInt()) {
            // 重组时重新调用 AceTheme
            0 -> (@Composable { AceTheme(
                z,
                target as @Composable () -> Unit
            ) } as (Composer, Int) -> Unit)(composer, Updater.updateChangedFlags(i or 1))
            else -> (@Composable { StyleStage(
                target as String,
                z,
                i
            ) } as (Composer, Int) -> Unit)(composer, Updater.updateChangedFlags(1))
        }
        return Unit
    }
}
