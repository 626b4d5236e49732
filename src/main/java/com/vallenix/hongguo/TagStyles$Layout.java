package com.vallenix.hongguo;

/**
 * Sizes arrive as ints but are stored as bytes, so anything outside -128..127 wraps. For example,
 * 200 becomes -56.
 */
public final class TagStyles$Layout {
    public final byte oneRowMaxChips;
    public final byte rowMinHeightDp;
    public final byte chipGapDp;
    public final byte barWidthDp;
    public final float scale;

    public TagStyles$Layout(int oneRowMaxChips, int rowMinHeightDp, int chipGapDp, int barWidthDp, float scale) {
        this.oneRowMaxChips = (byte) oneRowMaxChips;
        this.rowMinHeightDp = (byte) rowMinHeightDp;
        this.chipGapDp = (byte) chipGapDp;
        this.barWidthDp = (byte) barWidthDp;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TagStyles$Layout) {
                TagStyles$Layout that = (TagStyles$Layout) obj;
                // Float.compare makes NaN equal to itself and 0.0f unequal to -0.0f, which agrees
                // with Float.hashCode below.
                if (this.oneRowMaxChips == that.oneRowMaxChips
                        && this.rowMinHeightDp == that.rowMinHeightDp
                        && this.chipGapDp == that.chipGapDp
                        && this.barWidthDp == that.barWidthDp
                        && Float.compare(this.scale, that.scale) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the same five fields as equals, in the same order, with factor 31.
        int result = Integer.hashCode(this.oneRowMaxChips);
        result = result * 31 + Integer.hashCode(this.rowMinHeightDp);
        result = result * 31 + Integer.hashCode(this.chipGapDp);
        result = result * 31 + Integer.hashCode(this.barWidthDp);
        return result * 31 + Float.hashCode(this.scale);
    }

    @Override
    public final String toString() {
        return "Layout(oneRowMaxChips=" + this.oneRowMaxChips + ", rowMinHeightDp=" + this.rowMinHeightDp + ", chipGapDp=" + this.chipGapDp + ", barWidthDp=" + this.barWidthDp + ", scale=" + this.scale + ")";
    }
}
