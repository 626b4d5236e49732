/*
 * Dialog value with no fields. Every instance equals every other, hashCode is one constant, and
 * INSTANCE is the copy to use.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$Privacy implements AceDialog {
    public static final AceDialog$Privacy INSTANCE;

    static {
        INSTANCE = new AceDialog$Privacy();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$Privacy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -283918576;
    }

    @Override
    public final String toString() {
        return "Privacy";
    }
}
