/*
 * An immutable pairing of a tag name with an integer count, compared by value.
 */
package com.vallenix.hongguo

data class TagCount(
    val tag: String,
    val count: Int
)
