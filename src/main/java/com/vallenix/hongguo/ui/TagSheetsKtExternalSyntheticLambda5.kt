package com.vallenix.hongguo.ui

import com.vallenix.hongguo.TagStyles

// Click callback: passes either the captured string or the captured style's id to the callback.
class TagSheetsKtExternalSyntheticLambda5(
    callback: Function1<Any?, Any?>,
    value: Any?,
    variant: Byte,
) : Function0<Any?> {
    @JvmField val variant: Byte = variant
    @JvmField val callback: Function1<Any?, Any?> = callback
    @JvmField val value: Any? = value

    /**
     * Variant 0 passes the captured string. Any other variant passes the style's id. A value of
     * the wrong type throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                callback.invoke(value as String)
                return Unit
            }
            else -> {
                callback.invoke((value as TagStyles.Style).id)
                return Unit
            }
        }
    }
}
