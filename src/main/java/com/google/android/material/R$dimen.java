/*
 * Maps each name to a fixed int value through a table of public static final int constants, with
 * no methods, no shared state and no order of calls. Callers read a field by name and get its
 * literal value; nothing is computed at run time. All values share the upper half 0x7f07, and they
 * rise down the list as the names run in character order, with jumps between some neighbours. Each
 * field is a constant variable, so javac copies its value into any class that reads it, and a
 * changed value reaches other classes only after they are recompiled.
 */
package com.google.android.material;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, and an instance would carry no fields of its own. All 344 fields are
 * constant expressions, so they can serve as case labels in a switch statement.
 */
public final class R$dimen {
    /**
     * Opens a run of 78 fields, through abc_text_size_title_material_toolbar, whose values go up
     * by exactly one per line: 0x7f0702f8 plus 77 gives 0x7f070345. In decimal this first value is
     * 2131165944, because 0x7f070000 is 2131165184 and 0x2f8 adds 760. That decimal form is what
     * appears when the int is printed.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
    public static final int abc_action_bar_default_height_material = 0x7f0702fa;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
    public static final int abc_action_bar_elevation_material = 0x7f0702fd;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
    public static final int abc_action_bar_stacked_max_height = 0x7f070301;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
    public static final int abc_action_button_min_height_material = 0x7f070305;
    public static final int abc_action_button_min_width_material = 0x7f070306;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
    public static final int abc_alert_dialog_button_dimen = 0x7f070309;
    public static final int abc_button_inset_horizontal_material = 0x7f07030a;
    public static final int abc_button_inset_vertical_material = 0x7f07030b;
    public static final int abc_button_padding_horizontal_material = 0x7f07030c;
    public static final int abc_button_padding_vertical_material = 0x7f07030d;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;
    public static final int abc_config_prefDialogWidth = 0x7f07030f;
    public static final int abc_control_corner_material = 0x7f070310;
    public static final int abc_control_inset_material = 0x7f070311;
    public static final int abc_control_padding_material = 0x7f070312;
    public static final int abc_dialog_corner_radius_material = 0x7f070313;
    public static final int abc_dialog_fixed_height_major = 0x7f070314;
    public static final int abc_dialog_fixed_height_minor = 0x7f070315;
    public static final int abc_dialog_fixed_width_major = 0x7f070316;
    public static final int abc_dialog_fixed_width_minor = 0x7f070317;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
    public static final int abc_dialog_min_width_major = 0x7f07031a;
    public static final int abc_dialog_min_width_minor = 0x7f07031b;
    public static final int abc_dialog_padding_material = 0x7f07031c;
    public static final int abc_dialog_padding_top_material = 0x7f07031d;
    public static final int abc_dialog_title_divider_material = 0x7f07031e;
    public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
    public static final int abc_disabled_alpha_material_light = 0x7f070320;
    public static final int abc_dropdownitem_icon_width = 0x7f070321;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070322;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
    public static final int abc_edit_text_inset_top_material = 0x7f070326;
    public static final int abc_floating_window_z = 0x7f070327;
    public static final int abc_list_item_height_large_material = 0x7f070328;
    public static final int abc_list_item_height_material = 0x7f070329;
    public static final int abc_list_item_height_small_material = 0x7f07032a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
    public static final int abc_panel_menu_list_width = 0x7f07032c;
    public static final int abc_progress_bar_height_material = 0x7f07032d;
    public static final int abc_search_view_preferred_height = 0x7f07032e;
    public static final int abc_search_view_preferred_width = 0x7f07032f;
    public static final int abc_seekbar_track_background_height_material = 0x7f070330;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
    public static final int abc_select_dialog_padding_start_material = 0x7f070332;
    public static final int abc_switch_padding = 0x7f070333;
    public static final int abc_text_size_body_1_material = 0x7f070334;
    public static final int abc_text_size_body_2_material = 0x7f070335;
    public static final int abc_text_size_button_material = 0x7f070336;
    public static final int abc_text_size_caption_material = 0x7f070337;
    public static final int abc_text_size_display_1_material = 0x7f070338;
    public static final int abc_text_size_display_2_material = 0x7f070339;
    public static final int abc_text_size_display_3_material = 0x7f07033a;
    public static final int abc_text_size_display_4_material = 0x7f07033b;
    public static final int abc_text_size_headline_material = 0x7f07033c;
    public static final int abc_text_size_large_material = 0x7f07033d;
    public static final int abc_text_size_medium_material = 0x7f07033e;
    public static final int abc_text_size_menu_header_material = 0x7f07033f;
    public static final int abc_text_size_menu_material = 0x7f070340;
    public static final int abc_text_size_small_material = 0x7f070341;
    public static final int abc_text_size_subhead_material = 0x7f070342;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
    public static final int abc_text_size_title_material = 0x7f070344;
    public static final int abc_text_size_title_material_toolbar = 0x7f070345;
    /**
     * Takes the value right after the run above, 0x7f070345 plus one, so the step of one still
     * holds here.
     */
    public static final int action_bar_size = 0x7f070346;
    /**
     * The step breaks here: 0x7f07034a is four more than 0x7f070346. Code must not assume that
     * adjacent fields differ by one, and must not derive one value from another by adding an
     * offset.
     */
    public static final int appcompat_dialog_background_inset = 0x7f07034a;
    /**
     * Three consecutive values, 0x7f070354 to 0x7f070356, come after a jump of ten from
     * 0x7f07034a.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070354;
    public static final int cardview_default_elevation = 0x7f070355;
    public static final int cardview_default_radius = 0x7f070356;
    /**
     * Starts seven consecutive values, 0x7f07035a to 0x7f070360. The next field,
     * default_dimension, continues the run at 0x7f070361.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07035a;
    public static final int compat_button_inset_vertical_material = 0x7f07035b;
    public static final int compat_button_padding_horizontal_material = 0x7f07035c;
    public static final int compat_button_padding_vertical_material = 0x7f07035d;
    public static final int compat_control_corner_material = 0x7f07035e;
    public static final int compat_notification_large_icon_max_height = 0x7f07035f;
    public static final int compat_notification_large_icon_max_width = 0x7f070360;
    public static final int default_dimension = 0x7f070361;
    /**
     * Starts 46 consecutive values through design_textinput_caption_translate_y, from 0x7f070368
     * to 0x7f070395, a span of 0x2d (45) plus the first. It follows a jump of seven from
     * 0x7f070361.
     */
    public static final int design_appbar_elevation = 0x7f070368;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070369;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f07036a;
    public static final int design_bottom_navigation_active_text_size = 0x7f07036b;
    public static final int design_bottom_navigation_elevation = 0x7f07036c;
    public static final int design_bottom_navigation_height = 0x7f07036d;
    public static final int design_bottom_navigation_icon_size = 0x7f07036e;
    public static final int design_bottom_navigation_item_max_width = 0x7f07036f;
    public static final int design_bottom_navigation_item_min_width = 0x7f070370;
    public static final int design_bottom_navigation_margin = 0x7f070371;
    public static final int design_bottom_navigation_shadow_height = 0x7f070372;
    public static final int design_bottom_navigation_text_size = 0x7f070373;
    public static final int design_bottom_sheet_elevation = 0x7f070374;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070375;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070376;
    public static final int design_fab_border_width = 0x7f070377;
    public static final int design_fab_elevation = 0x7f070378;
    public static final int design_fab_image_size = 0x7f070379;
    public static final int design_fab_size_mini = 0x7f07037a;
    public static final int design_fab_size_normal = 0x7f07037b;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07037c;
    public static final int design_fab_translation_z_pressed = 0x7f07037d;
    public static final int design_navigation_elevation = 0x7f07037e;
    public static final int design_navigation_icon_padding = 0x7f07037f;
    public static final int design_navigation_icon_size = 0x7f070380;
    public static final int design_navigation_item_horizontal_padding = 0x7f070381;
    public static final int design_navigation_item_icon_padding = 0x7f070382;
    public static final int design_navigation_max_width = 0x7f070383;
    public static final int design_navigation_padding_bottom = 0x7f070384;
    public static final int design_navigation_separator_vertical_padding = 0x7f070385;
    public static final int design_snackbar_action_inline_max_width = 0x7f070386;
    public static final int design_snackbar_action_text_color_alpha = 0x7f070387;
    public static final int design_snackbar_background_corner_radius = 0x7f070388;
    public static final int design_snackbar_elevation = 0x7f070389;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f07038a;
    public static final int design_snackbar_max_width = 0x7f07038b;
    public static final int design_snackbar_min_width = 0x7f07038c;
    public static final int design_snackbar_padding_horizontal = 0x7f07038d;
    public static final int design_snackbar_padding_vertical = 0x7f07038e;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07038f;
    public static final int design_snackbar_text_size = 0x7f070390;
    public static final int design_tab_max_width = 0x7f070391;
    public static final int design_tab_scrollable_min_width = 0x7f070392;
    public static final int design_tab_text_size = 0x7f070393;
    public static final int design_tab_text_size_2line = 0x7f070394;
    public static final int design_textinput_caption_translate_y = 0x7f070395;
    /**
     * These two fields continue the previous run without a break, at 0x7f070396 and 0x7f070397,
     * even though their names start differently.
     */
    public static final int disabled_alpha_material_dark = 0x7f070396;
    public static final int disabled_alpha_material_light = 0x7f070397;
    /**
     * The largest jump so far: 0x7f0703bd is 0x26, or 38, above 0x7f070397. The three values from
     * here to 0x7f0703bf are consecutive.
     */
    public static final int fastscroll_default_thickness = 0x7f0703bd;
    public static final int fastscroll_margin = 0x7f0703be;
    public static final int fastscroll_minimum_range = 0x7f0703bf;
    /**
     * Seven consecutive values, 0x7f0703ca to 0x7f0703d0, start eleven above the last value before
     * them, 0x7f0703bf.
     */
    public static final int highlight_alpha_material_colored = 0x7f0703ca;
    public static final int highlight_alpha_material_dark = 0x7f0703cb;
    public static final int highlight_alpha_material_light = 0x7f0703cc;
    public static final int hint_alpha_material_dark = 0x7f0703cd;
    public static final int hint_alpha_material_light = 0x7f0703ce;
    public static final int hint_pressed_alpha_material_dark = 0x7f0703cf;
    public static final int hint_pressed_alpha_material_light = 0x7f0703d0;
    /**
     * Three consecutive values, 0x7f0703d8 to 0x7f0703da, after a jump of eight from 0x7f0703d0.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703d8;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703d9;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703da;
    /**
     * Five consecutive values, 0x7f0703de to 0x7f0703e2, starting four above 0x7f0703da.
     */
    public static final int material_emphasis_disabled = 0x7f0703de;
    public static final int material_emphasis_high_type = 0x7f0703df;
    public static final int material_emphasis_medium = 0x7f0703e0;
    public static final int material_text_view_test_line_height = 0x7f0703e1;
    public static final int material_text_view_test_line_height_override = 0x7f0703e2;
    /**
     * Begins the longest unbroken run in the class: 163 fields through
     * mtrl_transition_shared_axis_slide_distance, from 0x7f07042e to 0x7f0704d0, a span of 0xa2 or
     * 162. The gap before it is 0x4c, or 76, from 0x7f0703e2.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07042e;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f07042f;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070430;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070431;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070432;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070433;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070434;
    public static final int mtrl_badge_radius = 0x7f070435;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070436;
    public static final int mtrl_badge_text_size = 0x7f070437;
    public static final int mtrl_badge_with_text_radius = 0x7f070438;
    /**
     * The order follows character codes and does not ignore case. Capital O (0x4f) sorts before
     * underscore (0x5f), so fabOffsetEndMode comes ahead of fab_bottom_margin and takes the lower
     * value, 0x7f070439.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070439;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07043a;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07043b;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07043c;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07043d;
    public static final int mtrl_bottomappbar_height = 0x7f07043e;
    public static final int mtrl_btn_corner_radius = 0x7f07043f;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070440;
    public static final int mtrl_btn_disabled_elevation = 0x7f070441;
    public static final int mtrl_btn_disabled_z = 0x7f070442;
    public static final int mtrl_btn_elevation = 0x7f070443;
    public static final int mtrl_btn_focused_z = 0x7f070444;
    public static final int mtrl_btn_hovered_z = 0x7f070445;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f070446;
    public static final int mtrl_btn_icon_padding = 0x7f070447;
    public static final int mtrl_btn_inset = 0x7f070448;
    public static final int mtrl_btn_letter_spacing = 0x7f070449;
    public static final int mtrl_btn_padding_bottom = 0x7f07044a;
    public static final int mtrl_btn_padding_left = 0x7f07044b;
    public static final int mtrl_btn_padding_right = 0x7f07044c;
    public static final int mtrl_btn_padding_top = 0x7f07044d;
    public static final int mtrl_btn_pressed_z = 0x7f07044e;
    public static final int mtrl_btn_stroke_size = 0x7f07044f;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070450;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070451;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070452;
    public static final int mtrl_btn_text_size = 0x7f070453;
    public static final int mtrl_btn_z = 0x7f070454;
    /**
     * Still inside the single run: 0x7f070455 is 0x27, or 39, above the run's start 0x7f07042e.
     * That matches the 39 fields between that start and this line.
     */
    public static final int mtrl_calendar_action_height = 0x7f070455;
    public static final int mtrl_calendar_action_padding = 0x7f070456;
    public static final int mtrl_calendar_bottom_padding = 0x7f070457;
    public static final int mtrl_calendar_content_padding = 0x7f070458;
    public static final int mtrl_calendar_day_corner = 0x7f070459;
    public static final int mtrl_calendar_day_height = 0x7f07045a;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f07045b;
    public static final int mtrl_calendar_day_today_stroke = 0x7f07045c;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f07045d;
    public static final int mtrl_calendar_day_width = 0x7f07045e;
    public static final int mtrl_calendar_days_of_week_height = 0x7f07045f;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070460;
    public static final int mtrl_calendar_header_content_padding = 0x7f070461;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070462;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070463;
    public static final int mtrl_calendar_header_height = 0x7f070464;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f070465;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f070466;
    public static final int mtrl_calendar_header_text_padding = 0x7f070467;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070468;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070469;
    public static final int mtrl_calendar_landscape_header_width = 0x7f07046a;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07046b;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f07046c;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f07046d;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f07046e;
    public static final int mtrl_calendar_navigation_height = 0x7f07046f;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070470;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070471;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070472;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070473;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070474;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070475;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f070476;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f070477;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070478;
    public static final int mtrl_calendar_year_corner = 0x7f070479;
    public static final int mtrl_calendar_year_height = 0x7f07047a;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f07047b;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f07047c;
    public static final int mtrl_calendar_year_width = 0x7f07047d;
    public static final int mtrl_card_checked_icon_margin = 0x7f07047e;
    public static final int mtrl_card_checked_icon_size = 0x7f07047f;
    public static final int mtrl_card_corner_radius = 0x7f070480;
    public static final int mtrl_card_dragged_z = 0x7f070481;
    public static final int mtrl_card_elevation = 0x7f070482;
    public static final int mtrl_card_spacing = 0x7f070483;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070484;
    public static final int mtrl_chip_text_size = 0x7f070485;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f070486;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070487;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070488;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070489;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f07048a;
    public static final int mtrl_extended_fab_corner_radius = 0x7f07048b;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f07048c;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f07048d;
    public static final int mtrl_extended_fab_elevation = 0x7f07048e;
    public static final int mtrl_extended_fab_end_padding = 0x7f07048f;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070490;
    public static final int mtrl_extended_fab_icon_size = 0x7f070491;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070492;
    public static final int mtrl_extended_fab_min_height = 0x7f070493;
    public static final int mtrl_extended_fab_min_width = 0x7f070494;
    public static final int mtrl_extended_fab_start_padding = 0x7f070495;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070496;
    public static final int mtrl_extended_fab_top_padding = 0x7f070497;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070498;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070499;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07049a;
    public static final int mtrl_fab_elevation = 0x7f07049b;
    public static final int mtrl_fab_min_touch_target = 0x7f07049c;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07049d;
    public static final int mtrl_fab_translation_z_pressed = 0x7f07049e;
    public static final int mtrl_high_ripple_default_alpha = 0x7f07049f;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f0704a0;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0704a1;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0704a2;
    public static final int mtrl_large_touch_target = 0x7f0704a3;
    public static final int mtrl_low_ripple_default_alpha = 0x7f0704a4;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f0704a5;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0704a6;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0704a7;
    public static final int mtrl_min_touch_target_size = 0x7f0704a8;
    public static final int mtrl_navigation_elevation = 0x7f0704a9;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0704aa;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0704ab;
    public static final int mtrl_navigation_item_icon_size = 0x7f0704ac;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0704ad;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0704ae;
    /**
     * As a check that the run has no gaps, 0x7f0704af minus 0x7f07042e is 0x81, or 129, which
     * equals the number of fields from the run's start up to this one.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f0704af;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0704b0;
    public static final int mtrl_shape_corner_size_small_component = 0x7f0704b1;
    public static final int mtrl_slider_halo_radius = 0x7f0704b2;
    public static final int mtrl_slider_label_padding = 0x7f0704b3;
    public static final int mtrl_slider_label_radius = 0x7f0704b4;
    public static final int mtrl_slider_label_square_side = 0x7f0704b5;
    public static final int mtrl_slider_thumb_elevation = 0x7f0704b6;
    public static final int mtrl_slider_thumb_radius = 0x7f0704b7;
    public static final int mtrl_slider_track_height = 0x7f0704b8;
    public static final int mtrl_slider_track_side_padding = 0x7f0704b9;
    public static final int mtrl_slider_track_top = 0x7f0704ba;
    public static final int mtrl_slider_widget_height = 0x7f0704bb;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0704bc;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0704bd;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0704be;
    public static final int mtrl_snackbar_margin = 0x7f0704bf;
    public static final int mtrl_switch_thumb_elevation = 0x7f0704c0;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0704c1;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0704c2;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0704c3;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0704c4;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0704c5;
    public static final int mtrl_textinput_counter_margin_start = 0x7f0704c6;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0704c7;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0704c8;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0704c9;
    public static final int mtrl_toolbar_default_height = 0x7f0704ca;
    /**
     * Mixed-case names such as arrowSize, cornerSize and minHeight keep the same character-code
     * order. Lowercase 'a' (0x61) sorts after underscore, so these follow
     * mtrl_toolbar_default_height.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f0704cb;
    public static final int mtrl_tooltip_cornerSize = 0x7f0704cc;
    public static final int mtrl_tooltip_minHeight = 0x7f0704cd;
    public static final int mtrl_tooltip_minWidth = 0x7f0704ce;
    public static final int mtrl_tooltip_padding = 0x7f0704cf;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0704d0;
    /**
     * Continues the previous run with no jump, 0x7f0704d1 following 0x7f0704d0. The run then goes
     * on for fifteen values to 0x7f0704df, so the last field before the next gap lies 177 above
     * 0x7f07042e.
     */
    public static final int notification_action_icon_size = 0x7f0704d1;
    public static final int notification_action_text_size = 0x7f0704d2;
    public static final int notification_big_circle_margin = 0x7f0704d3;
    public static final int notification_content_margin_start = 0x7f0704d4;
    public static final int notification_large_icon_height = 0x7f0704d5;
    public static final int notification_large_icon_width = 0x7f0704d6;
    public static final int notification_main_column_padding_top = 0x7f0704d7;
    public static final int notification_media_narrow_margin = 0x7f0704d8;
    public static final int notification_right_icon_size = 0x7f0704d9;
    public static final int notification_right_side_padding_top = 0x7f0704da;
    public static final int notification_small_icon_background_padding = 0x7f0704db;
    public static final int notification_small_icon_size_as_large = 0x7f0704dc;
    public static final int notification_subtext_size = 0x7f0704dd;
    public static final int notification_top_pad = 0x7f0704de;
    public static final int notification_top_pad_large_text = 0x7f0704df;
    /**
     * Stands alone between two gaps. It is 0x0d, or 13, above 0x7f0704df, and the next value is
     * three above it.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0704ec;
    /**
     * The last run holds eight consecutive values, 0x7f0704ef to 0x7f0704f6.
     */
    public static final int tooltip_corner_radius = 0x7f0704ef;
    public static final int tooltip_horizontal_padding = 0x7f0704f0;
    public static final int tooltip_margin = 0x7f0704f1;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0704f2;
    public static final int tooltip_precise_anchor_threshold = 0x7f0704f3;
    public static final int tooltip_vertical_padding = 0x7f0704f4;
    public static final int tooltip_y_offset_non_touch = 0x7f0704f5;
    /**
     * The highest value in the class is 2131166454 in decimal: 0x7f070000 is 2131165184, and 0x4f6
     * adds 1270. Every value here lies between 0x7f0702f8 and this one. All of them are positive,
     * because a top byte of 0x7f leaves the int sign bit clear.
     */
    public static final int tooltip_y_offset_touch = 0x7f0704f6;
}
