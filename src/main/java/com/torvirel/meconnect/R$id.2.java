package com.torvirel.meconnect;

/**
 * Holds the view and menu item ids as int constants. Each value follows the Android resource id
 * layout 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index. Every initialized field
 * is a compile-time constant, so other classes copy its number in when they are compiled. A
 * changed value only reaches a caller after that caller is recompiled, and the constants can serve
 * as switch case labels.
 */
public final class R$id {
    /**
     * 2131362254 is 0x7F0A01CE, which gives package 0x7F, type 0x0A and entry 0x01CE (462). Values
     * rise as the names go down in sorted order, so change_flight_cv below is entry 463
     * (2131362255).
     */
    public final static int change_background=2131362254;
    public final static int change_flight_cv=2131362255;
    public final static int chart1=2131362256;
    public final static int chart_linear=2131362257;
    public final static int chat_list_item_layout=2131362258;
    public final static int chat_list_progress_bar;
    public final static int chat_progress_bar;
    public final static int chat_search_item=2131362261;
    public final static int chat_toolbar=2131362262;
    /**
     * checkBox, check_box (next line) and checkbox (further down) are three separate ids. Names
     * match case- and underscore-exactly, so a lookup with one never finds a view tagged with
     * another. They sort as uppercase 'B', then '_', then lowercase 'b', which is why their values
     * run 2131362263 < 2131362264 < 2131362268.
     */
    public final static int checkBox=2131362263;
    public final static int check_box=2131362264;
    public final static int check_box_18_notification;
    public final static int check_box_45_notification;
    /**
     * check_box_select sorts after every other check_box_ name and before checkbox, because 's'
     * comes before nothing else here and '_' precedes 'b'.
     */
    public final static int check_box_select=2131362267;
    /**
     * This comes after all check_box* names, since lowercase 'b' sorts after '_'.
     */
    public final static int checkbox=2131362268;
    public final static int checkboxCheckUncheck=2131362269;
    public final static int checkbox_ll=2131362270;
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
    /**
     * This id is used as named. A lookup must spell it exactly the same.
     */
    public final static int chumma=2131362283;
    public final static int circle=2131362284;
    public final static int circular=2131362285;
    public final static int claim_amount=2131362286;
    public final static int claim_amount_value_txt;
    public final static int claim_history_recycler=2131362288;
    public final static int claim_no=2131362289;
    /**
     * The trailing underscore makes clarification_ a name of its own. It is a prefix of
     * clarification_count, so it sorts first and takes the lower value (2131362290 against
     * 2131362291).
     */
    public final static int clarification_=2131362290;
    public final static int clarification_count=2131362291;
    public final static int clarification_doc=2131362292;
    public final static int clarification_doc_count=2131362293;
    public final static int clarification_doc_icon=2131362294;
    /**
     * clarification_history_ works like clarification_: it is a distinct id that sorts just before
     * clarification_history_count.
     */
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
    public final static int contact_info_layout;
    public final static int contact_info_toolbar=2131362344;
    public final static int contact_last_seen_txt;
    public final static int contact_list_rv;
    public final static int contact_name_txt;
    /**
     * contact_no and contact_no_value each come as a set of three suffixed ids (_en, _hi, _mr). A
     * view for one suffix is looked up only by that suffix's id, so adding a fourth variant needs
     * its own constant.
     */
    public final static int contact_no_en=2131362348;
    public final static int contact_no_hi=2131362349;
    public final static int contact_no_mr=2131362350;
    public final static int contact_no_value_en=2131362351;
    public final static int contact_no_value_hi=2131362352;
    public final static int contact_no_value_mr=2131362353;
    public final static int contact_photo;
    public final static int contact_profile_pic;
    public final static int contact_profile_pic_toolbar=2131362356;
    public final static int contact_search_progress_bar;
    public final static int contact_search_rv;
    public final static int contact_selection_rv;
    public final static int contact_status_txt;
    public final static int contact_toolbar=2131362361;
    public final static int contacts_item=2131362362;
    public final static int contacts_search=2131362363;
    public final static int container=2131362364;
    /**
     * The containment radio ids come in pairs: a plain id and an _hi id. Each pair names two
     * separate views, and a check on one does not read the other.
     */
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
     * The cough ids split into plain, hindi and marathi groups, with matching disease, yes, no and
     * layout ids, plus _en/_hi/_mr value ids. Code that reads one group's answer must use that
     * group's yes/no ids.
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
    /**
     * cough_no and cough_yes belong to the plain group and are separate from cough_hindi_no/yes
     * and cough_marathi_no/yes.
     */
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
    public final static int create_group_fab;
    public final static int create_group_item=2131362420;
    public final static int create_new_iternary_btn=2131362421;
    /**
     * cronic_medic is spelled as shown. Lookups must use this spelling, not a corrected one.
     */
    public final static int cronic_medic_en=2131362422;
    public final static int cronic_medic_hi=2131362423;
    public final static int cronic_medic_mr=2131362424;
    public final static int cronic_medic_value_en=2131362425;
    public final static int cronic_medic_value_hi=2131362426;
    public final static int cronic_medic_value_mr=2131362427;
    public final static int cropImageView=2131362428;
    public final static int crop_image_menu_crop=2131362429;
    public final static int crop_image_menu_flip=2131362430;
    public final static int crop_image_menu_flip_horizontally=2131362431;
    /**
     * The four crop_image_menu ids for flip and rotate are separate menu entries. A handler keyed
     * on crop_image_menu_flip does not also catch the horizontal or vertical variants.
     */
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
    /**
     * declaration1-4 and declarationHi1-4 are parallel. The camel-case Hi names sort before
     * declaration_Check_En because 'H' comes before '_'.
     */
    public final static int declaration1=2131362496;
    public final static int declaration2=2131362497;
    public final static int declaration3=2131362498;
    public final static int declaration4=2131362499;
    public final static int declarationHi1=2131362500;
    public final static int declarationHi2=2131362501;
    public final static int declarationHi3=2131362502;
    public final static int declarationHi4=2131362503;
    /**
     * The two declaration check ids differ only in the En/Hi suffix, and each names its own view.
     */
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
    /**
     * deletButton is used as spelled. It is a different id from delete, delete_contact and the
     * other delete_ names.
     */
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
    public final static int destination_value_txt;
    public final static int detail=2131362564;
    public final static int detail_activity_recycler_view;
    public final static int detail_ll=2131362566;
    public final static int detail_slot_row_card=2131362567;
    public final static int detail_view=2131362568;
    public final static int details_expandable_layout=2131362569;
    public final static int details_image=2131362570;
    public final static int details_layout=2131362571;
    public final static int details_recycler=2131362572;
    public final static int details_title=2131362573;
    public final static int diagonal_line=2131362574;
    /**
     * diagonal_line and diagonal_line1 are two ids. A change to one view's id leaves the other in
     * place.
     */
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
    /**
     * Each dose id has an _hindi twin, for example dose_1st and dose_1st_hindi. The radio groups
     * follow the same pairing, so checks on the plain group never see a selection in the hindi
     * group.
     */
    public final static int dose_1st=2131362626;
    public final static int dose_1st_hindi=2131362627;
    public final static int dose_2nd=2131362628;
    public final static int dose_2nd_hindi=2131362629;
    public final static int dose_RadioGroup=2131362630;
    public final static int dose_RadioGroup_hindi=2131362631;
    /**
     * g14days and l14days are separate choices within dose_RadioGroup. Code that tells them apart
     * must compare against both ids.
     */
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
    public final static int dt_cancle_btn;
    public final static int dt_claim_amount_txt=2131362657;
    public final static int dt_create_expense_img_btn;
    public final static int dt_delete_img_btn;
    public final static int dt_edit_btn;
    public final static int dt_end_date_txt=2131362661;
    public final static int dt_eticket_pdf_btn;
    public final static int dt_request_date_txt=2131362663;
    public final static int dt_start_date_txt=2131362664;
    public final static int dt_trip_pdf_btn;
    public final static int dual_screen_content=2131362666;
    public final static int dual_screen_empty_view=2131362667;
    public final static int dual_screen_layout=2131362668;
    public final static int dummyView=2131362669;
    public final static int duration_image_tip=2131362670;
    public final static int duration_progressbar=2131362671;
    public final static int dvp=2131362672;
    public final static int econnect_leavelist_recycler=2131362673;
    /**
     * The camel-case ed ids (edAdditionNumResult through edTokenNumber) all sort before the ed_
     * ids because uppercase letters precede '_'. For this reason edTokenNumber (2131362701) sits
     * directly before ed_comp (2131362702).
     */
    public final static int edAdditionNumResult=2131362674;
    /**
     * The TextInput ids and the field ids are distinct, for example edConfirmPassTextInput and
     * edConfirmPassword. A lookup for the text field must use the field's id, not the wrapper's.
     */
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
    /**
     * Both edLeaveRequestAvailableDay and its Layout id exist. One of them refers to the outer
     * layout, so setting text through the wrong one targets a different view.
     */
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
    public final static int ed_login_password=2131362707;
    public final static int ed_login_username=2131362708;
    public final static int ed_mobilephone=2131362709;
    public final static int ed_name=2131362710;
    /**
     * ed_one and ed_two are two separate ids, and each needs its own lookup.
     */
    public final static int ed_one=2131362711;
    public final static int ed_pincode=2131362712;
    public final static int ed_tel=2131362713;
    public final static int ed_two=2131362714;
    public final static int ed_website=2131362715;
    /**
     * Among the edit names, the camel-case ones (editCard to editUserName) sort before edit_btn
     * because uppercase letters and then '_' come before lowercase. This is why editUserName
     * (2131362721) directly precedes edit_btn (2131362722).
     */
    public final static int edit=2131362716;
    public final static int editCard=2131362717;
    public final static int editPassword=2131362718;
    public final static int editText=2131362719;
    public final static int editText2=2131362720;
    public final static int editUserName=2131362721;
    /**
     * edit_btn and edit_button are different ids whose names differ only in the suffix spelling.
     * Using one in place of the other finds no view, or a different one.
     */
    public final static int edit_btn=2131362722;
    public final static int edit_button=2131362723;
    public final static int edit_cancel_dialog=2131362724;
    public final static int edit_cv=2131362725;
    public final static int edit_date_expiry=2131362726;
}
