/*
 * Builds a fixed catalogue of five appearance presets (ids A to E) once, in a static initializer,
 * and exposes them as the ordered list ALL. The second preset is also exposed as B_DARK_GLASS, and
 * byId resolves a string id against ALL. Style holds one preset's int, float and boolean settings
 * for a card and its chips. Layout holds five preview sizes. Both are immutable value types whose
 * equals, hashCode and toString cover every field, so equal presets compare and hash alike.
 */
package com.vallenix.hongguo;

import java.util.Iterator;
import java.util.List;

import java.util.Arrays;

public abstract class TagStyles {
    /**
     * Same object as ALL.get(1), and what byId returns for an id that matches nothing, null
     * included.
     */
    public static final Style B_DARK_GLASS;
    /**
     * Holds the presets in the order A, B, C, D, E. Arrays.asList makes it fixed-size, so add or
     * remove throw UnsupportedOperationException, while set writes through to the backing array.
     */
    public static final List<Style> ALL;

    static {
        // Slots are filled out of order: B goes into its own constant first and is stored into
        // slot 1 afterwards, so ALL holds the very object B_DARK_GLASS refers to.
        Style[] styles = new Style[5];
        // Arguments are positional. The fifth and twelfth are int border flags that the
        // constructor turns into booleans, so A gets a card border flag but no chip border flag.
        styles[0] = new Style("A", "白玻璃卡", -218103809, 436207616, 1, 16.0f, 12, 10, true, 251658240, 0, 0, 8.0f, -16777216, -16777216, -6974059, -14975173, -4184033, -9474323);
        B_DARK_GLASS = new Style("B", "深色玻璃卡", -703195106, 570425343, 1, 16.0f, 12, 10, true, 0x1fffffff, 0, 0, 8.0f, -1, -1, 1946157055, -10497910, -30086, -5658369);
        // C passes 0 for the card border flag and 1 for the chip border flag, the reverse of A, B
        // and D; E passes 1 for both.
        styles[2] = new Style("C", "轻量胶囊条", 1375731712, 0, 0, 12.0f, 11, 7, false, 788529151, 654311423, 1, 999.0f, -1, -1, -1275068417, -8462176, -25460, -4605697);
        styles[3] = new Style("D", "拟物贴纸", -131589, 218103808, 1, 14.0f, 13, 11, true, -1052694, 0, 0, 6.0f, -15066598, -15066598, -7697787, -13722030, -2539217, -8684811);
        styles[4] = new Style("E", "极简描边", -1727263471, 956301311, 1, 14.0f, 12, 10, false, 0, 1509949439, 1, 999.0f, -1, -1, -1879048193, -9708393, -27516, -4934657);
        // Without this store, slot 1 stays null, and byId would throw on next.id while scanning
        // past A.
        styles[1] = B_DARK_GLASS;
        ALL = Arrays.asList(styles);
    }

    // Unknown ids fall back to the dark glass style.
    public static Style byId(String id) {
        // Linear scan in list order where the first match wins. Matching is case-sensitive, so
        // byId("C") returns the third preset but byId("c") falls back.
        Style found = null;
        Iterator<Style> it = ALL.iterator();
        while (it.hasNext()) {
            Style next = it.next();
            // equals is called on the stored id, so a null argument never matches and ends in the
            // fallback.
            if (next.id.equals(id)) {
                found = next;
                break;
            }
        }

        if (found == null) {
            return B_DARK_GLASS;
        } else {
            return found;
        }
    }

/**
 * Immutable preset whose int border arguments become booleans, with any non-zero value true. id
 * and label must be non-null because equals and hashCode call methods on them.
 */
public static final class Style {
    public final String id;
    public final String label;
    public final int cardBg;
    public final int cardBorder;
    public final boolean cardBorderDp;
    public final float cardRadiusDp;
    public final int cardPadHDp;
    public final int cardPadVDp;
    public final boolean cardShadow;
    public final int chipBg;
    public final int chipBorder;
    public final boolean chipBorderDp;
    public final float chipRadiusDp;
    public final int chipTextOn;
    public final int ink;
    public final int inkVariant;
    public final int colorRecommend;
    public final int colorDislike;
    public final int colorDispute;

    public Style(String id, String label, int cardBg, int cardBorder, int cardBorderDp, float cardRadiusDp, int cardPadHDp, int cardPadVDp, boolean cardShadow, int chipBg, int chipBorder, int chipBorderDp, float chipRadiusDp, int chipTextOn, int ink, int inkVariant, int colorRecommend, int colorDislike, int colorDispute) {
        this.id = id;
        this.label = label;
        this.cardBg = cardBg;
        this.cardBorder = cardBorder;
        this.cardBorderDp = cardBorderDp != 0;
        this.cardRadiusDp = cardRadiusDp;
        this.cardPadHDp = cardPadHDp;
        this.cardPadVDp = cardPadVDp;
        this.cardShadow = cardShadow;
        this.chipBg = chipBg;
        this.chipBorder = chipBorder;
        this.chipBorderDp = chipBorderDp != 0;
        this.chipRadiusDp = chipRadiusDp;
        this.chipTextOn = chipTextOn;
        this.ink = ink;
        this.inkVariant = inkVariant;
        this.colorRecommend = colorRecommend;
        this.colorDislike = colorDislike;
        this.colorDispute = colorDispute;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Style) {
                Style that = (Style) obj;
                // All nineteen fields are compared. The floats go through Float.compare, so NaN
                // equals NaN but 0.0f and -0.0f differ, matching Float.hashCode below.
                if (this.id.equals(that.id)
                        && this.label.equals(that.label)
                        && this.cardBg == that.cardBg
                        && this.cardBorder == that.cardBorder
                        && this.cardBorderDp == that.cardBorderDp
                        && Float.compare(this.cardRadiusDp, that.cardRadiusDp) == 0
                        && this.cardPadHDp == that.cardPadHDp
                        && this.cardPadVDp == that.cardPadVDp
                        && this.cardShadow == that.cardShadow
                        && this.chipBg == that.chipBg
                        && this.chipBorder == that.chipBorder
                        && this.chipBorderDp == that.chipBorderDp
                        && Float.compare(this.chipRadiusDp, that.chipRadiusDp) == 0
                        && this.chipTextOn == that.chipTextOn
                        && this.ink == that.ink
                        && this.inkVariant == that.inkVariant
                        && this.colorRecommend == that.colorRecommend
                        && this.colorDislike == that.colorDislike
                        && this.colorDispute == that.colorDispute) {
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
        // Folds the same nineteen fields with multiplier 31 in declaration order, letting int
        // overflow wrap. The two border flags add 1 or 0, while cardShadow adds Boolean.hashCode,
        // which is 1231 or 1237.
        int result = this.id.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + Integer.hashCode(this.cardBg);
        result = result * 31 + Integer.hashCode(this.cardBorder);
        result = result * 31 + Integer.hashCode(this.cardBorderDp ? 1 : 0);
        result = result * 31 + Float.hashCode(this.cardRadiusDp);
        result = result * 31 + Integer.hashCode(this.cardPadHDp);
        result = result * 31 + Integer.hashCode(this.cardPadVDp);
        result = result * 31 + Boolean.hashCode(this.cardShadow);
        result = result * 31 + Integer.hashCode(this.chipBg);
        result = result * 31 + Integer.hashCode(this.chipBorder);
        result = result * 31 + Integer.hashCode(this.chipBorderDp ? 1 : 0);
        result = result * 31 + Float.hashCode(this.chipRadiusDp);
        result = result * 31 + Integer.hashCode(this.chipTextOn);
        result = result * 31 + Integer.hashCode(this.ink);
        result = result * 31 + Integer.hashCode(this.inkVariant);
        result = result * 31 + Integer.hashCode(this.colorRecommend);
        result = result * 31 + Integer.hashCode(this.colorDislike);
        return result * 31 + Integer.hashCode(this.colorDispute);
    }

    @Override
    public final String toString() {
        // Border flags print as 1 or 0, the form the constructor takes, while cardShadow prints as
        // true or false.
        return "Style(id=" + this.id + ", label=" + this.label + ", cardBg=" + this.cardBg + ", cardBorder=" + this.cardBorder + ", cardBorderDp=" + (this.cardBorderDp ? 1 : 0) + ", cardRadiusDp=" + this.cardRadiusDp + ", cardPadHDp=" + this.cardPadHDp + ", cardPadVDp=" + this.cardPadVDp + ", cardShadow=" + this.cardShadow + ", chipBg=" + this.chipBg + ", chipBorder=" + this.chipBorder + ", chipBorderDp=" + (this.chipBorderDp ? 1 : 0) + ", chipRadiusDp=" + this.chipRadiusDp + ", chipTextOn=" + this.chipTextOn + ", ink=" + this.ink + ", inkVariant=" + this.inkVariant + ", colorRecommend=" + this.colorRecommend + ", colorDislike=" + this.colorDislike + ", colorDispute=" + this.colorDispute + ")";
    }
}

/**
 * Preview sizes for one screen tier.
 */
public static final class Layout {
    public final int oneRowMaxChips;
    public final int rowMinHeightDp;
    public final int chipGapDp;
    public final int barWidthDp;
    public final float scale;

    public Layout(int oneRowMaxChips, int rowMinHeightDp, int chipGapDp, int barWidthDp, float scale) {
        this.oneRowMaxChips = oneRowMaxChips;
        this.rowMinHeightDp = rowMinHeightDp;
        this.chipGapDp = chipGapDp;
        this.barWidthDp = barWidthDp;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Layout) {
                Layout that = (Layout) obj;
                // Covers all five sizes, with scale compared by Float.compare so it stays
                // consistent with Float.hashCode below.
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
        // Same 31-multiplier fold over the five fields in declaration order.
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
}
