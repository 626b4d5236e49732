/*
 * Replays one of six composable calls that each take a Boolean and two further arguments. The
 * Boolean is kept in flag and the others in two untyped slots, which are cast back per kind. For
 * AnnouncementOverlay, the constructor puts the secondary action in first and the primary action
 * in second. Invoke passes second before first, which restores the caller's order. Kinds 0 to 3
 * pass updateChangedFlags(1), and the rest pass updateChangedFlags(385).
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils

// Recomposes one of several composables that take a flag and two further arguments.
@Suppress("UNCHECKED_CAST")
class FlaggedComposable private constructor(private val kind: Byte, private val first: Any?, private val second: Any?, private val flag: Boolean) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, i: Int) {
        when (kind.toInt()) {
            0 -> AppPrefs.PillChip(first as String, flag, second as () -> Unit, composer, Updater.updateChangedFlags(1))
            1 -> AppPrefs.AnnouncementOverlay(flag, second as () -> Unit, first as () -> Unit, composer, Updater.updateChangedFlags(1))
            2 -> ProjectCard(first as AuthorTheme, second as AuthorProject, flag, composer, Updater.updateChangedFlags(1))
            3 -> AgeWideBody(flag, first as (Boolean) -> Unit, second as () -> Unit, composer, Updater.updateChangedFlags(1))
            4 -> ThemeRevealHost(flag, first as AppPrefs.ThemeMode, second as ComposableLambdaImpl, composer, Updater.updateChangedFlags(385))
            else -> (first as MiuixPopupUtils.Companion).DialogEntry(second as MiuixPopupUtils.DialogState, flag, composer, Updater.updateChangedFlags(385))
        }
    }

    constructor(label: String, selected: Boolean, onClick: () -> Unit, changed: Int) : this(0, label, onClick, selected)
    /**
     * With these two constructors the caller supplies kind, so the slot contents must match the
     * casts that kind uses in invoke.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, changed: Int, kind: Byte) : this(kind, first, second, flag)
    constructor(flag: Boolean, first: Any?, second: Function<*>, changed: Int, kind: Byte) : this(kind, first, second, flag)
    constructor(visible: Boolean, primaryAction: () -> Unit, secondaryAction: () -> Unit, changed: Int) : this(1, secondaryAction, primaryAction, visible)
}
