/*
 * Immutable record of a project's name, description and meta text. equals compares these three
 * fields, while hashCode and toString also include a fixed tag that no field holds.
 */
package com.vallenix.hongguo.ui;

public final class AuthorProject {
    public final String name;
    public final String desc;
    public final String meta;

    public AuthorProject(String name, String desc, String meta) {
        this.name = name;
        this.desc = desc;
        this.meta = meta;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthorProject) {
                AuthorProject that = (AuthorProject) obj;
                // Only the three stored strings are compared. This side's fields must be non-null,
                // since equals is called on them.
                if (this.name.equals(that.name)
                        && this.desc.equals(that.desc)
                        && this.meta.equals(that.meta)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    // The tag is always "Kotlin", so it takes part in the hash as a constant.
    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.desc.hashCode();
        result = result * 31 + "Kotlin".hashCode();
        result = result * 31 + this.meta.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The tag is a literal in the string, so every instance reports tag=Kotlin whatever its
        // fields hold.
        return "AuthorProject(name=" + this.name + ", desc=" + this.desc + ", tag=Kotlin, meta=" + this.meta + ")";
    }
}
