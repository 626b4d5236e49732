/*
 * Builds the default card colors inside a composition from the theme's Colors in LocalColors. The
 * CardColors is remembered, so recompositions with unchanged colors get the same instance back.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.graphics.Color;

import top.yukonga.miuix.kmp.theme.Colors;
import top.yukonga.miuix.kmp.theme.ColorsKt;

public abstract class CardDefaults {
    static {
        new PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * If bit 0 of defaultMask is set, color was defaulted and surfaceContainer replaces the passed
     * value; the content color always comes from onSurfaceContainer.
     */
    public static CardColors defaultColors_dgg9oW8(long color, GapComposer composer, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            color = ((Color) ((Colors) composer.consume(ColorsKt.LocalColors)).surfaceContainer$delegate.getValue()).value;
        }
        long onSurfaceContainer = ((Colors) composer.consume(ColorsKt.LocalColors)).getOnSurfaceContainer_0d7_KjU();
        // The non-short-circuit | runs both changed calls on every pass, so the composer records
        // both values each time.
        boolean changed = composer.changed(color) | composer.changed(onSurfaceContainer);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer$Companion.Empty) {
            rememberedValue = new CardColors(color, onSurfaceContainer);
            composer.updateRememberedValue(rememberedValue);
        }
        return (CardColors) rememberedValue;
    }
}
