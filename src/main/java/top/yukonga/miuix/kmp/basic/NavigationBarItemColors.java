/*
 * Immutable pair of packed Compose colors for selected and unselected navigation items. Equality
 * and text output put unselected first and compare raw 64-bit values.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class NavigationBarItemColors {
    public final long selectedContentColor;
    public final long unselectedContentColor;

    /**
     * Unselected comes first here, the reverse of the field declarations, so callers must pass
     * arguments in this order.
     */
    public NavigationBarItemColors(long unselectedContentColor, long selectedContentColor) {
        this.unselectedContentColor = unselectedContentColor;
        this.selectedContentColor = selectedContentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationBarItemColors)) {
            return false;
        }
        NavigationBarItemColors navigationBarItemColors = (NavigationBarItemColors) obj;
        return ULong.equals_impl0(this.unselectedContentColor, navigationBarItemColors.unselectedContentColor) && ULong.equals_impl0(this.selectedContentColor, navigationBarItemColors.selectedContentColor);
    }

    @Override
    public final int hashCode() {
        // Gives 31 × hash(unselected) + hash(selected): hashes 2 and 5 give 67, while swapped they
        // give 157.
        return Long.hashCode(this.selectedContentColor) + (Long.hashCode(this.unselectedContentColor) * 31);
    }

    @Override
    public final String toString() {
        return "NavigationBarItemColors(unselectedContentColor=" + Color.toString_impl(this.unselectedContentColor) + ", selectedContentColor=" + Color.toString_impl(this.selectedContentColor) + ")";
    }
}
