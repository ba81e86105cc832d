package com.torvirel.meconnect;

/**
 * Each field is a static final int with a literal value, so it is a compile-time constant: the
 * Java compiler copies the number into every class that reads it. Editing a value here does not
 * reach classes already compiled against the old number. They must be rebuilt together with this
 * class, or they will look up a different view.
 */
public final class R$id {
    /**
     * No two fields share a value. A view lookup by id returns whichever view carries that number,
     * so a repeated value would make two names resolve to the same view.
     */
    public static final int age_switcher_layout = 2131361945;
    public static final int app_bar_image = 2131361966;
    public static final int approved_amount_value_txt = 2131361979;
    public static final int back_btn_img = 2131362049;
    public static final int bt_go = 2131362106;
    public static final int bt_submit = 2131362119;
    public static final int calender_recyclerview = 2131362164;
    public static final int camera_view = 2131362167;
    public static final int card = 2131362182;
    public static final int chat_list_progress_bar = 2131362259;
    public static final int chat_progress_bar = 2131362260;
    public static final int check_box_18_notification = 2131362265;
    public static final int check_box_45_notification = 2131362266;
    public static final int claim_amount_value_txt = 2131362287;
    public static final int contact_info_layout = 2131362343;
    public static final int contact_last_seen_txt = 2131362345;
    public static final int contact_list_rv = 2131362346;
    public static final int contact_name_txt = 2131362347;
    public static final int contact_photo = 2131362354;
    public static final int contact_profile_pic = 2131362355;
    public static final int contact_search_progress_bar = 2131362357;
    public static final int contact_search_rv = 2131362358;
    public static final int contact_selection_rv = 2131362359;
    public static final int contact_status_txt = 2131362360;
    public static final int create_group_fab = 2131362419;
    public static final int destination_value_txt = 2131362563;
    public static final int detail_activity_recycler_view = 2131362565;
    public static final int dt_cancle_btn = 2131362656;
    public static final int dt_create_expense_img_btn = 2131362658;
    public static final int dt_delete_img_btn = 2131362659;
    public static final int dt_edit_btn = 2131362660;
    public static final int dt_eticket_pdf_btn = 2131362662;
    public static final int dt_trip_pdf_btn = 2131362665;
    public static final int end_date_value_txt = 2131362781;
    public static final int expense_dates_value_txt = 2131362910;
    public static final int first_dot = 2131362972;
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
    public static final int img_progress_bar = 2131363371;
    public static final int initial_load_logo = 2131363392;
    public static final int initial_load_text = 2131363393;
    public static final int iv_capture_image = 2131363451;
    public static final int language_layout = 2131363487;
    public static final int language_layout_txt = 2131363488;
    public static final int mechat_image_popup = 2131363807;
    public static final int mic_btn_img = 2131363845;
    public static final int msg_input_etxt = 2131363881;
    public static final int msg_list_rv = 2131363883;
    public static final int name = 2131363934;
    public static final int next_date_arrow = 2131363948;
    public static final int notification_18_freeze_img = 2131363991;
    public static final int notification_45_freeze_img = 2131363992;
    public static final int notification_options = 2131363996;
    public static final int one_to_one_chat_list_rv = 2131364027;
    public static final int participants_count_txt = 2131364069;
    public static final int pending_with_txt = 2131364086;
    public static final int pending_with_values_txt = 2131364087;
    public static final int pincode_input = 2131364113;
    public static final int please_enter_correct_pincode = 2131364127;
    public static final int prev_date_arrow = 2131364186;
    public static final int profile_image = 2131364197;
    public static final int profile_image_edit_icon = 2131364198;
    public static final int profile_photo_large_image = 2131364200;
    public static final int purpose_value_txt = 2131364232;
    public static final int request_date_value_txt = 2131364323;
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
     * From txtDate onward the steps look regular, but the gap from txtDate to txt_header_toolbar
     * is 2131365358 - 2131365230 = 128. Neighbouring names therefore give no reliable arithmetic.
     */
    public static final int txtDate = 2131365230;
    /**
     * From txt_header_toolbar (2131365358) to zxing_viewfinder_view (2131365620) each name is
     * exactly one more than the one before, for 263 consecutive values. This is still a property
     * of the listed numbers only, not a rule callers may compute with.
     */
    public static final int txt_header_toolbar = 2131365358;
    public static final int txt_header_toolbar1 = 2131365359;
    public static final int txt_header_toolbar_employee = 2131365360;
    public static final int txt_heading = 2131365361;
    public static final int txt_headingex = 2131365362;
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
    public static final int txtview_18_no_data = 2131365412;
    public static final int txtview_45_no_data = 2131365413;
    public static final int txtview_no_data = 2131365414;
    public static final int tyres = 2131365415;
    public static final int tyres_tr = 2131365416;
    public static final int u_airlines = 2131365417;
    public static final int u_arrival = 2131365418;
    public static final int u_departure = 2131365419;
    public static final int u_flight = 2131365420;
    public static final int u_from = 2131365421;
    public static final int u_name = 2131365422;
    public static final int u_pnr = 2131365423;
    public static final int u_to = 2131365424;
    /**
     * um sorts after u_to because '_' has a lower character code than 'm'. The single-letter
     * prefixes still follow the same ordering as every other entry.
     */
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
    /**
     * useLogo comes before used_ll because 'L' sorts before 'd'. The mixed-case names here keep
     * the character-code order, not a case-insensitive one.
     */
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
    public static final int username = 2131365455;
    public static final int username_text = 2131365456;
    public static final int username_txt = 2131365457;
    public static final int username_txt_vertical_guideline = 2131365458;
    public static final int users = 2131365459;
    public static final int usertoken_text = 2131365460;
    public static final int v_availability_foot = 2131365461;
    public static final int v_clubmem_foot = 2131365462;
    public static final int vaccinated_RadioGroup = 2131365463;
    public static final int vaccinated_RadioGroup_hindi = 2131365464;
    public static final int vaccinated_no = 2131365465;
    public static final int vaccinated_no_hindi = 2131365466;
    public static final int vaccinated_yes = 2131365467;
    public static final int vaccinated_yes_hindi = 2131365468;
    /**
     * vaccineDoseTaken_en (2131365469) comes before vaccine_availability (2131365475) because 'D'
     * sorts before '_'. The English and Hindi variants interleave with their layout wrappers in
     * that same order.
     */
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
    /**
     * view, view1, view2, viewLine, viewPager and view_contact_item run 2131365492 to 2131365497,
     * following the order digits, then uppercase, then underscore. The later lowercase viewpager
     * (2131365513) is a separate id from viewPager (2131365496) and view_pager (2131365509). The
     * three names differ only in case or underscore, yet each resolves to its own view.
     */
    public static final int view = 2131365492;
    public static final int view1 = 2131365493;
    public static final int view2 = 2131365494;
    public static final int viewLine = 2131365495;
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
    public static final int webView = 2131365546;
    public static final int webView1 = 2131365547;
    public static final int web_checkin = 2131365548;
    public static final int webcheckin = 2131365549;
    public static final int webcheckin_cv = 2131365550;
    public static final int webcheckin_img = 2131365551;
    public static final int webcheckin_recycler = 2131365552;
    /**
     * webview (2131365553) and webView (2131365546) are distinct ids whose names differ only in
     * case. Choosing the wrong one finds a different view, or none.
     */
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
    public static final int wrap = 2131365600;
    public static final int wrap_content = 2131365601;
    public static final int wsector = 2131365602;
    public static final int year_sp = 2131365603;
    public static final int zero_corner_chip = 2131365604;
    public static final int zoom = 2131365605;
    public static final int zoomin = 2131365606;
    public static final int zoomout = 2131365607;
    /**
     * The zxing_ entries close the sequence at 2131365620, the largest value in the class.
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
    public static final int zxing_viewfinder_view = 2131365620;
}
