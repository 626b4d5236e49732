/*
 * Declares one static composition local whose default-value lambda is built with the byte 7, with
 * 0 passed as the second constructor argument.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.vallenix.hongguo.ui.ThemeRevealKt$$ExternalSyntheticLambda0;

public abstract class PullToRefreshKt {
    public static final StaticProvidableCompositionLocal LocalPullToRefreshState = new StaticProvidableCompositionLocal(new ThemeRevealKt$$ExternalSyntheticLambda0((byte) 7), (byte) 0);
}
