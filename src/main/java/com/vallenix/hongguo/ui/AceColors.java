package com.vallenix.hongguo.ui;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

/**
 * Palette whose fields each hold the packed long value of a Compose Color. Callers must pass that
 * packed form, not ARGB ints.
 */
public final class AceColors {
    public final long bg;
    public final long surface;
    public final long surface2;
    public final long ink;
    public final long ink2;
    public final long ink3;
    public final long line;
    public final long prime;
    public final long onPrime;
    public final long primeContainer;
    public final long onPrimeContainer;
    public final long ok;
    public final long bad;
    public final long blue;
    public final long amber;

    public AceColors(long bg, long surface, long surface2, long ink, long ink2, long ink3, long line, long prime, long onPrime, long primeContainer, long onPrimeContainer, long ok, long bad, long blue, long amber) {
        this.bg = bg;
        this.surface = surface;
        this.surface2 = surface2;
        this.ink = ink;
        this.ink2 = ink2;
        this.ink3 = ink3;
        this.line = line;
        this.prime = prime;
        this.onPrime = onPrime;
        this.primeContainer = primeContainer;
        this.onPrimeContainer = onPrimeContainer;
        this.ok = ok;
        this.bad = bad;
        this.blue = blue;
        this.amber = amber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AceColors) {
                AceColors that = (AceColors) obj;
                // ULong.equals_impl0 compares all 64 bits. Two colours are equal only when their
                // packed values match exactly, so the same visible colour encoded differently
                // compares unequal.
                if (ULong.equals_impl0(this.bg, that.bg)
                        && ULong.equals_impl0(this.surface, that.surface)
                        && ULong.equals_impl0(this.surface2, that.surface2)
                        && ULong.equals_impl0(this.ink, that.ink)
                        && ULong.equals_impl0(this.ink2, that.ink2)
                        && ULong.equals_impl0(this.ink3, that.ink3)
                        && ULong.equals_impl0(this.line, that.line)
                        && ULong.equals_impl0(this.prime, that.prime)
                        && ULong.equals_impl0(this.onPrime, that.onPrime)
                        && ULong.equals_impl0(this.primeContainer, that.primeContainer)
                        && ULong.equals_impl0(this.onPrimeContainer, that.onPrimeContainer)
                        && ULong.equals_impl0(this.ok, that.ok)
                        && ULong.equals_impl0(this.bad, that.bad)
                        && ULong.equals_impl0(this.blue, that.blue)
                        && ULong.equals_impl0(this.amber, that.amber)) {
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
        // Long.hashCode folds the high and low 32 bits together. Bitwise-equal values therefore
        // hash alike, as equals requires.
        int result = Long.hashCode(this.bg);
        result = result * 31 + Long.hashCode(this.surface);
        result = result * 31 + Long.hashCode(this.surface2);
        result = result * 31 + Long.hashCode(this.ink);
        result = result * 31 + Long.hashCode(this.ink2);
        result = result * 31 + Long.hashCode(this.ink3);
        result = result * 31 + Long.hashCode(this.line);
        result = result * 31 + Long.hashCode(this.prime);
        result = result * 31 + Long.hashCode(this.onPrime);
        result = result * 31 + Long.hashCode(this.primeContainer);
        result = result * 31 + Long.hashCode(this.onPrimeContainer);
        result = result * 31 + Long.hashCode(this.ok);
        result = result * 31 + Long.hashCode(this.bad);
        result = result * 31 + Long.hashCode(this.blue);
        return result * 31 + Long.hashCode(this.amber);
    }

    @Override
    public final String toString() {
        // Color.toString_impl renders each packed long as a readable colour rather than a bare
        // number. The output follows field order.
        String bgText = Color.toString_impl(this.bg);
        String surfaceText = Color.toString_impl(this.surface);
        String surface2Text = Color.toString_impl(this.surface2);
        String inkText = Color.toString_impl(this.ink);
        String ink2Text = Color.toString_impl(this.ink2);
        String ink3Text = Color.toString_impl(this.ink3);
        String lineText = Color.toString_impl(this.line);
        String primeText = Color.toString_impl(this.prime);
        String onPrimeText = Color.toString_impl(this.onPrime);
        String primeContainerText = Color.toString_impl(this.primeContainer);
        String onPrimeContainerText = Color.toString_impl(this.onPrimeContainer);
        String okText = Color.toString_impl(this.ok);
        String badText = Color.toString_impl(this.bad);
        String blueText = Color.toString_impl(this.blue);
        String amberText = Color.toString_impl(this.amber);
        return "AceColors(bg=" + bgText + ", surface=" + surfaceText + ", surface2=" + surface2Text + ", ink=" + inkText + ", ink2=" + ink2Text + ", ink3=" + ink3Text + ", line=" + lineText + ", prime=" + primeText + ", onPrime=" + onPrimeText + ", primeContainer=" + primeContainerText + ", onPrimeContainer=" + onPrimeContainerText + ", ok=" + okText + ", bad=" + badText + ", blue=" + blueText + ", amber=" + amberText + ")";
    }
}
