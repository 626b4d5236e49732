/*
 * Pairs a State object, held by reference so reads see its current value, with a fixed collapsed
 * width.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.runtime.State;

public final class NavigationRailExpandInfo {
    public final float collapsedWidth;
    public final State progress;

    public NavigationRailExpandInfo(State progress, float collapsedWidth) {
        this.progress = progress;
        this.collapsedWidth = collapsedWidth;
    }
}
