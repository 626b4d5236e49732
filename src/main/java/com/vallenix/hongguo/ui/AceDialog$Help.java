/*
 * Data-free dialog marker. Equality is by class alone, the hash never changes, and INSTANCE is the
 * shared copy.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$Help implements AceDialog {
    public static final AceDialog$Help INSTANCE;

    static {
        INSTANCE = new AceDialog$Help();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$Help)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1739006137;
    }

    @Override
    public final String toString() {
        return "Help";
    }
}
