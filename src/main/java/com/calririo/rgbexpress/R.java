package com.calririo.rgbexpress;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background = 0x7f060057;

    private color() {}
  }

  public static final class drawable {
    public static int corona_statusbar_icon_default = 0x7f080075;

    public static int ic_maps_indicator_current_position = 0x7f08007e;

    public static int ic_maps_indicator_current_position_anim1 = 0x7f08007f;

    public static int ic_maps_indicator_current_position_anim2 = 0x7f080080;

    public static int ic_maps_indicator_current_position_anim3 = 0x7f080081;

    public static int ic_menu_camera = 0x7f080082;

    public static int ic_menu_refresh = 0x7f080083;

    public static int icon = 0x7f080087;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_foreground = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f100029;

    private string() {}
  }
}
