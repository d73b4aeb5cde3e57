package com.sdk.treaty;

public final class R {

    public static final class drawable {
        public static final int treaty_close_white = 0x7f070188;
    }

    public static final class layout {
        public static final int treaty_dialog = 0x7f0b0094;
    }

    public static final class id {
        public static final int treaty_close_img = 0x7f080284;
        public static final int treaty_content_layout = 0x7f080285;
        public static final int treaty_title_layout = 0x7f080286;
        public static final int treaty_web = 0x7f080287;
    }
}
