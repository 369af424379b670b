package com.yanzhenjie.recyclerview.x;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha = 0x7f040039;

    public static int contentViewId = 0x7f0401c0;

    public static int coordinatorLayoutStyle = 0x7f0401c5;

    public static int fastScrollEnabled = 0x7f0402ad;

    public static int fastScrollHorizontalThumbDrawable = 0x7f0402ae;

    public static int fastScrollHorizontalTrackDrawable = 0x7f0402af;

    public static int fastScrollVerticalThumbDrawable = 0x7f0402b0;

    public static int fastScrollVerticalTrackDrawable = 0x7f0402b1;

    public static int font = 0x7f0402eb;

    public static int fontProviderAuthority = 0x7f0402ed;

    public static int fontProviderCerts = 0x7f0402ee;

    public static int fontProviderFetchStrategy = 0x7f0402f0;

    public static int fontProviderFetchTimeout = 0x7f0402f1;

    public static int fontProviderPackage = 0x7f0402f2;

    public static int fontProviderQuery = 0x7f0402f3;

    public static int fontStyle = 0x7f0402f5;

    public static int fontVariationSettings = 0x7f0402f6;

    public static int fontWeight = 0x7f0402f7;

    public static int keylines = 0x7f0403a1;

    public static int layoutManager = 0x7f0403b4;

    public static int layout_anchor = 0x7f0403b6;

    public static int layout_anchorGravity = 0x7f0403b7;

    public static int layout_behavior = 0x7f0403b8;

    public static int layout_dodgeInsetEdges = 0x7f0403e9;

    public static int layout_insetEdge = 0x7f0403f6;

    public static int layout_keyline = 0x7f0403f7;

    public static int leftViewId = 0x7f040408;

    public static int reverseLayout = 0x7f040649;

    public static int rightViewId = 0x7f04064e;

    public static int spanCount = 0x7f0406e6;

    public static int stackFromEnd = 0x7f04073e;

    public static int statusBarBackground = 0x7f040752;

    public static int ttcIndex = 0x7f04089d;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f06042c;

    public static int notification_icon_bg_color = 0x7f06042d;

    public static int ripple_material_light = 0x7f060633;

    public static int secondary_text_default_material_light = 0x7f060641;

    public static int x_recycler_color_loading_color1 = 0x7f0606f6;

    public static int x_recycler_color_loading_color2 = 0x7f0606f7;

    public static int x_recycler_color_loading_color3 = 0x7f0606f8;

    public static int x_recycler_color_text_gray = 0x7f0606f9;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f070067;

    public static int compat_button_inset_vertical_material = 0x7f070068;

    public static int compat_button_padding_horizontal_material = 0x7f070069;

    public static int compat_button_padding_vertical_material = 0x7f07006a;

    public static int compat_control_corner_material = 0x7f07006b;

    public static int compat_notification_large_icon_max_height = 0x7f07006c;

    public static int compat_notification_large_icon_max_width = 0x7f07006d;

    public static int fastscroll_default_thickness = 0x7f0704e5;

    public static int fastscroll_margin = 0x7f0704e6;

    public static int fastscroll_minimum_range = 0x7f0704e7;

    public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0704f2;

    public static int item_touch_helper_swipe_escape_max_velocity = 0x7f0704f3;

    public static int item_touch_helper_swipe_escape_velocity = 0x7f0704f4;

    public static int notification_action_icon_size = 0x7f0707cd;

    public static int notification_action_text_size = 0x7f0707ce;

    public static int notification_big_circle_margin = 0x7f0707cf;

    public static int notification_content_margin_start = 0x7f0707d0;

    public static int notification_large_icon_height = 0x7f0707d1;

    public static int notification_large_icon_width = 0x7f0707d2;

    public static int notification_main_column_padding_top = 0x7f0707d3;

    public static int notification_media_narrow_margin = 0x7f0707d4;

    public static int notification_right_icon_size = 0x7f0707d5;

    public static int notification_right_side_padding_top = 0x7f0707d6;

    public static int notification_small_icon_background_padding = 0x7f0707d7;

    public static int notification_small_icon_size_as_large = 0x7f0707d8;

    public static int notification_subtext_size = 0x7f0707d9;

    public static int notification_top_pad = 0x7f0707da;

    public static int notification_top_pad_large_text = 0x7f0707db;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f0808b4;

    public static int notification_bg = 0x7f0808b5;

    public static int notification_bg_low = 0x7f0808b6;

    public static int notification_bg_low_normal = 0x7f0808b7;

    public static int notification_bg_low_pressed = 0x7f0808b8;

    public static int notification_bg_normal = 0x7f0808b9;

    public static int notification_bg_normal_pressed = 0x7f0808ba;

    public static int notification_icon_background = 0x7f0808bb;

    public static int notification_template_icon_bg = 0x7f0808bd;

    public static int notification_template_icon_low_bg = 0x7f0808be;

    public static int notification_tile_bg = 0x7f0808bf;

    public static int notify_panel_notification_icon_bg = 0x7f0808c0;

    private drawable() {
    }
  }

  public static final class id {
    public static int action_container = 0x7f0a0063;

    public static int action_divider = 0x7f0a0065;

    public static int action_image = 0x7f0a0068;

    public static int action_text = 0x7f0a0072;

    public static int actions = 0x7f0a0073;

    public static int async = 0x7f0a00d7;

    public static int blocking = 0x7f0a0114;

    public static int bottom = 0x7f0a011a;

    public static int chronometer = 0x7f0a01b6;

    public static int end = 0x7f0a0340;

    public static int forever = 0x7f0a03ed;

    public static int icon = 0x7f0a045b;

    public static int icon_group = 0x7f0a045e;

    public static int info = 0x7f0a048d;

    public static int italic = 0x7f0a04a0;

    public static int item_touch_helper_previous_elevation = 0x7f0a04b0;

    public static int left = 0x7f0a052b;

    public static int line1 = 0x7f0a0537;

    public static int line3 = 0x7f0a0539;

    public static int none = 0x7f0a069c;

    public static int normal = 0x7f0a069d;

    public static int notification_background = 0x7f0a06a9;

    public static int notification_main_column = 0x7f0a06ad;

    public static int notification_main_column_container = 0x7f0a06ae;

    public static int progress_bar = 0x7f0a07c8;

    public static int right = 0x7f0a0826;

    public static int right_icon = 0x7f0a082c;

    public static int right_side = 0x7f0a082d;

    public static int start = 0x7f0a093b;

    public static int swipe_content = 0x7f0a0982;

    public static int swipe_left = 0x7f0a0983;

    public static int swipe_right = 0x7f0a0984;

    public static int tag_transition_group = 0x7f0a09aa;

    public static int tag_unhandled_key_event_manager = 0x7f0a09ab;

    public static int tag_unhandled_key_listeners = 0x7f0a09ac;

    public static int text = 0x7f0a09be;

    public static int text2 = 0x7f0a09bf;

    public static int time = 0x7f0a09fd;

    public static int title = 0x7f0a0a1b;

    public static int top = 0x7f0a0a48;

    public static int tv_load_more_message = 0x7f0a0aff;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0b0055;

    private integer() {
    }
  }

  public static final class layout {
    public static int notification_action = 0x7f0d01e5;

    public static int notification_action_tombstone = 0x7f0d01e6;

    public static int notification_template_custom_big = 0x7f0d01ed;

    public static int notification_template_icon_group = 0x7f0d01ee;

    public static int notification_template_part_chronometer = 0x7f0d01f2;

    public static int notification_template_part_time = 0x7f0d01f3;

    public static int x_recycler_view_item = 0x7f0d02f6;

    public static int x_recycler_view_load_more = 0x7f0d02f7;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f130915;

    public static int x_recycler_click_load_more = 0x7f130bcd;

    public static int x_recycler_data_empty = 0x7f130bce;

    public static int x_recycler_load_error = 0x7f130bcf;

    public static int x_recycler_load_more_message = 0x7f130bd0;

    public static int x_recycler_more_not = 0x7f130bd1;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f1402da;

    public static int TextAppearance_Compat_Notification_Info = 0x7f1402db;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1402dd;

    public static int TextAppearance_Compat_Notification_Time = 0x7f1402e0;

    public static int TextAppearance_Compat_Notification_Title = 0x7f1402e2;

    public static int Widget_Compat_NotificationActionContainer = 0x7f140475;

    public static int Widget_Compat_NotificationActionText = 0x7f140476;

    public static int Widget_Support_CoordinatorLayout = 0x7f1405ae;

    private style() {
    }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 0x00000003;

    public static int ColorStateListItem_android_alpha = 0x00000001;

    public static int ColorStateListItem_android_color = 0x00000000;

    public static int ColorStateListItem_android_lStar = 0x00000002;

    public static int ColorStateListItem_lStar = 0x00000004;

    public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;

    public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;

    public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;

    public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;

    public static int CoordinatorLayout_keylines = 0x00000000;

    public static int CoordinatorLayout_statusBarBackground = 0x00000001;

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

    public static int FontFamily_fontProviderPackage = 0x00000005;

    public static int FontFamily_fontProviderQuery = 0x00000006;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

    public static int GradientColorItem_android_color = 0x00000000;

    public static int GradientColorItem_android_offset = 0x00000001;

    public static int GradientColor_android_centerColor = 0x00000007;

    public static int GradientColor_android_centerX = 0x00000003;

    public static int GradientColor_android_centerY = 0x00000004;

    public static int GradientColor_android_endColor = 0x00000001;

    public static int GradientColor_android_endX = 0x0000000a;

    public static int GradientColor_android_endY = 0x0000000b;

    public static int GradientColor_android_gradientRadius = 0x00000005;

    public static int GradientColor_android_startColor = 0x00000000;

    public static int GradientColor_android_startX = 0x00000008;

    public static int GradientColor_android_startY = 0x00000009;

    public static int GradientColor_android_tileMode = 0x00000006;

    public static int GradientColor_android_type = 0x00000002;

    public static int RecyclerView_android_clipToPadding = 0x00000001;

    public static int RecyclerView_android_descendantFocusability = 0x00000002;

    public static int RecyclerView_android_orientation = 0x00000000;

    public static int RecyclerView_fastScrollEnabled = 0x00000003;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;

    public static int RecyclerView_layoutManager = 0x00000008;

    public static int RecyclerView_reverseLayout = 0x00000009;

    public static int RecyclerView_spanCount = 0x0000000a;

    public static int RecyclerView_stackFromEnd = 0x0000000b;

    public static int SwipeMenuLayout_contentViewId = 0x00000000;

    public static int SwipeMenuLayout_leftViewId = 0x00000001;

    public static int SwipeMenuLayout_rightViewId = 0x00000002;

    public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969506};

    public static int[] CoordinatorLayout = new int[]{2130969505, 2130970450};

    public static int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969526, 2130969527, 2130969528, 2130969577, 2130969590, 2130969591};

    public static int[] FontFamily = new int[]{2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332};

    public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969323, 2130969333, 2130969334, 2130969335, 2130970781};

    public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = new int[]{16843173, 16844052};

    public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969524, 2130970185, 2130970342, 2130970430};

    public static int[] SwipeMenuLayout = new int[]{2130969024, 2130969608, 2130970190};

    private styleable() {
    }
  }
}
