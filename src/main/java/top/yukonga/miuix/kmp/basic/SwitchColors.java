/*
 * Immutable set of eight packed Compose colors for a switch's thumb and track, each in checked,
 * unchecked, disabled-checked and disabled-unchecked form. equals, hashCode and toString all walk
 * the colors in constructor order: the four thumb colors, then the four track colors. Colors are
 * compared as raw 64-bit values, and equal instances hash alike because hashCode folds exactly the
 * fields equals checks.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class SwitchColors {
    /**
     * Fields are declared alphabetically, which is not the constructor's order, so go by the
     * constructor signature when building instances.
     */
    public final long checkedThumbColor;
    public final long checkedTrackColor;
    public final long disabledCheckedThumbColor;
    public final long disabledCheckedTrackColor;
    public final long disabledUncheckedThumbColor;
    public final long disabledUncheckedTrackColor;
    public final long uncheckedThumbColor;
    public final long uncheckedTrackColor;

    /**
     * Positional order is checked, unchecked, disabled-checked, then disabled-unchecked for the
     * thumb, and the same four for the track. Swapping two of these longs still compiles but
     * stores the wrong color.
     */
    public SwitchColors(long checkedThumbColor, long uncheckedThumbColor, long disabledCheckedThumbColor, long disabledUncheckedThumbColor, long checkedTrackColor, long uncheckedTrackColor, long disabledCheckedTrackColor, long disabledUncheckedTrackColor) {
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.disabledCheckedThumbColor = disabledCheckedThumbColor;
        this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.disabledCheckedTrackColor = disabledCheckedTrackColor;
        this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchColors)) {
            return false;
        }
        SwitchColors switchColors = (SwitchColors) obj;
        // Stops at the first differing color; instanceof has already rejected null and other types
        // before the cast.
        return ULong.equals_impl0(this.checkedThumbColor, switchColors.checkedThumbColor) && ULong.equals_impl0(this.uncheckedThumbColor, switchColors.uncheckedThumbColor) && ULong.equals_impl0(this.disabledCheckedThumbColor, switchColors.disabledCheckedThumbColor) && ULong.equals_impl0(this.disabledUncheckedThumbColor, switchColors.disabledUncheckedThumbColor) && ULong.equals_impl0(this.checkedTrackColor, switchColors.checkedTrackColor) && ULong.equals_impl0(this.uncheckedTrackColor, switchColors.uncheckedTrackColor) && ULong.equals_impl0(this.disabledCheckedTrackColor, switchColors.disabledCheckedTrackColor) && ULong.equals_impl0(this.disabledUncheckedTrackColor, switchColors.disabledUncheckedTrackColor);
    }

    @Override
    public final int hashCode() {
        // Each following step multiplies the running value by 31 and adds the next color's hash,
        // wrapping on int overflow; first hashes 1 and 2 give 1 × 31 + 2 = 33.
        int result = Long.hashCode(this.checkedThumbColor);
        result = result * 31 + Long.hashCode(this.uncheckedThumbColor);
        result = result * 31 + Long.hashCode(this.disabledCheckedThumbColor);
        result = result * 31 + Long.hashCode(this.disabledUncheckedThumbColor);
        result = result * 31 + Long.hashCode(this.checkedTrackColor);
        result = result * 31 + Long.hashCode(this.uncheckedTrackColor);
        result = result * 31 + Long.hashCode(this.disabledCheckedTrackColor);
        return result * 31 + Long.hashCode(this.disabledUncheckedTrackColor);
    }

    @Override
    public final String toString() {
        // All eight colors are formatted first, then appended in constructor order after their
        // field names, with a closing parenthesis at the end.
        String checkedThumb = Color.toString_impl(this.checkedThumbColor);
        String uncheckedThumb = Color.toString_impl(this.uncheckedThumbColor);
        String disabledCheckedThumb = Color.toString_impl(this.disabledCheckedThumbColor);
        String disabledUncheckedThumb = Color.toString_impl(this.disabledUncheckedThumbColor);
        String checkedTrack = Color.toString_impl(this.checkedTrackColor);
        String uncheckedTrack = Color.toString_impl(this.uncheckedTrackColor);
        String disabledCheckedTrack = Color.toString_impl(this.disabledCheckedTrackColor);
        String disabledUncheckedTrack = Color.toString_impl(this.disabledUncheckedTrackColor);
        StringBuilder builder = new StringBuilder("SwitchColors(checkedThumbColor=").append(checkedThumb).append(", uncheckedThumbColor=").append(uncheckedThumb).append(", disabledCheckedThumbColor=");
        builder.append(disabledCheckedThumb).append(", disabledUncheckedThumbColor=").append(disabledUncheckedThumb).append(", checkedTrackColor=");
        builder.append(checkedTrack).append(", uncheckedTrackColor=").append(uncheckedTrack).append(", disabledCheckedTrackColor=");
        return builder.append(disabledCheckedTrack).append(", disabledUncheckedTrackColor=").append(disabledUncheckedTrack).append(")").toString();
    }
}
