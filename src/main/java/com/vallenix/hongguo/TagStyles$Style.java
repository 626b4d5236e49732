package com.vallenix.hongguo;

/**
 * One visual theme for tag cards and chips. Colours are the packed ints passed in. The Dp fields
 * are sizes, except the two border flags.
 */
public final class TagStyles$Style {
    public final String id;
    public final String label;
    public final int cardBg;
    public final int cardBorder;
    public final boolean cardBorderDp;
    public final float cardRadiusDp;
    public final byte cardPadHDp;
    public final byte cardPadVDp;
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

    /**
     * Arguments are positional and their order matches the calls in TagStyles. Inserting or
     * reordering a parameter silently shifts every colour.
     */
    public TagStyles$Style(String id, String label, int cardBg, int cardBorder, int cardBorderDp, float cardRadiusDp, int cardPadHDp, int cardPadVDp, boolean cardShadow, int chipBg, int chipBorder, int chipBorderDp, float chipRadiusDp, int chipTextOn, int ink, int inkVariant, int colorRecommend, int colorDislike, int colorDispute) {
        this.id = id;
        this.label = label;
        this.cardBg = cardBg;
        this.cardBorder = cardBorder;
        // Any non-zero int becomes true, so a border width of 2 is not kept. Only "border or no
        // border" survives.
        this.cardBorderDp = cardBorderDp != 0;
        this.cardRadiusDp = cardRadiusDp;
        // Both paddings are narrowed to byte and wrap above 127. For example, 130 is stored as
        // -126.
        this.cardPadHDp = (byte) cardPadHDp;
        this.cardPadVDp = (byte) cardPadVDp;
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
            if (obj instanceof TagStyles$Style) {
                TagStyles$Style that = (TagStyles$Style) obj;
                // id and label of this object are dereferenced. A Style built with a null id or
                // label throws NullPointerException here and in hashCode.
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
        int result = this.id.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + Integer.hashCode(this.cardBg);
        result = result * 31 + Integer.hashCode(this.cardBorder);
        // The border flags hash as 1 or 0 through Integer.hashCode, while cardShadow uses
        // Boolean.hashCode. Each stays consistent with equals.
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
        // Border flags print as 1 or 0, mirroring the int constructor arguments. Colours print as
        // signed decimal ints.
        return "Style(id=" + this.id + ", label=" + this.label + ", cardBg=" + this.cardBg + ", cardBorder=" + this.cardBorder + ", cardBorderDp=" + (this.cardBorderDp ? 1 : 0) + ", cardRadiusDp=" + this.cardRadiusDp + ", cardPadHDp=" + this.cardPadHDp + ", cardPadVDp=" + this.cardPadVDp + ", cardShadow=" + this.cardShadow + ", chipBg=" + this.chipBg + ", chipBorder=" + this.chipBorder + ", chipBorderDp=" + (this.chipBorderDp ? 1 : 0) + ", chipRadiusDp=" + this.chipRadiusDp + ", chipTextOn=" + this.chipTextOn + ", ink=" + this.ink + ", inkVariant=" + this.inkVariant + ", colorRecommend=" + this.colorRecommend + ", colorDislike=" + this.colorDislike + ", colorDispute=" + this.colorDispute + ")";
    }
}
