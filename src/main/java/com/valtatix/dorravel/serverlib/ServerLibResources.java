/*
 * Holds fixed integer constants grouped into nested classes by resource kind (color, drawable,
 * mipmap, string, style), so code can refer to each entry by a field name instead of a raw number.
 * Every field is static final, so each use is inlined as a compile-time constant.
 */
package com.valtatix.dorravel.serverlib;

public final class ServerLibResources {
    /**
     * Each nested class serves only as a namespace and has no instance members.
     */
    public static final class color {
        public static final int black = 2131099681;
        public static final int purple_200 = 2131099870;
        public static final int purple_500 = 2131099871;
        public static final int purple_700 = 2131099872;
        public static final int teal_200 = 2131099887;
        public static final int teal_700 = 2131099888;
        public static final int white = 2131099895;
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131230908;
        public static final int ic_launcher_foreground = 2131230909;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623938;
    }

    public static final class string {
        public static final int app_name = 2131820641;
    }

    public static final class style {
        public static final int Theme_DorravelServerLibrary = 2131886514;
    }
}
