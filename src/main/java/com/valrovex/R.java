package com.valrovex;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int extraVerMaskColor = 2130969022;
    public static final int extraVerProportion = 2130969023;
    public static final int reference_direction = 2130969496;
    public static final int useSurfaceView = 2130969790;
  }

  public static final class id {
    private id() {}

    public static final int Horizontal = 2131296284;
    public static final int Vertical = 2131296305;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131886191;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AdaptiveRenderView = { 2130969496 };
    public static final int AdaptiveRenderView_reference_direction = 0;
    public static final int[] FaceScanView = { 2130969022, 2130969023, 2130969790 };
    public static final int FaceScanView_extraVerMaskColor = 0;
    public static final int FaceScanView_extraVerProportion = 1;
    public static final int FaceScanView_useSurfaceView = 2;
  }
}
