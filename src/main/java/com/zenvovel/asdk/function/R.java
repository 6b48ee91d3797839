package com.zenvovel.asdk.function;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_from_bottom = 0x7f01001e;

    public static final int slide_out_to_bottom = 0x7f01001f;

    private anim() {}
  }

  public static final class drawable {
    public static final int zenvovel_asdk_dialog_bg = 0x7f070078;

    public static final int zenvovel_asdk_load01 = 0x7f070079;

    public static final int zenvovel_asdk_load02 = 0x7f07007a;

    public static final int zenvovel_asdk_load03 = 0x7f07007b;

    public static final int zenvovel_asdk_load04 = 0x7f07007c;

    public static final int zenvovel_asdk_load05 = 0x7f07007d;

    public static final int zenvovel_asdk_load06 = 0x7f07007e;

    public static final int zenvovel_asdk_load07 = 0x7f07007f;

    public static final int zenvovel_asdk_load08 = 0x7f070080;

    public static final int zenvovel_asdk_loading = 0x7f070081;

    public static final int zenvovel_asdk_loading_bg = 0x7f070082;

    public static final int zenvovel_asdk_plugin_dialog_bg = 0x7f070083;

    private drawable() {}
  }

  public static final class id {
    public static final int zenvovel_asdk_dialog_loading_iv = 0x7f080082;

    public static final int zenvovel_asdk_plugin_dialog_bind_login_gv = 0x7f080083;

    public static final int zenvovel_asdk_plugin_dialog_cancel_tv = 0x7f080084;

    public static final int zenvovel_asdk_plugin_dialog_grid_title_tv = 0x7f080085;

    public static final int zenvovel_asdk_plugin_dialog_share_gv = 0x7f080086;

    public static final int zenvovel_asdk_plugin_grid_item_iv = 0x7f080087;

    public static final int zenvovel_asdk_plugin_grid_item_tv = 0x7f080088;

    public static final int zenvovel_asdk_plugin_item_share_iv = 0x7f080089;

    public static final int zenvovel_asdk_plugin_item_share_tv = 0x7f08008a;

    private id() {}
  }

  public static final class layout {
    public static final int zenvovel_asdk_dialog_loading = 0x7f0b0026;

    public static final int zenvovel_asdk_plugin_dialog_grid_layout = 0x7f0b0027;

    public static final int zenvovel_asdk_plugin_dialog_share_layout = 0x7f0b0028;

    public static final int zenvovel_asdk_plugin_grid_item = 0x7f0b0029;

    public static final int zenvovel_asdk_plugin_item_share = 0x7f0b002a;

    private layout() {}
  }

  public static final class style {
    public static final int zenvovel_asdk_dialog_style = 0x7f0e01fd;

    public static final int popwindow_anim_style = 0x7f0e0203;

    private style() {}
  }

  public static final class xml {
    public static final int network_security_config = 0x7f10000a;

    private xml() {}
  }
}
