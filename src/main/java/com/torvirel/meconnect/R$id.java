package com.torvirel.meconnect;

/**
 * Each constant is the build-time integer handle for a view or other id declared in the app's
 * resources. Code passes it to calls such as findViewById or to layout rules, never the name. The
 * class is final and holds only constants, so it is never instantiated or extended. Entries are
 * sorted by name, and each value is one more than the one before it.
 */
public final class R$id {
    /**
     * The first value is 2131361792, which is 0x7F0A0000. In the Android resource id layout
     * 0xPPTTEEEE, the high byte 0x7F marks the application's own package and the next byte is the
     * type. The low 16 bits count entries from 0, so ALT is entry 0. Because these fields are
     * static final int compile-time constants, Java copies their values into every class that
     * reads them. Changing a value here without recompiling those classes leaves them holding the
     * old number.
     */
    public static final int ALT = 2131361792;
    public static final int ARGB_4444 = 2131361793;
    public static final int ARGB_8888 = 2131361794;
    /**
     * Names are case-sensitive, so "Accordion" here and "accordion" further down are two separate
     * ids with different values, 2131361795 and 2131361876. Renaming either to match the other
     * would collide.
     */
    public static final int Accordion = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    public static final int Background2Foreground = 2131361798;
    public static final int CTRL = 2131361799;
    public static final int CropOverlayView = 2131361800;
    public static final int CropProgressBar = 2131361801;
    public static final int CubeIn = 2131361802;
    public static final int Default = 2131361803;
    public static final int DepthPage = 2131361804;
    public static final int DoneCard = 2131361805;
    public static final int DoneText = 2131361806;
    public static final int DrawerLayout = 2131361807;
    /**
     * The "Emp_" names sort with the other names that start in upper case. That is why they sit
     * between "DrawerLayout" and "FUNCTION" and not near the lower-case "e" names.
     */
    public static final int Emp_Dateisssue = 2131361808;
    public static final int Emp_Emergency_contactno = 2131361809;
    public static final int Emp_blood_grp = 2131361810;
    public static final int Emp_card_dob = 2131361811;
    public static final int Emp_empcode = 2131361812;
    public static final int Emp_joindate = 2131361813;
    public static final int FUNCTION = 2131361814;
    public static final int Fade = 2131361815;
    public static final int FlipHorizontal = 2131361816;
    public static final int FlipPage = 2131361817;
    public static final int Foreground2Background = 2131361818;
    public static final int ImageView_image = 2131361819;
    public static final int InEdConfirmPassword = 2131361820;
    public static final int InEdNewPassword = 2131361821;
    public static final int LeaveRequestParent = 2131361822;
    public static final int LinearLayout01 = 2131361823;
    public static final int LinearLayout1 = 2131361824;
    public static final int META = 2131361825;
    public static final int RGB_565 = 2131361826;
    public static final int RotateDown = 2131361827;
    public static final int RotateUp = 2131361828;
    public static final int SHIFT = 2131361829;
    public static final int SYM = 2131361830;
    public static final int Stack = 2131361831;
    public static final int TOP_END = 2131361832;
    public static final int TOP_START = 2131361833;
    public static final int Tablet = 2131361834;
    public static final int ZoomIn = 2131361835;
    public static final int ZoomOut = 2131361836;
    public static final int ZoomOutSlide = 2131361837;
    /**
     * This is the first name starting with a lower-case letter. The order is by character code, so
     * every name starting with an upper-case letter (A–Z) comes before any starting with a
     * lower-case one. That is why "ZoomOutSlide" directly precedes "abc".
     */
    public static final int abc = 2131361838;
    public static final int abcdid = 2131361839;
    public static final int accelerate = 2131361840;
    public static final int accelerateDecelerate = 2131361841;
    public static final int accept = 2131361842;
    public static final int accessibility_action_clickable_span = 2131361843;
    /**
     * The numbered accessibility actions are sorted as strings, not as numbers. Action 0 is
     * followed by 1, then 10 through 19, and only then 2. So the value of
     * "accessibility_custom_action_2" (2131361856) is not "accessibility_custom_action_0" plus 2.
     * It also cannot be computed from the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131361844;
    public static final int accessibility_custom_action_1 = 2131361845;
    public static final int accessibility_custom_action_10 = 2131361846;
    public static final int accessibility_custom_action_11 = 2131361847;
    public static final int accessibility_custom_action_12 = 2131361848;
    public static final int accessibility_custom_action_13 = 2131361849;
    public static final int accessibility_custom_action_14 = 2131361850;
    public static final int accessibility_custom_action_15 = 2131361851;
    public static final int accessibility_custom_action_16 = 2131361852;
    public static final int accessibility_custom_action_17 = 2131361853;
    public static final int accessibility_custom_action_18 = 2131361854;
    public static final int accessibility_custom_action_19 = 2131361855;
    /**
     * Action 2 lands after 19, which gives it 2131361856 rather than 2131361846. Any loop that
     * derives these ids by adding an index to action 0 would pick the wrong constants.
     */
    public static final int accessibility_custom_action_2 = 2131361856;
    public static final int accessibility_custom_action_20 = 2131361857;
    public static final int accessibility_custom_action_21 = 2131361858;
    public static final int accessibility_custom_action_22 = 2131361859;
    public static final int accessibility_custom_action_23 = 2131361860;
    public static final int accessibility_custom_action_24 = 2131361861;
    public static final int accessibility_custom_action_25 = 2131361862;
    public static final int accessibility_custom_action_26 = 2131361863;
    public static final int accessibility_custom_action_27 = 2131361864;
    public static final int accessibility_custom_action_28 = 2131361865;
    public static final int accessibility_custom_action_29 = 2131361866;
    public static final int accessibility_custom_action_3 = 2131361867;
    public static final int accessibility_custom_action_30 = 2131361868;
    public static final int accessibility_custom_action_31 = 2131361869;
    public static final int accessibility_custom_action_4 = 2131361870;
    public static final int accessibility_custom_action_5 = 2131361871;
    public static final int accessibility_custom_action_6 = 2131361872;
    public static final int accessibility_custom_action_7 = 2131361873;
    public static final int accessibility_custom_action_8 = 2131361874;
    public static final int accessibility_custom_action_9 = 2131361875;
    public static final int accordion = 2131361876;
    public static final int action = 2131361877;
    public static final int action0 = 2131361878;
    public static final int action_bar = 2131361879;
    public static final int action_bar_activity_content = 2131361880;
    public static final int action_bar_container = 2131361881;
    public static final int action_bar_root = 2131361882;
    public static final int action_bar_spinner = 2131361883;
    public static final int action_bar_subtitle = 2131361884;
    public static final int action_bar_title = 2131361885;
    public static final int action_by = 2131361886;
    public static final int action_container = 2131361887;
    public static final int action_context_bar = 2131361888;
    public static final int action_date = 2131361889;
    public static final int action_divider = 2131361890;
    public static final int action_image = 2131361891;
    public static final int action_menu_divider = 2131361892;
    public static final int action_menu_presenter = 2131361893;
    public static final int action_mode_bar = 2131361894;
    public static final int action_mode_bar_stub = 2131361895;
    public static final int action_mode_close_button = 2131361896;
    public static final int action_person_add = 2131361897;
    public static final int action_required = 2131361898;
    public static final int action_required1 = 2131361899;
    public static final int action_required2 = 2131361900;
    public static final int action_required_Grp_recycler = 2131361901;
    public static final int action_required_certificate_type = 2131361902;
    public static final int action_required_cv = 2131361903;
    public static final int action_required_recycler = 2131361904;
    public static final int action_required_year = 2131361905;
    public static final int action_tab = 2131361906;
    public static final int action_text = 2131361907;
    public static final int action_tv = 2131361908;
    public static final int action_vpager = 2131361909;
    public static final int actions = 2131361910;
    public static final int activities = 2131361911;
    public static final int activity = 2131361912;
    public static final int activity_bar_chart = 2131361913;
    public static final int activity_chooser_view_content = 2131361914;
    public static final int activity_found = 2131361915;
    public static final int activity_icon = 2131361916;
    public static final int activity_linear = 2131361917;
    public static final int activity_listview = 2131361918;
    public static final int activity_name = 2131361919;
    public static final int activity_seek_clarification = 2131361920;
    public static final int activity_type = 2131361921;
    public static final int actual_duration = 2131361922;
    public static final int actual_duration_lable = 2131361923;
    public static final int add = 2131361924;
    public static final int add_button = 2131361925;
    public static final int add_doc = 2131361926;
    public static final int additional_advance = 2131361927;
    public static final int address = 2131361928;
    public static final int addressConstraintLayout = 2131361929;
    public static final int address_en = 2131361930;
    public static final int address_hi = 2131361931;
    public static final int address_mr = 2131361932;
    public static final int address_value_en = 2131361933;
    public static final int address_value_hi = 2131361934;
    public static final int address_value_mr = 2131361935;
    public static final int adjust_height = 2131361936;
    public static final int adjust_width = 2131361937;
    public static final int advance_cv = 2131361938;
    public static final int advance_cv_details = 2131361939;
    public static final int advance_ll = 2131361940;
    public static final int advance_txt = 2131361941;
    /**
     * These guideline names differ in more than their suffix ("text" against "txt"). Each is a
     * separate id and must be referenced by its exact spelling.
     */
    public static final int age_group_text_divider_horizontal_guideline_one = 2131361942;
    public static final int age_group_text_divider_vertical_guideline_start = 2131361943;
    public static final int age_group_txt_divider_vertical_guideline_end = 2131361944;
    public static final int age_switcher_layout = 2131361945;
    public static final int airline = 2131361946;
    public static final int alertTitle = 2131361947;
    public static final int all = 2131361948;
    public static final int alternate = 2131361949;
    public static final int always = 2131361950;
    public static final int amendment_remarks = 2131361951;
    public static final int amount = 2131361952;
    public static final int amountLinear = 2131361953;
    public static final int amount_lable = 2131361954;
    public static final int ampm_hitspace = 2131361955;
    public static final int ampm_label = 2131361956;
    public static final int animator = 2131361957;
    public static final int another_video_layout = 2131361958;
    public static final int anticipate = 2131361959;
    public static final int anticipateOvershoot = 2131361960;
    public static final int apc_review_checkbox = 2131361961;
    public static final int apc_review_edit = 2131361962;
    public static final int appBarLayout = 2131361963;
    public static final int appCompatImageView = 2131361964;
    public static final int appCompatImageView2 = 2131361965;
    public static final int app_bar_image = 2131361966;
    public static final int appbar = 2131361967;
    public static final int approching_gateway = 2131361968;
    public static final int approval_date = 2131361969;
    public static final int approval_date_lable = 2131361970;
    public static final int approval_date_txt = 2131361971;
    public static final int approval_list_recycler = 2131361972;
    public static final int approval_status = 2131361973;
    public static final int approval_status_recycler = 2131361974;
    public static final int approval_user_name_txt = 2131361975;
    public static final int approve = 2131361976;
    public static final int approve_reject = 2131361977;
    public static final int approve_reject_ll = 2131361978;
    public static final int approved_amount_value_txt = 2131361979;
    public static final int approved_by_ll = 2131361980;
    public static final int approved_by_tv = 2131361981;
    public static final int approved_by_tv_frag = 2131361982;
    public static final int approved_by_view = 2131361983;
    public static final int approved_certificate_sp = 2131361984;
    public static final int approved_certificate_year = 2131361985;
    public static final int approved_certificates = 2131361986;
    public static final int approved_certificates1 = 2131361987;
    public static final int approved_certificates2 = 2131361988;
    public static final int approved_certificates_recycler = 2131361989;
    public static final int approved_radio_button = 2131361990;
    public static final int approver = 2131361991;
    public static final int apqp_icon = 2131361992;
    public static final int apqp_linear = 2131361993;
    public static final int apqp_text = 2131361994;
    public static final int aproved_rejected_radio_group = 2131361995;
    public static final int arc_left = 2131361996;
    public static final int arc_right = 2131361997;
    public static final int arc_top_left = 2131361998;
    public static final int arc_top_right = 2131361999;
    public static final int arr1 = 2131362000;
    public static final int arrival = 2131362001;
    public static final int arrival_date = 2131362002;
    public static final int arrival_time = 2131362003;
    public static final int arrow = 2131362004;
    public static final int arrow1 = 2131362005;
    public static final int arrow12 = 2131362006;
    public static final int arrow13 = 2131362007;
    public static final int arrow2 = 2131362008;
    public static final int arrow21 = 2131362009;
    public static final int arrow3 = 2131362010;
    public static final int arrow31 = 2131362011;
    public static final int arrow4 = 2131362012;
    public static final int arrow41 = 2131362013;
    public static final int arrow5 = 2131362014;
    public static final int arrow6 = 2131362015;
    public static final int arrow61 = 2131362016;
    public static final int arrow7 = 2131362017;
    public static final int arrow71 = 2131362018;
    public static final int arrow8 = 2131362019;
    public static final int arrow_indicator = 2131362020;
    public static final int arrow_iv = 2131362021;
    public static final int associate_id = 2131362022;
    public static final int associate_name = 2131362023;
    public static final int async = 2131362024;
    public static final int attachment = 2131362025;
    public static final int attachment_count = 2131362026;
    public static final int attachment_cv = 2131362027;
    public static final int attachment_label = 2131362028;
    public static final int attachment_ll = 2131362029;
    public static final int attachment_name = 2131362030;
    public static final int attachment_path = 2131362031;
    public static final int attachment_recycler = 2131362032;
    public static final int auto = 2131362033;
    public static final int autoCompletePolicies = 2131362034;
    public static final int autoCompleteTextView1 = 2131362035;
    public static final int availBalLabel = 2131362036;
    public static final int avg_lable = 2131362037;
    public static final int avg_weight = 2131362038;
    public static final int awardAmmountText = 2131362039;
    public static final int awardDateText = 2131362040;
    public static final int awardTypeName = 2131362041;
    public static final int award_amount = 2131362042;
    public static final int award_amount_colon = 2131362043;
    public static final int award_amount_text = 2131362044;
    public static final int award_name = 2131362045;
    public static final int awarded_date = 2131362046;
    public static final int awards_type_sp = 2131362047;
    public static final int back = 2131362048;
    public static final int back_btn_img = 2131362049;
    public static final int back_ll = 2131362050;
    public static final int back_tiny = 2131362051;
    public static final int balance_tv = 2131362052;
    public static final int balance_value = 2131362053;
    public static final int ball_five = 2131362054;
    public static final int ball_four = 2131362055;
    public static final int ball_one = 2131362056;
    public static final int ball_three = 2131362057;
    public static final int ball_two = 2131362058;
    public static final int barChart = 2131362059;
    public static final int barrier = 2131362060;
    public static final int base_price = 2131362061;
    public static final int battery_level = 2131362062;
    public static final int battery_time_layout = 2131362063;
    public static final int beginning = 2131362064;
    public static final int blinkingText = 2131362065;
    public static final int blocking = 2131362066;
    public static final int bottom = 2131362067;
    public static final int bottom_center = 2131362068;
    public static final int bottom_ll = 2131362069;
    public static final int bottom_progress = 2131362070;
    public static final int bottom_rl = 2131362071;
    public static final int bottom_seek_progress = 2131362072;
    public static final int bounce = 2131362073;
    public static final int brakes = 2131362074;
    public static final int brakes_tr = 2131362075;
    public static final int breathe_disease = 2131362076;
    public static final int breathe_en = 2131362077;
    public static final int breathe_hi = 2131362078;
    public static final int breathe_hindi_disease = 2131362079;
    public static final int breathe_hindi_no = 2131362080;
    public static final int breathe_hindi_yes = 2131362081;
    public static final int breathe_lay = 2131362082;
    public static final int breathe_lay_hindi = 2131362083;
    public static final int breathe_lay_marathi = 2131362084;
    public static final int breathe_marathi_disease = 2131362085;
    public static final int breathe_marathi_no = 2131362086;
    public static final int breathe_marathi_yes = 2131362087;
    public static final int breathe_mr = 2131362088;
    public static final int breathe_no = 2131362089;
    public static final int breathe_value_en = 2131362090;
    public static final int breathe_value_hi = 2131362091;
    public static final int breathe_value_mr = 2131362092;
    public static final int breathe_yes = 2131362093;
    public static final int brightness_progressbar = 2131362094;
    public static final int browser_actions_header_text = 2131362095;
    public static final int browser_actions_menu_item_icon = 2131362096;
    public static final int browser_actions_menu_item_text = 2131362097;
    public static final int browser_actions_menu_items = 2131362098;
    public static final int browser_actions_menu_view = 2131362099;
    public static final int btCancel = 2131362100;
    public static final int btOpenPDf = 2131362101;
    public static final int btSignIN = 2131362102;
    /**
     * "btSignOUT" and "btSignOut" differ only in letter case, so they are two ids, 2131362103 and
     * 2131362104. A layout or lookup that uses one will not find a view tagged with the other.
     */
    public static final int btSignOUT = 2131362103;
    public static final int btSignOut = 2131362104;
    public static final int btSubmit = 2131362105;
    public static final int bt_go = 2131362106;
    public static final int bt_mrg_flexitime_approve = 2131362107;
    public static final int bt_mrg_flexitime_reject = 2131362108;
    public static final int bt_mrg_flexitime_selectAll = 2131362109;
    public static final int bt_mrg_timeinout_approve = 2131362110;
    public static final int bt_mrg_timeinout_reject = 2131362111;
    public static final int bt_mrg_timeinout_selectAll = 2131362112;
    public static final int bt_mrg_timeofandattd_approve = 2131362113;
    public static final int bt_mrg_timeofandattd_reject = 2131362114;
    public static final int bt_mrg_timeofandattd_selectAll = 2131362115;
    public static final int bt_mrg_travel_expense_approve = 2131362116;
    public static final int bt_mrg_travel_expense_reject = 2131362117;
    public static final int bt_mrg_travel_expense_selectAll = 2131362118;
    public static final int bt_submit = 2131362119;
    public static final int btnCam = 2131362120;
    public static final int btnGo = 2131362121;
    public static final int btnICI = 2131362122;
    public static final int btnOverLap = 2131362123;
    public static final int btnSearch = 2131362124;
    public static final int btn_Add = 2131362125;
    public static final int btn_Apply = 2131362126;
    public static final int btn_Close = 2131362127;
    public static final int btn_MyClaimStatus = 2131362128;
    public static final int btn_Submit = 2131362129;
    public static final int btn_ViewCheckList = 2131362130;
    public static final int btn_crop = 2131362131;
    public static final int btn_line_items = 2131362132;
    public static final int btn_ll = 2131362133;
    public static final int btn_preview = 2131362134;
    public static final int btn_rounded = 2131362135;
    public static final int btn_save = 2131362136;
    public static final int btn_seek_clarification = 2131362137;
    public static final int btn_sign_up = 2131362138;
    public static final int btn_status_signature = 2131362139;
    public static final int btn_submit = 2131362140;
    public static final int btn_submitResponse = 2131362141;
    public static final int btn_submit_hi = 2131362142;
    public static final int btn_submit_mr = 2131362143;
    public static final int btn_timesheet_entry = 2131362144;
    public static final int btn_viewmore = 2131362145;
    public static final int btn_viewmore1 = 2131362146;
    public static final int bubbleToolTip = 2131362147;
    public static final int budget_balance = 2131362148;
    public static final int budget_code = 2131362149;
    public static final int budget_tv = 2131362150;
    public static final int budget_value = 2131362151;
    public static final int budgeted = 2131362152;
    public static final int budgeted_lable = 2131362153;
    public static final int business_checkbox = 2131362154;
    public static final int business_edit = 2131362155;
    public static final int button = 2131362156;
    public static final int button1 = 2131362157;
    public static final int button2 = 2131362158;
    public static final int buttonExpand = 2131362159;
    public static final int buttonPanel = 2131362160;
    public static final int cPreview = 2131362161;
    public static final int calendarheader = 2131362162;
    public static final int calender_card = 2131362163;
    public static final int calender_recyclerview = 2131362164;
    public static final int calender_text = 2131362165;
    public static final int callbtn = 2131362166;
    public static final int camera_view = 2131362167;
    public static final int cancel = 2131362168;
    public static final int cancelGiveReward = 2131362169;
    public static final int cancelSendCard = 2131362170;
    public static final int cancelSendCardText = 2131362171;
    public static final int cancel_action = 2131362172;
    public static final int cancel_action_card = 2131362173;
    public static final int cancel_award_redeem = 2131362174;
    public static final int cancel_award_redeem_text = 2131362175;
    public static final int cancel_btn = 2131362176;
    public static final int cancel_button = 2131362177;
    public static final int cancel_dailog = 2131362178;
    public static final int capacity = 2131362179;
    public static final int capacity_tr = 2131362180;
    public static final int captchaInput = 2131362181;
    public static final int card = 2131362182;
    public static final int cardAlertMessage = 2131362183;
    public static final int cardBackground = 2131362184;
    public static final int cardView = 2131362185;
    public static final int cardView2 = 2131362186;
    public static final int cardView3 = 2131362187;
    public static final int cardViewPendingNotification = 2131362188;
    public static final int card_backinfront = 2131362189;
    public static final int card_booking_id = 2131362190;
    public static final int card_front = 2131362191;
    public static final int card_ll = 2131362192;
    public static final int card_mecard = 2131362193;
    public static final int card_ola_uber_approval = 2131362194;
    public static final int card_recycler_view = 2131362195;
    public static final int card_type_group = 2131362196;
    public static final int card_type_sp = 2131362197;
    public static final int card_view = 2131362198;
    public static final int card_view1 = 2131362199;
    public static final int card_view2 = 2131362200;
    public static final int card_view3 = 2131362201;
    public static final int card_view4 = 2131362202;
    public static final int card_view5 = 2131362203;
    public static final int card_view6 = 2131362204;
    public static final int card_view_img = 2131362205;
    public static final int cardview = 2131362206;
    public static final int cardview1 = 2131362207;
    public static final int cardview2 = 2131362208;
    /**
     * The trailing underscore is part of the name. "cardview_" is a different id from "cardview",
     * 2131362209 against 2131362206.
     */
    public static final int cardview_ = 2131362209;
    public static final int cardview_domestic = 2131362210;
    public static final int cardview_global = 2131362211;
    public static final int carousel = 2131362212;
    public static final int carsgroup = 2131362213;
    public static final int categories_cardView = 2131362214;
    public static final int categories_txt = 2131362215;
    public static final int categoryLL = 2131362216;
    public static final int category_lable = 2131362217;
    public static final int category_spinner = 2131362218;
    public static final int cb_company_ct = 2131362219;
    public static final int cb_member = 2131362220;
    public static final int cb_member_ct = 2131362221;
    public static final int cb_mgr_flexi_check = 2131362222;
    public static final int cb_mgr_timeinout_check = 2131362223;
    public static final int cb_mgr_trvl_exp_check = 2131362224;
    public static final int cb_total_ct = 2131362225;
    public static final int cb_vpf_ct = 2131362226;
    public static final int cbhkSetDefault = 2131362227;
    public static final int ccmail_search_et = 2131362228;
    public static final int ccmailrecycler = 2131362229;
    public static final int cell_content_view = 2131362230;
    public static final int cell_title_view = 2131362231;
    public static final int center = 2131362232;
    public static final int centerCrop = 2131362233;
    public static final int centerInside = 2131362234;
    public static final int center_horizontal = 2131362235;
    public static final int center_vertical = 2131362236;
    public static final int center_view = 2131362237;
    public static final int certifcate_approval_status_cv = 2131362238;
    public static final int certificate_imageview = 2131362239;
    public static final int certificate_name_tv = 2131362240;
    public static final int cfo_action_Required_expandable_layout = 2131362241;
    public static final int cfo_approval_status_expandable_layout = 2131362242;
    public static final int cft = 2131362243;
    public static final int cft12 = 2131362244;
    public static final int cft_details_listview = 2131362245;
    public static final int cft_details_sub_listview = 2131362246;
    public static final int cft_function_name = 2131362247;
    /**
     * "cft_listView" and "cft_listview", on the next line, differ only in case and resolve to
     * consecutive but separate values, 2131362248 and 2131362249.
     */
    public static final int cft_listView = 2131362248;
    public static final int cft_listview = 2131362249;
    public static final int cft_mapping = 2131362250;
    public static final int cft_row = 2131362251;
    public static final int cft_row1 = 2131362252;
    /**
     * This is the last entry, 2131362253. It is 461 more than the first value, 2131361792, so the
     * class holds 462 ids with no gaps between them. Adding or removing a single resource name
     * anywhere earlier in the order shifts every later value by one. That is why these numbers are
     * regenerated as a whole and are never edited one at a time.
     */
    public static final int chains = 2131362253;
}
