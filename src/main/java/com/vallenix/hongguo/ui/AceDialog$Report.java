/*
 * Dialog marker without data. Equality is by class, the hash is constant, and INSTANCE serves as
 * the shared value.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$Report implements AceDialog {
    public static final AceDialog$Report INSTANCE;

    static {
        INSTANCE = new AceDialog$Report();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$Report)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 729032876;
    }

    @Override
    public final String toString() {
        return "Report";
    }
}
