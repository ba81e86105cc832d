/*
 * Defines a flat table of named int constants and nothing else: no methods, no instance state and
 * no code that reads or changes a value. Reading down the listing, the names advance in
 * character-code order and every value is larger than the one above it, so no two constants share
 * a value. Each constant is a constant expression, so Java copies its literal into any class that
 * uses it. Editing a value here therefore has no effect on already-built users until they are
 * rebuilt. Nothing maps a number back to its name, so any reverse lookup must be built elsewhere.
 */
package com.torvirel.meconnect;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one. An instance would hold nothing, because every member is static,
 * so callers reach values through the class name, as in R$id.ALT. The dollar sign is a legal
 * identifier character and must be spelled exactly in references.
 */
public final class R$id {
    /**
     * Opens the first unbroken run at 2131361792. Each numbered constant from here through
     * edit_date_expiry is exactly one more than the one above it. Worked check: edit_date_expiry
     * is 2131362726 = 2131361792 + 934, matching the 934 constants that follow ALT in that run.
     * The blank line between chains and change_background does not break the count.
     */
    public static final int ALT = 2131361792;
    public static final int ARGB_4444 = 2131361793;
    public static final int ARGB_8888 = 2131361794;
    /**
     * Accordion (2131361795) and accordion (2131361876) differ only in the case of the first
     * letter and are 81 apart. Java names are case-sensitive, so a one-letter case slip silently
     * selects the other constant rather than failing to build.
     */
    public static final int Accordion = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * Background2Foreground (2131361798) and Foreground2Background (2131361818) use the same words
     * in reverse order and are separate values 20 apart. Neither can be derived from the other.
     */
    public static final int Background2Foreground = 2131361798;
    /**
     * CTRL (2131361799) sits between BOTTOM_START and CropOverlayView only because of sort order.
     * ALT, CTRL, FUNCTION, META, SHIFT and SYM look alike but are scattered: 2131361792,
     * 2131361799, 2131361814, 2131361825, 2131361829 and 2131361830. A range check from the lowest
     * to the highest of them would also match CropOverlayView, Fade, LinearLayout1 and many more.
     */
    public static final int CTRL = 2131361799;
    /**
     * CropOverlayView (2131361800) and CropProgressBar (2131361801) are adjacent because they
     * share a prefix. cropImageView, with a lower-case c, is far away at 2131362428, because
     * upper-case letters sort before lower-case ones.
     */
    public static final int CropOverlayView = 2131361800;
    public static final int CropProgressBar = 2131361801;
    /**
     * CubeIn is 2131361802, while the lower-case cubein is 2131362436 and cubeout is 2131362437.
     * Three spellings give three unrelated numbers.
     */
    public static final int CubeIn = 2131361802;
    public static final int Default = 2131361803;
    public static final int DepthPage = 2131361804;
    public static final int DoneCard = 2131361805;
    public static final int DoneText = 2131361806;
    /**
     * DrawerLayout (2131361807) and drawer_layout (2131362649) differ in case and underscore and
     * are 842 apart. Code that refers to one cannot reach the other's value.
     */
    public static final int DrawerLayout = 2131361807;
    /**
     * Emp_Dateisssue (2131361808) comes before Emp_Emergency_contactno (2131361809) because D
     * sorts before E. Emp_blood_grp (2131361810) follows both because the lower-case b has a
     * higher character code than either capital. This character-code order, not dictionary order,
     * decides where a new name would fall.
     */
    public static final int Emp_Dateisssue = 2131361808;
    public static final int Emp_Emergency_contactno = 2131361809;
    public static final int Emp_blood_grp = 2131361810;
    public static final int Emp_card_dob = 2131361811;
    public static final int Emp_empcode = 2131361812;
    public static final int Emp_joindate = 2131361813;
    /**
     * FUNCTION (2131361814) precedes Fade (2131361815) because the capital U (code 85) is below
     * the lower-case a (code 97). All-capital names therefore interleave with mixed-case names
     * that share their first letter.
     */
    public static final int FUNCTION = 2131361814;
    public static final int Fade = 2131361815;
    public static final int FlipHorizontal = 2131361816;
    public static final int FlipPage = 2131361817;
    public static final int Foreground2Background = 2131361818;
    public static final int ImageView_image = 2131361819;
    public static final int InEdConfirmPassword = 2131361820;
    public static final int InEdNewPassword = 2131361821;
    public static final int LeaveRequestParent = 2131361822;
    /**
     * LinearLayout01 (2131361823) sorts before LinearLayout1 (2131361824) because the character 0
     * is below 1. The numbers reflect text order, not the numeric value of the suffix.
     */
    public static final int LinearLayout01 = 2131361823;
    public static final int LinearLayout1 = 2131361824;
    public static final int META = 2131361825;
    /**
     * RGB_565 (2131361826) lies far from ARGB_4444 (2131361793) and ARGB_8888 (2131361794) only
     * because its first letter differs. These three cannot be treated as a contiguous block.
     */
    public static final int RGB_565 = 2131361826;
    public static final int RotateDown = 2131361827;
    public static final int RotateUp = 2131361828;
    public static final int SHIFT = 2131361829;
    public static final int SYM = 2131361830;
    public static final int Stack = 2131361831;
    /**
     * TOP_END (2131361832) precedes TOP_START (2131361833), just as BOTTOM_END (2131361796)
     * precedes BOTTOM_START (2131361797), because E sorts before S. The paired families are 36
     * apart and interleave with unrelated names in between.
     */
    public static final int TOP_END = 2131361832;
    public static final int TOP_START = 2131361833;
    public static final int Tablet = 2131361834;
    /**
     * ZoomIn, ZoomOut and ZoomOutSlide are 2131361835, 2131361836 and 2131361837. Their lower-case
     * look-alikes zoomin and zoomout are 2131365606 and 2131365607, near the very end. Matching on
     * a case-insensitive name would pick the wrong one of each pair.
     */
    public static final int ZoomIn = 2131361835;
    public static final int ZoomOut = 2131361836;
    public static final int ZoomOutSlide = 2131361837;
    /**
     * The capitalised names end with ZoomOutSlide at 2131361837, and lower-case names start here
     * at 2131361838 with no gap. Sorting by character code places every capital-initial name
     * before any lower-case-initial one.
     */
    public static final int abc = 2131361838;
    public static final int abcdid = 2131361839;
    public static final int accelerate = 2131361840;
    public static final int accelerateDecelerate = 2131361841;
    public static final int accept = 2131361842;
    public static final int accessibility_action_clickable_span = 2131361843;
    /**
     * The numbered accessibility_custom_action constants follow text order, not numeric order. _0
     * is 2131361844, _1 is 2131361845 and _10 is 2131361846, then _11 through _19 run up to
     * 2131361855. Only after that comes _2 at 2131361856. A loop that computes _0 + N would give
     * _10 for N = 2, so each index must be mapped to its named constant.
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
     * accessibility_custom_action_2 is 2131361856, twelve above _0, not two. Likewise _3 is
     * 2131361867 and _9 is 2131361875.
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
    /**
     * action (2131361877) is followed by action0 (2131361878) and only then by action_bar
     * (2131361879). The digit 0 (code 48) sorts below the underscore (code 95), so a digit suffix
     * lands between a bare name and its underscore-extended names.
     */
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
    /**
     * action_required (2131361898), action_required1 and action_required2 come first. Then
     * action_required_Grp_recycler (2131361901) precedes action_required_certificate_type
     * (2131361902) because the capital G sorts before the lower-case c.
     */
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
    /**
     * address_en, address_hi and address_mr run 2131361930 to 2131361932. The matching
     * address_value_en, _hi and _mr run 2131361933 to 2131361935. The value family sits exactly
     * three above the label family only because nothing else sorts between them.
     */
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
     * age_group_text_divider_horizontal_guideline_one and
     * age_group_text_divider_vertical_guideline_start use "text".
     * age_group_txt_divider_vertical_guideline_end uses "txt". They are three separate constants,
     * 2131361942 to 2131361944, so the spelling in a reference must match exactly.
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
    /**
     * approved_certificates (2131361986), approved_certificates1, approved_certificates2 and
     * approved_certificates_recycler (2131361989) are consecutive. The suffix digits sort before
     * the underscore, so the recycler variant comes last.
     */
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
    /**
     * arrow1 (2131362005) is followed by arrow12 and arrow13 before arrow2 (2131362008) appears.
     * The same pattern holds later: arrow21 after arrow2, arrow31 after arrow3, and so on. The
     * numbers in the names carry no arithmetic link to the values.
     */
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
    /**
     * awardAmmountText (2131362039), award_amount (2131362042) and award_amount_text (2131362044)
     * are three separate constants. The camel-case form sorts first because the capital A is below
     * the underscore.
     */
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
    /**
     * ball_five through ball_two run 2131362054 to 2131362058 in alphabetical order: five, four,
     * one, three, two. ball_one is therefore 2131362056, not the lowest. Any code stepping through
     * them by position must use the names.
     */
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
    /**
     * breathe_disease through breathe_yes are 18 consecutive constants, 2131362076 to 2131362093.
     * The cough family below uses the same 18 suffixes.
     */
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
     * btSignOUT (2131362103) and btSignOut (2131362104) are adjacent and differ only in the case
     * of the last two letters. The capital U sorts first. Swapping one for the other compiles
     * without complaint but yields a different number.
     */
    public static final int btSignOUT = 2131362103;
    public static final int btSignOut = 2131362104;
    /**
     * btSubmit (2131362105), bt_submit (2131362119), btn_Submit (2131362129) and btn_submit
     * (2131362140) are four separate values. Case and underscores both count in the name.
     */
    public static final int btSubmit = 2131362105;
    public static final int bt_go = 2131362106;
    /**
     * Each bt_mrg_ prefix carries a triple of approve, reject and selectAll in that order, because
     * a < r < s. flexitime is 2131362107 to 2131362109, timeinout 2131362110 to 2131362112,
     * timeofandattd 2131362113 to 2131362115 and travel_expense 2131362116 to 2131362118. Reject
     * is approve + 1 only while no new name sorts between them.
     */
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
    /**
     * The btn_ names with a capital after the underscore come first, from btn_Add (2131362125) to
     * btn_ViewCheckList (2131362130). The lower-case btn_crop (2131362131) follows. Adding a
     * capital-initial btn_ name would shift every later value in the run.
     */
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
    /**
     * btn_submit (2131362140), btn_submitResponse (2131362141), btn_submit_hi (2131362142) and
     * btn_submit_mr (2131362143) are consecutive. The capital R sorts before the underscore, so
     * the response variant sits between the bare name and the suffixed ones.
     */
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
    /**
     * cPreview (2131362161) precedes calendarheader (2131362162) because the capital P (code 80)
     * is below the lower-case a (code 97). A single lower-case letter followed by a capital sorts
     * ahead of all-lower-case names with the same first letter.
     */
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
    /**
     * cardView (2131362185), card_view (2131362198) and cardview (2131362206) are three distinct
     * values for the same three words. cardView2, cardView3, card_view1 through card_view6 and
     * cardview1 and cardview2 each carry their own value too.
     */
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
     * cardview_ with a trailing underscore (2131362209) is a separate constant from cardview
     * (2131362206). Dropping or adding the underscore changes which number is used.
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
    public static final int cft_listView = 2131362248;
    public static final int cft_listview = 2131362249;
    public static final int cft_mapping = 2131362250;
    public static final int cft_row = 2131362251;
    public static final int cft_row1 = 2131362252;
    /**
     * chains (2131362253) is followed, after a blank line, by change_background at 2131362254. The
     * count stays unbroken across the blank line.
     */
    public static final int chains = 2131362253;

    /**
     * Switching the modifier order to "public final static" has no effect. Java accepts modifiers
     * in any order, so these constants are still compile-time constants inlined into their users,
     * exactly like the "public static final" ones around them.
     */
    public final static int change_background=2131362254;
    public final static int change_flight_cv=2131362255;
    public final static int chart1=2131362256;
    public final static int chart_linear=2131362257;
    public final static int chat_list_item_layout=2131362258;
    public static final int chat_list_progress_bar = 2131362259;
    public static final int chat_progress_bar = 2131362260;
    public final static int chat_search_item=2131362261;
    public final static int chat_toolbar=2131362262;
    /**
     * checkBox (2131362263), check_box (2131362264) and checkbox (2131362268) are three separate
     * values. check_box_18_notification and check_box_45_notification sit in between, because the
     * underscore followed by a digit sorts before _s.
     */
    public final static int checkBox=2131362263;
    public final static int check_box=2131362264;
    public static final int check_box_18_notification = 2131362265;
    public static final int check_box_45_notification = 2131362266;
    public final static int check_box_select=2131362267;
    public final static int checkbox=2131362268;
    public final static int checkboxCheckUncheck=2131362269;
    public final static int checkbox_ll=2131362270;
    /**
     * checked is 2131362271. Its apparent opposite, unchecked, is 2131365426, so the two are not
     * adjacent and neither can be computed from the other.
     */
    public final static int checked=2131362271;
    public final static int chip=2131362272;
    public final static int chip1=2131362273;
    public final static int chip2=2131362274;
    public final static int chip3=2131362275;
    public final static int chip_group=2131362276;
    public final static int choose_camera_icon=2131362277;
    public final static int choose_gallery_icon=2131362278;
    public final static int chronic_cond_RadioGroup=2131362279;
    public final static int chronic_cond_no=2131362280;
    public final static int chronic_cond_yes=2131362281;
    public final static int chronometer=2131362282;
    public final static int chumma=2131362283;
    public final static int circle=2131362284;
    public final static int circular=2131362285;
    public final static int claim_amount=2131362286;
    public static final int claim_amount_value_txt = 2131362287;
    public final static int claim_history_recycler=2131362288;
    public final static int claim_no=2131362289;
    /**
     * clarification_ (2131362290) sorts before clarification_count (2131362291) because a name
     * that is a prefix of another comes first. The trailing underscore is part of the identifier.
     */
    public final static int clarification_=2131362290;
    public final static int clarification_count=2131362291;
    public final static int clarification_doc=2131362292;
    public final static int clarification_doc_count=2131362293;
    public final static int clarification_doc_icon=2131362294;
    public final static int clarification_history_=2131362295;
    public final static int clarification_history_count=2131362296;
    public final static int clarification_history_icon=2131362297;
    public final static int clarification_icon=2131362298;
    public final static int clarification_remarks=2131362299;
    public final static int clarification_task_list=2131362300;
    public final static int clarified_by=2131362301;
    public final static int clarified_by_label=2131362302;
    public final static int clarified_on_date=2131362303;
    public final static int clarified_on_label=2131362304;
    public final static int clarified_on_layout=2131362305;
    public final static int clarity=2131362306;
    public final static int clear_chat_item=2131362307;
    public final static int clear_filters=2131362308;
    public final static int clear_text=2131362309;
    public final static int clip_horizontal=2131362310;
    public final static int clip_vertical=2131362311;
    public final static int close=2131362312;
    public final static int close_icon=2131362313;
    public final static int closing_cv=2131362314;
    public final static int closing_txt=2131362315;
    public final static int clubmem_header=2131362316;
    public final static int clubmember_heading=2131362317;
    public final static int collapseActionView=2131362318;
    public final static int collapse_all=2131362319;
    public final static int color_strip=2131362320;
    public final static int comments=2131362321;
    public final static int comments_cv=2131362322;
    public final static int comments_txt=2131362323;
    public final static int commission=2131362324;
    public final static int common_auth_webview=2131362325;
    public final static int common_auth_webview_progressbar=2131362326;
    public final static int company=2131362327;
    public final static int company_ct=2131362328;
    public final static int compare_image=2131362329;
    public final static int comparetextview=2131362330;
    public final static int complete=2131362331;
    public final static int completed_task_list=2131362332;
    public final static int confirm_button=2131362333;
    public final static int confirmtv=2131362334;
    public final static int const_container=2131362335;
    public final static int constraintLayout=2131362336;
    public final static int constraintLayout2=2131362337;
    public final static int contact=2131362338;
    public final static int contactRecyclerview=2131362339;
    public final static int contact_delete=2131362340;
    public final static int contact_edit=2131362341;
    public final static int contact_info_collapsing_toolbar=2131362342;
    /**
     * contact_info_layout uses "public static final" while most neighbours use "public final
     * static". The order does not matter, and the value 2131362343 still continues the one-step
     * run.
     */
    public static final int contact_info_layout = 2131362343;
    public final static int contact_info_toolbar=2131362344;
    public static final int contact_last_seen_txt = 2131362345;
    public static final int contact_list_rv = 2131362346;
    public static final int contact_name_txt = 2131362347;
    public final static int contact_no_en=2131362348;
    public final static int contact_no_hi=2131362349;
    public final static int contact_no_mr=2131362350;
    public final static int contact_no_value_en=2131362351;
    public final static int contact_no_value_hi=2131362352;
    public final static int contact_no_value_mr=2131362353;
    public static final int contact_photo = 2131362354;
    public static final int contact_profile_pic = 2131362355;
    public final static int contact_profile_pic_toolbar=2131362356;
    public static final int contact_search_progress_bar = 2131362357;
    public static final int contact_search_rv = 2131362358;
    public static final int contact_selection_rv = 2131362359;
    public static final int contact_status_txt = 2131362360;
    public final static int contact_toolbar=2131362361;
    public final static int contacts_item=2131362362;
    public final static int contacts_search=2131362363;
    public final static int container=2131362364;
    public final static int containment_RadioGroup=2131362365;
    public final static int containment_RadioGroup_hi=2131362366;
    public final static int containment_no=2131362367;
    public final static int containment_no_hi=2131362368;
    public final static int containment_yes=2131362369;
    public final static int containment_yes_hi=2131362370;
    public final static int content=2131362371;
    public final static int contentPanel=2131362372;
    public final static int content_main=2131362373;
    public final static int contingency_plan=2131362374;
    public final static int contingeny_plan_edit=2131362375;
    public final static int contingeny_plan_lable=2131362376;
    public final static int coordinator=2131362377;
    public final static int coordinatorLayout=2131362378;
    public final static int copy_item=2131362379;
    public final static int corporate_check=2131362380;
    public final static int cost_assign_cv=2131362381;
    public final static int cost_assign_txt=2131362382;
    public final static int cost_center=2131362383;
    public final static int cost_checkbox=2131362384;
    public final static int cost_edit=2131362385;
    public final static int costassign_cv=2131362386;
    public final static int costassign_cv_details=2131362387;
    public final static int costassign_title=2131362388;
    public final static int costassign_txt=2131362389;
    public final static int costassignment_container=2131362390;
    /**
     * The cough family repeats the breathe suffixes, from cough_disease at 2131362391 to cough_yes
     * at 2131362408. Each cough_ value is exactly 315 above its breathe_ counterpart, for example
     * cough_yes 2131362408 minus breathe_yes 2131362093. That offset lasts only until a new name
     * sorts between the two families, so code should name each constant rather than add 315.
     */
    public final static int cough_disease=2131362391;
    public final static int cough_en=2131362392;
    public final static int cough_hi=2131362393;
    public final static int cough_hindi_disease=2131362394;
    public final static int cough_hindi_no=2131362395;
    public final static int cough_hindi_yes=2131362396;
    public final static int cough_lay=2131362397;
    public final static int cough_lay_hindi=2131362398;
    public final static int cough_lay_marathi=2131362399;
    public final static int cough_marathi_disease=2131362400;
    public final static int cough_marathi_no=2131362401;
    public final static int cough_marathi_yes=2131362402;
    public final static int cough_mr=2131362403;
    public final static int cough_no=2131362404;
    public final static int cough_value_en=2131362405;
    public final static int cough_value_hi=2131362406;
    public final static int cough_value_mr=2131362407;
    public final static int cough_yes=2131362408;
    public final static int count=2131362409;
    public final static int count_edittext=2131362410;
    public final static int count_lable=2131362411;
    public final static int count_of_subactivity=2131362412;
    public final static int count_txt=2131362413;
    public final static int count_txts=2131362414;
    public final static int counter_ll=2131362415;
    public final static int covidrecovery_checkbox=2131362416;
    public final static int covidrecovery_checkbox_hindi=2131362417;
    public final static int crdView=2131362418;
    public static final int create_group_fab = 2131362419;
    public final static int create_group_item=2131362420;
    public final static int create_new_iternary_btn=2131362421;
    public final static int cronic_medic_en=2131362422;
    public final static int cronic_medic_hi=2131362423;
    public final static int cronic_medic_mr=2131362424;
    public final static int cronic_medic_value_en=2131362425;
    public final static int cronic_medic_value_hi=2131362426;
    public final static int cronic_medic_value_mr=2131362427;
    /**
     * cropImageView (2131362428) and the crop_image_menu_ constants (2131362429 to 2131362434)
     * follow camel-case-before-underscore order. crop_image_menu_flip (2131362430) comes just
     * before its _horizontally and _vertically variants because it is their prefix.
     */
    public final static int cropImageView=2131362428;
    public final static int crop_image_menu_crop=2131362429;
    public final static int crop_image_menu_flip=2131362430;
    public final static int crop_image_menu_flip_horizontally=2131362431;
    public final static int crop_image_menu_flip_vertically=2131362432;
    public final static int crop_image_menu_rotate_left=2131362433;
    public final static int crop_image_menu_rotate_right=2131362434;
    public final static int crop_img=2131362435;
    public final static int cubein=2131362436;
    public final static int cubeout=2131362437;
    public final static int cum_rel_req_amt=2131362438;
    public final static int cum_tent_req_amt=2131362439;
    public final static int current=2131362440;
    public final static int current_ageing=2131362441;
    public final static int current_ageing_lable=2131362442;
    public final static int current_holder=2131362443;
    public final static int current_holder_lable=2131362444;
    public final static int current_owner=2131362445;
    public final static int current_owner_lable=2131362446;
    public final static int current_stage=2131362447;
    public final static int current_stage_lable=2131362448;
    public final static int current_tab=2131362449;
    public final static int current_task_list=2131362450;
    public final static int custom=2131362451;
    public final static int customPanel=2131362452;
    public final static int custom_container=2131362453;
    public final static int custom_containerex=2131362454;
    public final static int custom_toolbar=2131362455;
    public final static int custom_videoplayer_standard_with_share_button=2131362456;
    public final static int cut=2131362457;
    public final static int cv=2131362458;
    public final static int cvtSave=2131362459;
    public final static int cvtakePhoto=2131362460;
    public final static int daimajia_indicator_wrapper=2131362461;
    public final static int daimajia_slider_image=2131362462;
    public final static int daimajia_slider_viewpager=2131362463;
    public final static int dark=2131362464;
    public final static int dash=2131362465;
    public final static int dataBinding=2131362466;
    public final static int date=2131362467;
    public final static int dateSelectCard=2131362468;
    public final static int dateTimeLinear=2131362469;
    public final static int date_activity=2131362470;
    public final static int date_card=2131362471;
    public final static int date_en=2131362472;
    public final static int date_header_txt=2131362473;
    public final static int date_hi=2131362474;
    public final static int date_label=2131362475;
    public final static int date_mr=2131362476;
    public final static int date_of_birth=2131362477;
    public final static int date_picker_actions=2131362478;
    public final static int date_picker_day=2131362479;
    public final static int date_picker_header=2131362480;
    public final static int date_picker_month=2131362481;
    public final static int date_picker_month_and_day=2131362482;
    public final static int date_picker_year=2131362483;
    public final static int date_time=2131362484;
    public final static int date_value_en=2131362485;
    public final static int date_value_hi=2131362486;
    public final static int date_value_mr=2131362487;
    public final static int dated=2131362488;
    public final static int day=2131362489;
    public final static int day_picker_selected_date_layout=2131362490;
    public final static int day_total=2131362491;
    public final static int days=2131362492;
    public final static int days_tab=2131362493;
    public final static int decelerate=2131362494;
    public final static int decl=2131362495;
    public final static int declaration1=2131362496;
    public final static int declaration2=2131362497;
    public final static int declaration3=2131362498;
    public final static int declaration4=2131362499;
    /**
     * declaration1 to declaration4 run 2131362496 to 2131362499, then declarationHi1 to
     * declarationHi4 run 2131362500 to 2131362503. declaration_Check_En (2131362504) follows
     * because digits sort below capitals, and capitals sort below the underscore.
     */
    public final static int declarationHi1=2131362500;
    public final static int declarationHi2=2131362501;
    public final static int declarationHi3=2131362502;
    public final static int declarationHi4=2131362503;
    public final static int declaration_Check_En=2131362504;
    public final static int declaration_Check_Hi=2131362505;
    public final static int decor_content_parent=2131362506;
    public final static int default_activity_button=2131362507;
    public final static int default_bottom_left_indicator=2131362508;
    public final static int default_bottom_right_indicator=2131362509;
    public final static int default_center_bottom_indicator=2131362510;
    public final static int default_center_top_indicator=2131362511;
    public final static int default_center_top_left_indicator=2131362512;
    public final static int default_center_top_right_indicator=2131362513;
    public final static int deletButton=2131362514;
    public final static int delete=2131362515;
    public final static int delete_contact=2131362516;
    public final static int delete_cost_row=2131362517;
    public final static int delete_cv=2131362518;
    public final static int delete_item=2131362519;
    public final static int deliverables=2131362520;
    public final static int demote_common_words=2131362521;
    public final static int demote_rfc822_hostnames=2131362522;
    public final static int department=2131362523;
    public final static int department_en=2131362524;
    public final static int department_hi=2131362525;
    public final static int department_hod=2131362526;
    public final static int department_hod_lable=2131362527;
    public final static int department_mr=2131362528;
    public final static int department_name=2131362529;
    public final static int department_value_en=2131362530;
    public final static int department_value_hi=2131362531;
    public final static int department_value_mr=2131362532;
    public final static int departure=2131362533;
    public final static int departure_date=2131362534;
    public final static int departure_time=2131362535;
    public final static int des_airport=2131362536;
    public final static int des_city=2131362537;
    public final static int des_date=2131362538;
    public final static int des_time=2131362539;
    public final static int desc=2131362540;
    public final static int desc_text=2131362541;
    public final static int description=2131362542;
    public final static int description_expandable_layout=2131362543;
    public final static int description_layout=2131362544;
    public final static int description_ll=2131362545;
    public final static int description_rl=2131362546;
    public final static int description_txt=2131362547;
    public final static int deselectAllBtn=2131362548;
    public final static int design_bottom_sheet=2131362549;
    public final static int design_menu_item_action_area=2131362550;
    public final static int design_menu_item_action_area_stub=2131362551;
    public final static int design_menu_item_text=2131362552;
    public final static int design_navigation_view=2131362553;
    public final static int designation=2131362554;
    public final static int designationLL=2131362555;
    public final static int designationS=2131362556;
    public final static int destination=2131362557;
    public final static int destination_city=2131362558;
    public final static int destination_city_other_sp=2131362559;
    public final static int destination_city_sp=2131362560;
    public final static int destination_other_cv=2131362561;
    public final static int destination_spinner_sp=2131362562;
    public static final int destination_value_txt = 2131362563;
    public final static int detail=2131362564;
    public static final int detail_activity_recycler_view = 2131362565;
    public final static int detail_ll=2131362566;
    public final static int detail_slot_row_card=2131362567;
    public final static int detail_view=2131362568;
    public final static int details_expandable_layout=2131362569;
    public final static int details_image=2131362570;
    public final static int details_layout=2131362571;
    public final static int details_recycler=2131362572;
    public final static int details_title=2131362573;
    public final static int diagonal_line=2131362574;
    public final static int diagonal_line1=2131362575;
    public final static int dialog_cancel=2131362576;
    public final static int dialog_confrm=2131362577;
    public final static int dialog_qr_code=2131362578;
    public final static int dialog_send=2131362579;
    public final static int dialog_view_counter=2131362580;
    public final static int dimension=2131362581;
    public final static int dimension_tr=2131362582;
    public final static int dimensions=2131362583;
    public final static int dimensions_tr=2131362584;
    public final static int direct=2131362585;
    public final static int direct_contact_en=2131362586;
    public final static int direct_contact_hi=2131362587;
    public final static int direct_contact_mr=2131362588;
    public final static int direct_contact_value_en=2131362589;
    public final static int direct_contact_value_hi=2131362590;
    public final static int direct_contact_value_mr=2131362591;
    public final static int direct_reportee_rb=2131362592;
    public final static int direct_reportee_sp=2131362593;
    public final static int disableHome=2131362594;
    public final static int disclaimer_LeaveCard=2131362595;
    public final static int disease_table=2131362596;
    public final static int disease_table_hindi=2131362597;
    public final static int disease_table_marathi=2131362598;
    public final static int dislike_count_txt=2131362599;
    public final static int dislike_img=2131362600;
    public final static int divider=2131362601;
    public final static int divider2=2131362602;
    public final static int divider3=2131362603;
    public final static int divider4=2131362604;
    public final static int dm_found=2131362605;
    public final static int dm_icon=2131362606;
    public final static int dm_linear=2131362607;
    public final static int dm_linear1=2131362608;
    public final static int dm_linear13=2131362609;
    public final static int dm_listview=2131362610;
    public final static int dm_name=2131362611;
    public final static int dm_text=2131362612;
    public final static int doc1=2131362613;
    public final static int doc_name=2131362614;
    public final static int doc_tablerow=2131362615;
    public final static int doc_tablerow1=2131362616;
    public final static int document_details_listview=2131362617;
    public final static int document_linear=2131362618;
    public final static int document_name=2131362619;
    public final static int document_uploaded_by=2131362620;
    public final static int document_uploaded_date=2131362621;
    public final static int documents=2131362622;
    public final static int documents1=2131362623;
    public final static int documents_lable=2131362624;
    public final static int done_background=2131362625;
    public final static int dose_1st=2131362626;
    public final static int dose_1st_hindi=2131362627;
    public final static int dose_2nd=2131362628;
    public final static int dose_2nd_hindi=2131362629;
    public final static int dose_RadioGroup=2131362630;
    public final static int dose_RadioGroup_hindi=2131362631;
    public final static int dose_g14days=2131362632;
    public final static int dose_g14days_hindi=2131362633;
    public final static int dose_l14days=2131362634;
    public final static int dose_l14days_hindi=2131362635;
    public final static int dosedays_RadioGroup=2131362636;
    public final static int dosedays_RadioGroup_hindi=2131362637;
    public final static int dots=2131362638;
    public final static int down=2131362639;
    public final static int downarrow=2131362640;
    public final static int download=2131362641;
    public final static int downloadCertificateButton=2131362642;
    public final static int downloadCertificateCard=2131362643;
    public final static int download_complete_linear=2131362644;
    public final static int download_linear=2131362645;
    public final static int download_progress=2131362646;
    public final static int download_recycler=2131362647;
    public final static int download_txt=2131362648;
    public final static int drawer_layout=2131362649;
    public final static int driving=2131362650;
    public final static int drop_icon=2131362651;
    public final static int drop_location_txt=2131362652;
    public final static int dropdown_image=2131362653;
    public final static int dropdown_menu=2131362654;
    public final static int dt_approved_amount_txt=2131362655;
    /**
     * The dt_ constants mix both modifier orders, as with dt_cancle_btn and dt_claim_amount_txt.
     * The values still rise by one, from 2131362655 to 2131362665, so the mixed form has no effect
     * on numbering.
     */
    public static final int dt_cancle_btn = 2131362656;
    public final static int dt_claim_amount_txt=2131362657;
    public static final int dt_create_expense_img_btn = 2131362658;
    public static final int dt_delete_img_btn = 2131362659;
    public static final int dt_edit_btn = 2131362660;
    public final static int dt_end_date_txt=2131362661;
    public static final int dt_eticket_pdf_btn = 2131362662;
    public final static int dt_request_date_txt=2131362663;
    public final static int dt_start_date_txt=2131362664;
    public static final int dt_trip_pdf_btn = 2131362665;
    public final static int dual_screen_content=2131362666;
    public final static int dual_screen_empty_view=2131362667;
    public final static int dual_screen_layout=2131362668;
    public final static int dummyView=2131362669;
    public final static int duration_image_tip=2131362670;
    public final static int duration_progressbar=2131362671;
    public final static int dvp=2131362672;
    public final static int econnect_leavelist_recycler=2131362673;
    public final static int edAdditionNumResult=2131362674;
    public final static int edConfirmPassTextInput=2131362675;
    public final static int edConfirmPassword=2131362676;
    public final static int edDate=2131362677;
    public final static int edInTime=2131362678;
    public final static int edInputTokenNumber=2131362679;
    public final static int edLeaveReqApprover=2131362680;
    public final static int edLeaveReqComments=2131362681;
    public final static int edLeaveReqEndTime=2131362682;
    public final static int edLeaveReqEnddate=2131362683;
    public final static int edLeaveReqStartTime=2131362684;
    public final static int edLeaveReqStartdate=2131362685;
    public final static int edLeaveRequestAvailableDay=2131362686;
    public final static int edLeaveRequestAvailableDayLayout=2131362687;
    public final static int edLeaveRequestingDay=2131362688;
    public final static int edLeaveRequestingDayLayout=2131362689;
    public final static int edMobileNumber=2131362690;
    public final static int edNewPassTextInput=2131362691;
    public final static int edNewPassword=2131362692;
    public final static int edOTP=2131362693;
    public final static int edOldPassTextInput=2131362694;
    public final static int edOldPassword=2131362695;
    public final static int edOutTime=2131362696;
    public final static int edRemark=2131362697;
    public final static int edRemarks=2131362698;
    public final static int edShiftBegin=2131362699;
    public final static int edShiftEnd=2131362700;
    public final static int edTokenNumber=2131362701;
    public final static int ed_comp=2131362702;
    public final static int ed_department=2131362703;
    public final static int ed_des=2131362704;
    public final static int ed_email=2131362705;
    public final static int ed_fax=2131362706;
    /**
     * ed_login_password (2131362707) and editPassword (2131362718) are separate constants. Because
     * the underscore (code 95) is below the lower-case i (code 105), every ed_ name lands before
     * any edit name.
     */
    public final static int ed_login_password=2131362707;
    public final static int ed_login_username=2131362708;
    public final static int ed_mobilephone=2131362709;
    public final static int ed_name=2131362710;
    public final static int ed_one=2131362711;
    public final static int ed_pincode=2131362712;
    public final static int ed_tel=2131362713;
    public final static int ed_two=2131362714;
    public final static int ed_website=2131362715;
    public final static int edit=2131362716;
    public final static int editCard=2131362717;
    public final static int editPassword=2131362718;
    public final static int editText=2131362719;
    public final static int editText2=2131362720;
    public final static int editUserName=2131362721;
    public final static int edit_btn=2131362722;
    public final static int edit_button=2131362723;
    public final static int edit_cancel_dialog=2131362724;
    public final static int edit_cv=2131362725;
    /**
     * edit_date_expiry (2131362726) closes the first unbroken run. The next constant jumps to
     * 2131362781, so the one-step spacing seen so far no longer holds below.
     */
    public final static int edit_date_expiry=2131362726;

    /**
     * From here to txtDate the values still rise down the listing, but by uneven steps:
     * 2131362781, then 2131362910, then 2131362972. Here a constant's position says nothing about
     * its distance from the next one, and no value may be computed from a neighbour.
     */
    public static final int end_date_value_txt = 2131362781;
    public static final int expense_dates_value_txt = 2131362910;
    public static final int first_dot = 2131362972;
    /**
     * group_activity_group_icon is 2131363080 and group_chat_activity_back_btn_img is 2131363083.
     * The group_chat_activity_ values then advance by ones and twos, for example 2131363085,
     * 2131363086, 2131363087 and 2131363089, so no fixed stride can be assumed.
     */
    public static final int group_activity_group_icon = 2131363080;
    public static final int group_chat_activity_back_btn_img = 2131363083;
    public static final int group_chat_activity_info_layout = 2131363085;
    public static final int group_chat_activity_language_layout = 2131363086;
    public static final int group_chat_activity_language_layout_txt = 2131363087;
    public static final int group_chat_activity_members_detail_txt = 2131363089;
    public static final int group_chat_activity_mic_btn_img = 2131363090;
    public static final int group_chat_activity_msg_input_etxt = 2131363091;
    public static final int group_chat_activity_msg_list_rv = 2131363092;
    public static final int group_chat_activity_name_txt = 2131363093;
    /**
     * group_chat_activity_progress_bar (2131363094) is distinct from chat_progress_bar
     * (2131362260), chat_list_progress_bar (2131362259) and group_list_progress_bar (2131363129).
     * Each progress-bar name has its own value.
     */
    public static final int group_chat_activity_progress_bar = 2131363094;
    public static final int group_chat_activity_scroll_to_bottom_btn = 2131363095;
    public static final int group_chat_activity_send_btn_img = 2131363096;
    public static final int group_chat_activity_userJoined = 2131363098;
    public static final int group_chat_contact_selection_fab = 2131363101;
    public static final int group_chat_contact_selection_progress_bar = 2131363102;
    public static final int group_chat_contact_selection_toolbar = 2131363103;
    public static final int group_icon_img_btn = 2131363113;
    public static final int group_icon_img_edit_icon = 2131363114;
    public static final int group_icon_img_progress_bar = 2131363115;
    public static final int group_info_app_bar_image = 2131363116;
    public static final int group_info_collapsing_toolbar = 2131363117;
    public static final int group_info_exit_group_txt = 2131363119;
    public static final int group_info_group_member_list_recyclerView = 2131363121;
    public static final int group_info_icon_img_progress_bar = 2131363122;
    public static final int group_info_participants_count = 2131363124;
    public static final int group_list_progress_bar = 2131363129;
    public static final int group_list_rv = 2131363130;
    public static final int group_name_txt = 2131363138;
    public static final int group_participants_list_rv = 2131363139;
    public static final int hide_arrow_btn = 2131363172;
    /**
     * img_progress_bar (2131363371) differs from group_icon_img_progress_bar (2131363115) and
     * group_info_icon_img_progress_bar (2131363122). A reference must carry the full prefix to
     * reach the intended one.
     */
    public static final int img_progress_bar = 2131363371;
    public static final int initial_load_logo = 2131363392;
    public static final int initial_load_text = 2131363393;
    public static final int iv_capture_image = 2131363451;
    public static final int language_layout = 2131363487;
    public static final int language_layout_txt = 2131363488;
    public static final int mechat_image_popup = 2131363807;
    /**
     * mic_btn_img (2131363845) and group_chat_activity_mic_btn_img (2131363090) share a suffix but
     * not a value. The same holds for msg_input_etxt, msg_list_rv, send_btn_img and
     * scroll_to_bottom_btn against their group_chat_activity_ forms.
     */
    public static final int mic_btn_img = 2131363845;
    public static final int msg_input_etxt = 2131363881;
    public static final int msg_list_rv = 2131363883;
    public static final int name = 2131363934;
    public static final int next_date_arrow = 2131363948;
    /**
     * notification_18_freeze_img (2131363991) and notification_45_freeze_img (2131363992) are
     * adjacent because 1 sorts before 4. The 18 and 45 in the names have no arithmetic link to the
     * values.
     */
    public static final int notification_18_freeze_img = 2131363991;
    public static final int notification_45_freeze_img = 2131363992;
    public static final int notification_options = 2131363996;
    public static final int one_to_one_chat_list_rv = 2131364027;
    public static final int participants_count_txt = 2131364069;
    public static final int pending_with_txt = 2131364086;
    public static final int pending_with_values_txt = 2131364087;
    public static final int pincode_input = 2131364113;
    public static final int please_enter_correct_pincode = 2131364127;
    /**
     * prev_date_arrow (2131364186) and next_date_arrow (2131363948) are 238 apart in reverse
     * order, because n sorts before p. The same holds for hide_arrow_btn (2131363172) and
     * show_arrow_btn (2131364542).
     */
    public static final int prev_date_arrow = 2131364186;
    public static final int profile_image = 2131364197;
    public static final int profile_image_edit_icon = 2131364198;
    public static final int profile_photo_large_image = 2131364200;
    public static final int purpose_value_txt = 2131364232;
    public static final int request_date_value_txt = 2131364323;
    /**
     * scroll_to_bottom_btn (2131364464) is separate from group_chat_activity_scroll_to_bottom_btn
     * (2131363095). Both exist side by side in this table.
     */
    public static final int scroll_to_bottom_btn = 2131364464;
    public static final int second_dot = 2131364496;
    public static final int select_age_text = 2131364504;
    public static final int select_language_edit_icon = 2131364511;
    public static final int selected_language_edTxt = 2131364516;
    public static final int send_btn_img = 2131364527;
    public static final int show_arrow_btn = 2131364542;
    public static final int start_date_value_txt = 2131364638;
    public static final int status_color = 2131364657;
    public static final int status_edTxt = 2131364658;
    public static final int status_edit_icon = 2131364659;
    public static final int tabs = 2131364745;
    public static final int textView11 = 2131364779;
    public static final int travel_dates_value_txt = 2131364911;
    public static final int trip_detail_layout = 2131364933;
    public static final int trip_no_value_txt = 2131364936;
    /**
     * txtDate (2131365230) is the last value before a jump to txt_header_toolbar at 2131365358. It
     * sorts first because the capital D (code 68) is below the underscore.
     */
    public static final int txtDate = 2131365230;
    /**
     * Opens the final unbroken run at 2131365358. Each constant from here through
     * zxing_viewfinder_view is exactly one more than the one above. Worked check: 2131365620 −
     * 2131365358 = 262, matching the 262 constants that follow this one.
     */
    public static final int txt_header_toolbar = 2131365358;
    public static final int txt_header_toolbar1 = 2131365359;
    public static final int txt_header_toolbar_employee = 2131365360;
    public static final int txt_heading = 2131365361;
    public static final int txt_headingex = 2131365362;
    /**
     * txt_hi_family_disease_reason (2131365363) and txt_mr_family_disease_reason (2131365379)
     * share a stem but are 16 apart, because the names between them sort by their third segment.
     */
    public static final int txt_hi_family_disease_reason = 2131365363;
    public static final int txt_horizontalscroll_sensex = 2131365364;
    public static final int txt_hours = 2131365365;
    public static final int txt_image_desc = 2131365366;
    public static final int txt_img_title = 2131365367;
    public static final int txt_itemName = 2131365368;
    public static final int txt_lockdown_place_marathi = 2131365369;
    public static final int txt_login = 2131365370;
    public static final int txt_loginviafingerprint = 2131365371;
    public static final int txt_meConnect_available = 2131365372;
    public static final int txt_medically = 2131365373;
    public static final int txt_medically_hi = 2131365374;
    public static final int txt_medication = 2131365375;
    public static final int txt_medication_hi = 2131365376;
    public static final int txt_mldl_pregnant = 2131365377;
    public static final int txt_mldl_pregnant_hindi = 2131365378;
    public static final int txt_mr_family_disease_reason = 2131365379;
    public static final int txt_name = 2131365380;
    public static final int txt_name_hindi = 2131365381;
    public static final int txt_name_marathi = 2131365382;
    /**
     * txt_no_data (2131365383) and txt_nodata (2131365384) are adjacent and differ by a single
     * underscore. Keep both spellings distinct when referring to either.
     */
    public static final int txt_no_data = 2131365383;
    public static final int txt_nodata = 2131365384;
    public static final int txt_num_hours = 2131365385;
    public static final int txt_project = 2131365386;
    public static final int txt_sector = 2131365387;
    public static final int txt_sector_hindi = 2131365388;
    public static final int txt_sector_marathi = 2131365389;
    public static final int txt_stockemberheading = 2131365390;
    public static final int txt_subscription = 2131365391;
    public static final int txt_subscription_hindi = 2131365392;
    public static final int txt_subscription_marathi = 2131365393;
    public static final int txt_to = 2131365394;
    public static final int txt_token_no = 2131365395;
    public static final int txt_token_no_hindi = 2131365396;
    public static final int txt_token_no_marathi = 2131365397;
    public static final int txt_travel_history = 2131365398;
    public static final int txt_travel_history_hindi = 2131365399;
    public static final int txt_travel_history_marathi = 2131365400;
    public static final int txt_travel_reason = 2131365401;
    public static final int txt_travel_reason_hindi = 2131365402;
    public static final int txt_travel_reason_marathi = 2131365403;
    public static final int txt_vaccinated = 2131365404;
    public static final int txt_vaccinated_hindi = 2131365405;
    public static final int txt_working_essential = 2131365406;
    public static final int txt_working_essential_hindi = 2131365407;
    public static final int txtcity = 2131365408;
    public static final int txtedate = 2131365409;
    public static final int txtphone = 2131365410;
    public static final int txtplace = 2131365411;
    /**
     * txtview_18_no_data (2131365412), txtview_45_no_data (2131365413) and txtview_no_data
     * (2131365414) are consecutive, because digits sort before n.
     */
    public static final int txtview_18_no_data = 2131365412;
    public static final int txtview_45_no_data = 2131365413;
    public static final int txtview_no_data = 2131365414;
    public static final int tyres = 2131365415;
    public static final int tyres_tr = 2131365416;
    /**
     * u_airlines through u_to run from 2131365417 to 2131365424 in alphabetical order of their
     * suffixes. u_from (2131365421) therefore sits between u_flight and u_name, not next to u_to.
     */
    public static final int u_airlines = 2131365417;
    public static final int u_arrival = 2131365418;
    public static final int u_departure = 2131365419;
    public static final int u_flight = 2131365420;
    public static final int u_from = 2131365421;
    public static final int u_name = 2131365422;
    public static final int u_pnr = 2131365423;
    public static final int u_to = 2131365424;
    public static final int um = 2131365425;
    public static final int unchecked = 2131365426;
    public static final int unfoldable_view = 2131365427;
    public static final int uniform = 2131365428;
    public static final int unlabeled = 2131365429;
    public static final int unplanned_activity = 2131365430;
    public static final int unplanned_lable = 2131365431;
    public static final int unread_count_txt = 2131365432;
    public static final int up = 2131365433;
    public static final int upcoming_notification_expandable_layout = 2131365434;
    public static final int upcoming_notification_recycler = 2131365435;
    public static final int upcoming_notifications_cv = 2131365436;
    public static final int upcoming_task_list = 2131365437;
    public static final int update = 2131365438;
    public static final int update_data_btn = 2131365439;
    public static final int upper = 2131365440;
    public static final int upper_ll = 2131365441;
    public static final int url = 2131365442;
    public static final int useLogo = 2131365443;
    public static final int used_ll = 2131365444;
    public static final int used_tv = 2131365445;
    public static final int used_value = 2131365446;
    public static final int userId_txt = 2131365447;
    public static final int user_designation = 2131365448;
    public static final int user_img = 2131365449;
    public static final int user_name = 2131365450;
    public static final int user_offline_img = 2131365451;
    public static final int user_online_img = 2131365452;
    public static final int user_role = 2131365453;
    public static final int user_token = 2131365454;
    /**
     * username (2131365455), username_text (2131365456) and username_txt (2131365457) are separate
     * from user_name (2131365450) and username_txt_vertical_guideline (2131365458). Five spellings
     * give five numbers.
     */
    public static final int username = 2131365455;
    public static final int username_text = 2131365456;
    public static final int username_txt = 2131365457;
    public static final int username_txt_vertical_guideline = 2131365458;
    public static final int users = 2131365459;
    public static final int usertoken_text = 2131365460;
    public static final int v_availability_foot = 2131365461;
    public static final int v_clubmem_foot = 2131365462;
    /**
     * vaccinated_RadioGroup through vaccinated_yes_hindi run 2131365463 to 2131365468.
     * vaccineDoseTaken_en (2131365469) follows because a sorts before e at the seventh character.
     */
    public static final int vaccinated_RadioGroup = 2131365463;
    public static final int vaccinated_RadioGroup_hindi = 2131365464;
    public static final int vaccinated_no = 2131365465;
    public static final int vaccinated_no_hindi = 2131365466;
    public static final int vaccinated_yes = 2131365467;
    public static final int vaccinated_yes_hindi = 2131365468;
    public static final int vaccineDoseTaken_en = 2131365469;
    public static final int vaccineDoseTaken_hi = 2131365470;
    public static final int vaccineDoseTaken_hi_ll = 2131365471;
    public static final int vaccineDoseTaken_ll = 2131365472;
    public static final int vaccineDoseTaken_value_en = 2131365473;
    public static final int vaccineDoseTaken_value_hi = 2131365474;
    public static final int vaccine_availability = 2131365475;
    public static final int validity_date_en = 2131365476;
    public static final int validity_date_hi = 2131365477;
    public static final int validity_date_mr = 2131365478;
    public static final int value = 2131365479;
    public static final int version_id = 2131365480;
    public static final int vertical = 2131365481;
    public static final int verticalLastView = 2131365482;
    public static final int vertical_guideline = 2131365483;
    public static final int vertical_guideline_two = 2131365484;
    public static final int video_current_time = 2131365485;
    public static final int video_decoder_gl_surface_view = 2131365486;
    public static final int video_img = 2131365487;
    public static final int video_item = 2131365488;
    public static final int video_layout = 2131365489;
    public static final int video_quality_wrapper_area = 2131365490;
    public static final int video_view_rl = 2131365491;
    public static final int view = 2131365492;
    public static final int view1 = 2131365493;
    public static final int view2 = 2131365494;
    public static final int viewLine = 2131365495;
    /**
     * viewPager (2131365496), view_pager (2131365509), viewpager (2131365513) and vpager
     * (2131365538) are four distinct values. Their order follows character codes: P, then _, then
     * p.
     */
    public static final int viewPager = 2131365496;
    public static final int view_contact_item = 2131365497;
    public static final int view_counter = 2131365498;
    public static final int view_divider = 2131365499;
    public static final int view_expandable_contentLayout = 2131365500;
    public static final int view_expandable_headerlayout = 2131365501;
    public static final int view_flight_next = 2131365502;
    public static final int view_linear = 2131365503;
    public static final int view_list_holidayTypeColor = 2131365504;
    public static final int view_list_main_content = 2131365505;
    public static final int view_list_main_content_pending = 2131365506;
    public static final int view_list_repo_action_container_pending = 2131365507;
    public static final int view_offset_helper = 2131365508;
    public static final int view_pager = 2131365509;
    public static final int view_pr_details = 2131365510;
    public static final int view_redeeem_voucher = 2131365511;
    public static final int view_tv = 2131365512;
    public static final int viewpager = 2131365513;
    public static final int viewpdf = 2131365514;
    public static final int views_txt = 2131365515;
    public static final int violation_text = 2131365516;
    /**
     * visibility_date (2131365517) and visibilty_date (2131365529) differ by one letter and are 12
     * apart. The same holds for visibilty_date1 (2131365530), so the spelling must match exactly.
     */
    public static final int visibility_date = 2131365517;
    public static final int visibility_date_lable = 2131365518;
    public static final int visibility_date_lable1 = 2131365519;
    public static final int visibility_date_linear = 2131365520;
    public static final int visibility_date_linear1 = 2131365521;
    public static final int visibility_date_linear_grey = 2131365522;
    public static final int visibility_date_linear_white = 2131365523;
    public static final int visibility_end = 2131365524;
    public static final int visibility_end1 = 2131365525;
    public static final int visibility_end_lable = 2131365526;
    public static final int visibility_end_lable1 = 2131365527;
    public static final int visibility_ll = 2131365528;
    public static final int visibilty_date = 2131365529;
    public static final int visibilty_date1 = 2131365530;
    /**
     * visible (2131365531) comes after every visibility_ and visibilty_ name because, at the sixth
     * character, i sorts before l.
     */
    public static final int visible = 2131365531;
    public static final int visible_removing_fragment_view_tag = 2131365532;
    public static final int visitcard = 2131365533;
    public static final int volume_image_tip = 2131365534;
    public static final int volume_progressbar = 2131365535;
    public static final int voucher_award_note = 2131365536;
    public static final int voucher_award_note_text = 2131365537;
    public static final int vpager = 2131365538;
    public static final int vpf_ct = 2131365539;
    public static final int wallpaper_edit_icon = 2131365540;
    public static final int wallpaper_layout = 2131365541;
    public static final int wallpaper_textview = 2131365542;
    public static final int wbs_activity = 2131365543;
    public static final int wdate = 2131365544;
    public static final int web = 2131365545;
    /**
     * webView (2131365546), webView1, webview (2131365553), webview1, webview12 and webviewex are
     * six separate values. The capital V forms come first, and webview12 follows webview1 as a
     * longer name with the same prefix.
     */
    public static final int webView = 2131365546;
    public static final int webView1 = 2131365547;
    public static final int web_checkin = 2131365548;
    public static final int webcheckin = 2131365549;
    public static final int webcheckin_cv = 2131365550;
    public static final int webcheckin_img = 2131365551;
    public static final int webcheckin_recycler = 2131365552;
    public static final int webview = 2131365553;
    public static final int webview1 = 2131365554;
    public static final int webview12 = 2131365555;
    public static final int webviewex = 2131365556;
    public static final int week_entry_form = 2131365557;
    public static final int week_entry_loader = 2131365558;
    public static final int week_filter_grid = 2131365559;
    public static final int week_hrs_label = 2131365560;
    public static final int week_no = 2131365561;
    public static final int week_picker = 2131365562;
    public static final int week_progress = 2131365563;
    public static final int week_total = 2131365564;
    public static final int week_total_label = 2131365565;
    public static final int weekdate = 2131365566;
    public static final int weekday = 2131365567;
    public static final int whatsnew_pager = 2131365568;
    public static final int whatsnew_tablayout = 2131365569;
    public static final int when_playing = 2131365570;
    public static final int wide = 2131365571;
    public static final int widget = 2131365572;
    public static final int widget_announcement = 2131365573;
    public static final int widget_image = 2131365574;
    public static final int widget_list = 2131365575;
    public static final int widget_manager_approval = 2131365576;
    public static final int widget_progress = 2131365577;
    public static final int widget_refresh = 2131365578;
    public static final int widget_self_declaration = 2131365579;
    public static final int widget_text = 2131365580;
    public static final int widget_time_in_out = 2131365581;
    public static final int withText = 2131365582;
    public static final int within7daynote = 2131365583;
    public static final int withinBounds = 2131365584;
    public static final int wk1 = 2131365585;
    public static final int wk2 = 2131365586;
    public static final int wname = 2131365587;
    public static final int workflow_doc = 2131365588;
    public static final int workflow_doc_count = 2131365589;
    public static final int workflow_doc_icon = 2131365590;
    public static final int workflow_history_ = 2131365591;
    public static final int workflow_history_count = 2131365592;
    public static final int workflow_history_icon = 2131365593;
    public static final int working_essential_RadioGroup = 2131365594;
    public static final int working_essential_RadioGroup_hindi = 2131365595;
    public static final int working_essential_no = 2131365596;
    public static final int working_essential_no_hindi = 2131365597;
    public static final int working_essential_yes = 2131365598;
    public static final int working_essential_yes_hindi = 2131365599;
    /**
     * wrap (2131365600) and wrap_content (2131365601) are adjacent only because one name is a
     * prefix of the other.
     */
    public static final int wrap = 2131365600;
    public static final int wrap_content = 2131365601;
    public static final int wsector = 2131365602;
    public static final int year_sp = 2131365603;
    public static final int zero_corner_chip = 2131365604;
    public static final int zoom = 2131365605;
    /**
     * zoomin (2131365606) and zoomout (2131365607) are far from ZoomIn (2131361835) and ZoomOut
     * (2131361836), 3771 apart in each pair.
     */
    public static final int zoomin = 2131365606;
    public static final int zoomout = 2131365607;
    /**
     * The zxing_ constants close the table from 2131365608 to 2131365620 in alphabetical order of
     * their suffixes. Any new name sorting after zxing_back_button would raise every value below
     * it by one.
     */
    public static final int zxing_back_button = 2131365608;
    public static final int zxing_barcode_scanner = 2131365609;
    public static final int zxing_barcode_surface = 2131365610;
    public static final int zxing_camera_closed = 2131365611;
    public static final int zxing_camera_error = 2131365612;
    public static final int zxing_decode = 2131365613;
    public static final int zxing_decode_failed = 2131365614;
    public static final int zxing_decode_succeeded = 2131365615;
    public static final int zxing_possible_result_points = 2131365616;
    public static final int zxing_preview_failed = 2131365617;
    public static final int zxing_prewiew_size_ready = 2131365618;
    public static final int zxing_status_view = 2131365619;
    /**
     * zxing_viewfinder_view holds the largest value shown, 2131365620. That is still below
     * Integer.MAX_VALUE (2147483647) by 16118027, so it fits in an int and stays positive. These
     * values are far too large to use as array indexes, so code that keys on them needs a map or a
     * switch, where they are legal case labels.
     */
    public static final int zxing_viewfinder_view = 2131365620;
}
