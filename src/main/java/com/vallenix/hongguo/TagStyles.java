package com.vallenix.hongguo;

import java.util.Iterator;
import java.util.List;

import java.util.Arrays;

/**
 * Fixed catalogue of five tag styles. ALL keeps the order A, B, C, D, E, and byId returns the
 * first entry whose id matches.
 */
public abstract class TagStyles {
    public static final TagStyles$Style B_DARK_GLASS;
    public static final List ALL;

    static {
        TagStyles$Style styles[] = new TagStyles$Style[5];
        styles[0] = new TagStyles$Style("A", "白玻璃卡", -218103809, 436207616, 1, 16.0f, 12, 10, true, 251658240, 0, 0, 8.0f, -16777216, -16777216, -6974059, -14975173, -4184033, -9474323);
        // B_DARK_GLASS is kept in its own field so byId can return it as the fallback. styles[1]
        // must hold this same instance.
        B_DARK_GLASS = new TagStyles$Style("B", "深色玻璃卡", -703195106, 570425343, 1, 16.0f, 12, 10, true, 0x1fffffff, 0, 0, 8.0f, -1, -1, 1946157055, -10497910, -30086, -5658369);
        TagStyles$Style styleC = new TagStyles$Style("C", "轻量胶囊条", 1375731712, 0, 0, 12.0f, 11, 7, false, 788529151, 654311423, 1, 999.0f, -1, -1, -1275068417, -8462176, -25460, -4605697);
        TagStyles$Style styleD = new TagStyles$Style("D", "拟物贴纸", -131589, 218103808, 1, 14.0f, 13, 11, true, -1052694, 0, 0, 6.0f, -15066598, -15066598, -7697787, -13722030, -2539217, -8684811);
        TagStyles$Style styleE = new TagStyles$Style("E", "极简描边", -1727263471, 956301311, 1, 14.0f, 12, 10, false, 0, 1509949439, 1, 999.0f, -1, -1, -1879048193, -9708393, -27516, -4934657);
        styles[1] = B_DARK_GLASS;
        styles[2] = styleC;
        styles[3] = styleD;
        styles[4] = styleE;
        ALL = Arrays.asList(styles);
    }

    // Unknown ids fall back to the dark glass style.
    public static TagStyles$Style byId(String id) {
        TagStyles$Style found = null;
        Iterator it = ALL.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The stored id is the receiver, so a null argument compares false. It then falls
            // through to the dark glass fallback instead of throwing.
            if (((TagStyles$Style) next).id.equals(id)) {
                found = (TagStyles$Style) next;
                break;
            }
        }

        if (found == null) {
            return B_DARK_GLASS;
        } else {
            return found;
        }
    }
}
