package com.sdk.pay;

final public class R {

    final public static class layout {
        public static final int layout_h5_pay = 0x7f0b0082;
        public static final int layout_app_pay = 0x7f0b0081;
    }

    final public static class drawable {
        public static final int pay_close = 0x7f070183;
        public static final int shell_bg_rc_white_s1_darker_gray = 0x7f070185;
    }

    final public static class id {
        public static final int pay_web = 0x7f080227;
        public static final int shell_close_img = 0x7f08024d;
        public static final int pay_title_layout = 0x7f080226;
    }

}
