/*
 * Stores every argument of one CardKt.IconButton call and replays it when invoked as a Function2
 * whose first argument is the composer. invoke ignores its second argument, recomputes the changed
 * flags and reruns IconButton with the stored values, then returns Unit.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonInvoker implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final long $containerColor;
    public final float $horizontalPadding;
    public final float $verticalPadding;
    public final float $cornerRadius;
    public final ComposableLambdaImpl $content;
    public final int $$changed;
    public final short $$default;

    public IconButtonInvoker(Function0 onClick, Modifier modifier, boolean enabled, long containerColor, float horizontalPadding, float verticalPadding, float cornerRadius, ComposableLambdaImpl content, int changed, int defaults) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$containerColor = containerColor;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$cornerRadius = cornerRadius;
        this.$content = content;
        this.$$changed = changed;
        // Only the low 16 bits of defaults are kept, so 0x10003 becomes 3. Passing the short back
        // widens it with sign extension, so only bits 0–14 round-trip unchanged.
        this.$$default = (short) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        // Sets bit 0 of the stored flags before Updater.updateChangedFlags derives the flags for
        // this rerun.
        int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
        CardKt.IconButton_0xlP5wg(this.$onClick, this.$modifier, this.$enabled, this.$containerColor, this.$horizontalPadding, this.$verticalPadding, this.$cornerRadius, this.$content, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
