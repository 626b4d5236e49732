/*
 * Data-free dialog value: any two instances are equal, the hash is a fixed constant, and toString
 * gives the bare name. INSTANCE is the one copy to share.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$ClearConfirm implements AceDialog {
    public static final AceDialog$ClearConfirm INSTANCE;

    static {
        INSTANCE = new AceDialog$ClearConfirm();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$ClearConfirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -269557461;
    }

    @Override
    public final String toString() {
        return "ClearConfirm";
    }
}
