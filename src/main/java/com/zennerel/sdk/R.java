package com.zennerel.sdk;

public final class R {

  public static final class drawable {

    public static final int merge_bg_gradient_theme_10 = 0x7f070172;
    public static final int merge_bg_rc_solid_white_s1_gray_10 = 0x7f070173;
    public static final int merge_bg_rc_solid_white_s1_gray_15 = 0x7f070174;
    public static final int merge_progress_bg_solid_white_theme_s1_gray_10 = 0x7f070175;
  }

  public static final class id {
    
    public static final int merge_content_tv = 0x7f08020d;

    public static final int merge_continue_btn = 0x7f08020e;
    
    public static final int merge_exit_btn = 0x7f08020f;

    public static final int merge_init_btn = 0x7f080210;
    
    public static final int merge_logout_btn = 0x7f080211;
    
    public static final int merge_submit_btn = 0x7f080212;
  }

  public static final class layout {
    
    public static final int merge_dialog_exit = 0x7f0b0084;
    
    public static final int merge_dialog_logout = 0x7f0b0085;

    public static final int merge_dialog_logout_force = 0x7f0b0086;
    
    public static final int merge_dialog_reinit = 0x7f0b0087;
    
    public static final int merge_dialog_running_test = 0x7f0b0088;
  }
  
  public static final class xml {
    
    public static final int merge_files_path = 0x7f100000;
    
    public static final int merge_http_set = 0x7f100001;
  }
}
