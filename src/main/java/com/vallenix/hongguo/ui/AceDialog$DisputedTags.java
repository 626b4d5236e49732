/*
 * Dialog value without data. equals accepts every instance of this class and hashCode returns one
 * constant, so a fresh instance still equals INSTANCE.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$DisputedTags implements AceDialog {
    public static final AceDialog$DisputedTags INSTANCE;

    static {
        INSTANCE = new AceDialog$DisputedTags();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$DisputedTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1962390063;
    }

    @Override
    public final String toString() {
        return "DisputedTags";
    }
}
