package com.vallenix.hongguo.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * visible is snapshot state, so composables reading it update on change.
 */
public final class AceToastHost {
    public long nextId = 1L;
    public final SnapshotStateList visible = new SnapshotStateList();
}
