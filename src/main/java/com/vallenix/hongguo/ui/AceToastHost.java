package com.vallenix.hongguo.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * visible is snapshot state, so composables reading it update on change.
 */
public final class AceToastHost {
    public long nextId = 1L;
    public final SnapshotStateList visible = new SnapshotStateList();

    /** A touch on a toast acknowledges it: the oldest visible one goes away. */
    public void ack() {
        if (!visible.isEmpty()) visible.remove(0);
    }
}
