/*
 * Dialog value carrying a raw list, with equality and hash delegated wholly to that list, so two
 * dialogs with equal list contents are equal.
 */
package com.vallenix.hongguo.ui;

import java.util.List;

public final class AceDialog$MySubmissions implements AceDialog {
    public final List items;

    /**
     * Keeps the given reference, so later changes to the list change this object's equality and
     * hash. items must be non-null.
     */
    public AceDialog$MySubmissions(List items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AceDialog$MySubmissions) {
                if (this.items.equals(((AceDialog$MySubmissions) obj).items)) {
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
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "MySubmissions(items=" + this.items + ")";
    }
}
