/*
 * Data-free dialog value: equals checks only the class, hashCode is fixed, and toString returns
 * the name, so any instance matches INSTANCE.
 */
package com.vallenix.hongguo.ui;

public final class AceDialog$RecommendTags implements AceDialog {
    public static final AceDialog$RecommendTags INSTANCE;

    static {
        INSTANCE = new AceDialog$RecommendTags();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AceDialog$RecommendTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 410046589;
    }

    @Override
    public final String toString() {
        return "RecommendTags";
    }
}
