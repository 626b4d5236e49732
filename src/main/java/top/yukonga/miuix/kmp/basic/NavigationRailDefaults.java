/*
 * Constant defaults for a navigation rail: spacing and corner values as plain floats, two label
 * sizes from BundleKt.getSp, and description strings for expanding and collapsing.
 */
package top.yukonga.miuix.kmp.basic;

import androidx.core.os.BundleKt;

public abstract class NavigationRailDefaults {
    public static final float CollapsedIndicatorVerticalPadding;
    public static final String CollapseContentDescription;
    public static final float ExpandedItemContentHorizontalPadding;
    public static final float ExpandedItemContentVerticalPadding;
    public static final float ExpandedItemCornerRadius;
    public static final float ExpandedItemHorizontalMargin;
    public static final float ExpandedItemIconTextSpacing;
    public static final String ExpandContentDescription;
    public static final long LabelFontSize = BundleKt.getSp(12);
    public static final long ExpandedLabelFontSize = BundleKt.getSp(16);

    static {
        // Java runs static initializers in textual order, so both font sizes are set before this
        // block assigns the remaining finals.
        ExpandedItemHorizontalMargin = 12.0f;
        ExpandedItemCornerRadius = 16.0f;
        CollapsedIndicatorVerticalPadding = 4.0f;
        ExpandedItemContentHorizontalPadding = 14.0f;
        ExpandedItemContentVerticalPadding = 14.0f;
        ExpandedItemIconTextSpacing = 16.0f;
        ExpandContentDescription = "Expand navigation rail";
        CollapseContentDescription = "Collapse navigation rail";
    }
}
