/*
 * Dialog value carrying a raw list of series ids, with equality and hash delegated to that list,
 * so equal contents in the same order make equal dialogs.
 */
package com.vallenix.hongguo.ui;

import java.util.List;

public final class AceDialog$Participated implements AceDialog {
    public final List seriesIds;

    /**
     * Keeps the given reference, so mutating the list later shifts equality and hash. seriesIds
     * must be non-null.
     */
    public AceDialog$Participated(List seriesIds) {
        this.seriesIds = seriesIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AceDialog$Participated) {
                if (this.seriesIds.equals(((AceDialog$Participated) obj).seriesIds)) {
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
        return this.seriesIds.hashCode();
    }

    @Override
    public final String toString() {
        return "Participated(seriesIds=" + this.seriesIds + ")";
    }
}
