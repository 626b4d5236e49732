/*
 * Array extension functions that copy, fill, search, join and convert to lists, mostly by handing
 * off to System.arraycopy and java.util.Arrays.
 */
package kotlin.collections

import java.util.Arrays

// --- Array.copyInto / copyOfRange（泛型版）---

public fun <T> Array<T>.copyInto(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
) {
    // Moves endIndex - startIndex elements, e.g. startIndex 2 and endIndex 5 copy three; a range
    // outside either array or endIndex below startIndex makes System.arraycopy throw.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

public fun IntArray.copyInto(
    destination: IntArray,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

public fun LongArray.copyInto(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

public fun <T> Array<T>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T> {
    // Arrays.copyOfRange would pad a toIndex past the end with nulls, so this throws instead; size
    // 3 with toIndex 4 fails.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    val result = Arrays.copyOfRange(this, fromIndex, toIndex)
    return result
}

public fun <T> Array<T>.fill(fromIndex: Int, toIndex: Int) {
    Arrays.fill(this, fromIndex, toIndex, null)
}

public fun LongArray.fill(element: Long, fromIndex: Int = 0, toIndex: Int = size) {
    Arrays.fill(this, fromIndex, toIndex, element)
}

// --- LongArray.lastIndex / indexOf<T>（泛型版）---

public val LongArray.lastIndex: Int get() = size - 1

public fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is matched slot by slot with ==, otherwise element's equals decides; the first match
    // wins, so searching [a, b, a] for a gives 0.
    if (element == null) {
        for (i in indices) {
            if (this[i] == null) return i
        }
    } else {
        for (i in indices) {
            if (element == this[i]) return i
        }
    }
    return -1
}

// --- Array<T>.joinToString ---

public fun Array<*>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = ""
): String {
    val sb = StringBuilder().apply { append(prefix) }
    var first = true
    for (element in this) {
        if (first) { first = false } else { sb.append(separator) }
        sb.append(element)
    }
    sb.append(postfix)
    return sb.toString()
}

// --- Array<T>.toList（泛型版）---

public fun <T> Array<out T>.toList(): List<T> = when (size) {
    // Arrays of two or more are copied first, so later writes to the source array don't show in
    // the returned list.
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> Arrays.asList(*copyOf())
}
