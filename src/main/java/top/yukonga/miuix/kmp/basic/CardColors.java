/*
 * Immutable pair of packed Compose colors for a card's container and content. equals compares both
 * as raw 64-bit values, and toString prints them through Color's formatter.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class CardColors {
    public final long color;
    public final long contentColor;

    public CardColors(long color, long contentColor) {
        this.color = color;
        this.contentColor = contentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardColors)) {
            return false;
        }
        CardColors cardColors = (CardColors) obj;
        return ULong.equals_impl0(this.color, cardColors.color) && ULong.equals_impl0(this.contentColor, cardColors.contentColor);
    }

    @Override
    public final int hashCode() {
        // Gives 31 × hash(color) + hash(contentColor): hashes 2 and 5 give 67, and it covers the
        // same fields equals checks.
        return Long.hashCode(this.contentColor) + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        return "CardColors(color=" + Color.toString_impl(this.color) + ", contentColor=" + Color.toString_impl(this.contentColor) + ")";
    }
}
