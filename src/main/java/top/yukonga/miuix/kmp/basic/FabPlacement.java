/*
 * Holds two ints, left and height, and maps offsets by identity, returning each input unchanged.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.compose.foundation.text.BasicTextKt;

public final class FabPlacement {
    public final int height;
    public final int left;

    /**
     * Argument order is (left, height), the opposite of the field declarations.
     */
    public FabPlacement(int left, int height) {
        this.left = left;
        this.height = height;
    }

    public int originalToTransformed(int offset) {
        // The BasicTextKt check runs only for offsets in [0, left]. With left 5, offset 3 is
        // checked and 7 is not, and both are returned as given.
        if (offset >= 0 && offset <= this.left) {
            BasicTextKt.validateOriginalToTransformed(offset, this.height, offset);
        }
        return offset;
    }

    public int transformedToOriginal(int offset) {
        if (offset >= 0 && offset <= this.height) {
            BasicTextKt.validateTransformedToOriginal(offset, this.left, offset);
        }
        return offset;
    }
}
