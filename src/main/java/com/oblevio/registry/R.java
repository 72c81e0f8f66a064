package com.oblevio.registry;

public final class R {

    public static final class anim {
        public static final int slide_in_up = 2130968576;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131165184;
        public static final int grey = 2131165185;
        public static final int light_blue = 2131165186;
        public static final int light_gray = 2131165187;
        public static final int possible_result_points = 2131165188;
        public static final int result_view = 2131165189;
        public static final int toolbar_fg = 2131165190;
        public static final int toolbar_tint = 2131165191;
        public static final int transparent = 2131165192;
        public static final int viewfinder_frame = 2131165193;
        public static final int viewfinder_laser = 2131165194;
        public static final int viewfinder_mask = 2131165195;
        public static final int webviewspacer_color = 2131165196;
        public static final int white = 2131165197;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
    }

    public static final class drawable {
        public static final int back = 2130837504;
        public static final int bag = 2130837505;
        public static final int barcode = 2130837506;
        public static final int batch_cancel = 2130837507;
        public static final int batch_cross = 2130837508;
        public static final int batch_done = 2130837509;
        public static final int batch_off = 2130837510;
        public static final int batch_onbtn = 2130837511;
        public static final int bg = 2130837512;
        public static final int bg_shadow = 2130837513;
        public static final int bg_shadow_btm = 2130837514;
        public static final int btn_back = 2130837515;
        public static final int btn_barcode_black = 2130837516;
        public static final int btn_cls = 2130837517;
        public static final int btn_list_sl = 2130837518;
        public static final int btn_map_sl = 2130837519;
        public static final int btn_search_close = 2130837520;
        public static final int camera_bg = 2130837521;
        public static final int cancelbtn = 2130837522;
        public static final int close = 2130837523;
        public static final int com_ttshrk_view_scroll_picker_background = 2130837524;
        public static final int com_ttshrk_view_scroll_picker_bar = 2130837525;
        public static final int curved_rect = 2130837526;
        public static final int dot_grey = 2130837527;
        public static final int dot_white = 2130837528;
        public static final int enter_barcodebtn = 2130837529;
        public static final int flash = 2130837530;
        public static final int forward = 2130837531;
        public static final int hdr_tick_bg = 2130837532;
        public static final int hdr_tick_dsl = 2130837533;
        public static final int hdr_tick_hover = 2130837534;
        public static final int hdr_tick_sl = 2130837535;
        public static final int header_grd = 2130837536;
        public static final int header_grd1 = 2130837537;
        public static final int header_grd_new = 2130837538;
        public static final int header_logo_new = 2130837539;
        public static final int header_logo_new1 = 2130837540;
        public static final int home = 2130837541;
        public static final int ic_launcher = 2130837542;
        public static final int icn_bagitemcount = 2130837543;
        public static final int icn_close = 2130837544;
        public static final int icn_delete = 2130837545;
        public static final int icn_mail_clse = 2130837546;
        public static final int icn_mail_opn = 2130837547;
        public static final int icn_menu = 2130837548;
        public static final int icn_pan = 2130837549;
        public static final int icn_refresh = 2130837550;
        public static final int icn_refresh_sl = 2130837551;
        public static final int icn_scan_line = 2130837552;
        public static final int icn_search_blue = 2130837553;
        public static final int icn_search_close = 2130837554;
        public static final int icn_search_hdr = 2130837555;
        public static final int icn_tick = 2130837556;
        public static final int icon = 2130837557;
        public static final int info = 2130837558;
        public static final int item_tick_bg = 2130837559;
        public static final int item_tick_dsl = 2130837560;
        public static final int item_tick_sl = 2130837561;
        public static final int maplist_toggle_bg = 2130837562;
        public static final int maplist_toggle_bt = 2130837563;
        public static final int mark_read = 2130837564;
        public static final int mark_unread = 2130837565;
        public static final int menu_bg_dsl = 2130837566;
        public static final int menu_bg_gap = 2130837567;
        public static final int menu_bg_sl = 2130837568;
        public static final int menu_classic_selector = 2130837569;
        public static final int mininav_bar = 2130837570;
        public static final int mnu_refresh = 2130837571;
        public static final int nav_bar = 2130837572;
        public static final int nexus_tip_01 = 2130837573;
        public static final int nexus_tip_02 = 2130837574;
        public static final int nexus_tip_03 = 2130837575;
        public static final int redlaser_logo = 2130837576;
        public static final int refresh_btn = 2130837577;
        public static final int reload = 2130837578;
        public static final int roundedrect = 2130837579;
        public static final int samsung_tip_01 = 2130837580;
        public static final int samsung_tip_02 = 2130837581;
        public static final int samsung_tip_03 = 2130837582;
        public static final int scan_bg = 2130837583;
        public static final int scanbtn = 2130837584;
        public static final int scancancel = 2130837585;
        public static final int scandone = 2130837586;
        public static final int search_closebtn_bg = 2130837587;
        public static final int search_closebtn_bg1 = 2130837588;
        public static final int search_rounded_corner = 2130837589;
        public static final int search_toggle_bg = 2130837590;
        public static final int search_toggle_bt = 2130837591;
        public static final int search_x_toggle_bt = 2130837592;
        public static final int searchbox_bg_grd = 2130837593;
        public static final int searchbox_bg_grd1 = 2130837594;
        public static final int searchbox_bg_grd2 = 2130837595;
        public static final int shape_scanner_rounded_rect = 2130837596;
        public static final int skava_logo = 2130837597;
        public static final int submitbtn = 2130837598;
        public static final int tabbg = 2130837599;
        public static final int toolbar = 2130837600;
        public static final int viewfinder_green = 2130837601;
        public static final int viewfinder_white = 2130837602;
    }

    public static final class id {
        public static final int ImageView_bg = 2131230859;
        public static final int ToolBarImage = 2131230825;
        public static final int action_settings = 2131230862;
        public static final int auto_focus = 2131230720;
        public static final int backbtnid_mini = 2131230800;
        public static final int background = 2131230843;
        public static final int barcodeText = 2131230738;
        public static final int barcodeType = 2131230739;
        public static final int barcodebutton = 2131230837;
        public static final int barcodebutton_or_mapswitch = 2131230836;
        public static final int brandImgView = 2131230826;
        public static final int btn_back = 2131230770;
        public static final int btn_cancel = 2131230737;
        public static final int btn_flash = 2131230733;
        public static final int btn_manual_entry = 2131230734;
        public static final int btn_maplist_switch = 2131230838;
        public static final int btn_refersh = 2131230772;
        public static final int btn_search = 2131230777;
        public static final int btn_search_close = 2131230778;
        public static final int button_done = 2131230812;
        public static final int button_request_image = 2131230818;
        public static final int button_toggle_torch = 2131230817;
        public static final int buttons_view = 2131230811;
        public static final int camera_view_preview_view = 2131230730;
        public static final int camera_view_viewfinder_view = 2131230731;
        public static final int cancelbtn = 2131230746;
        public static final int cancelbtnid = 2131230833;
        public static final int cancelbtnid_mini = 2131230803;
        public static final int chalktalkid = 2131230764;
        public static final int clearSearchBox = 2131230840;
        public static final int closeBtn = 2131230766;
        public static final int commonheader = 2131230789;
        public static final int container = 2131230850;
        public static final int date_sent = 2131230783;
        public static final int decode = 2131230721;
        public static final int decode_failed = 2131230722;
        public static final int decode_succeeded = 2131230723;
        public static final int delete = 2131230794;
        public static final int donebtn = 2131230758;
        public static final int editText1 = 2131230831;
        public static final int empty_view = 2131230780;
        public static final int et_barcode = 2131230736;
        public static final int forwardbtnid_mini = 2131230801;
        public static final int hdr_checkbox = 2131230779;
        public static final int hint_text = 2131230813;
        public static final int icn_menu = 2131230771;
        public static final int icon = 2131230806;
        public static final int image_bg = 2131230844;
        public static final int infobtn = 2131230759;
        public static final int js_prompt = 2131230785;
        public static final int js_prompt_input_field = 2131230787;
        public static final int js_prompt_text = 2131230786;
        public static final int labelid = 2131230742;
        public static final int launch_product_query = 2131230724;
        public static final int left_layout = 2131230769;
        public static final int manualscanbtn = 2131230829;
        public static final int mark_read = 2131230791;
        public static final int mark_unread = 2131230792;
        public static final int message = 2131230808;
        public static final int message_checkbox = 2131230784;
        public static final int messageupdator = 2131230795;
        public static final int middle_layout = 2131230773;
        public static final int mu_progressBar = 2131230797;
        public static final int mu_updatemessage = 2131230796;
        public static final int num_found_text = 2131230814;
        public static final int overlay_logo = 2131230815;
        public static final int overlay_text = 2131230816;
        public static final int pageindicatorview = 2131230767;
        public static final int pager = 2131230765;
        public static final int preview_frame_overlay = 2131230809;
        public static final int progressBar = 2131230857;
        public static final int progressBar_bg = 2131230860;
        public static final int progressBar_mini = 2131230805;
        public static final int progressbar = 2131230846;
        public static final int quit = 2131230725;
        public static final int refresh = 2131230793;
        public static final int relative_bg = 2131230858;
        public static final int reloadbtnid_mini = 2131230802;
        public static final int restart_preview = 2131230726;
        public static final int return_scan_result = 2131230727;
        public static final int right_layout = 2131230774;
        public static final int rl_manual_entry_container = 2131230735;
        public static final int rl_menu_container = 2131230732;
        public static final int rowone = 2131230768;
        public static final int rowoneshadow = 2131230819;
        public static final int rowtwo = 2131230834;
        public static final int rowtwoshadow = 2131230841;
        public static final int scanIntroLayout = 2131230820;
        public static final int scanIntroLayout_batch = 2131230740;
        public static final int scanTextView = 2131230827;
        public static final int scanbtn = 2131230828;
        public static final int scanhelpdonebar = 2131230760;
        public static final int scanhelpdonebtnid = 2131230761;
        public static final int scanhelpprogressBar = 2131230763;
        public static final int scanhelpwebview = 2131230762;
        public static final int scanimg1 = 2131230747;
        public static final int scanimg1_crossbtn = 2131230748;
        public static final int scanimg2 = 2131230749;
        public static final int scanimg2_crossbtn = 2131230750;
        public static final int scanimg3 = 2131230751;
        public static final int scanimg3_crossbtn = 2131230752;
        public static final int scanimg4 = 2131230753;
        public static final int scanimg4_crossbtn = 2131230754;
        public static final int scanimg5 = 2131230755;
        public static final int scanimg5_crossbtn = 2131230756;
        public static final int scanimgViewLayout = 2131230744;
        public static final int scanpopup_cancel = 2131230823;
        public static final int scanpopup_toolbar = 2131230822;
        public static final int scrollview = 2131230790;
        public static final int search_book_contents_failed = 2131230728;
        public static final int search_book_contents_succeeded = 2131230729;
        public static final int searchbox = 2131230839;
        public static final int searchcontent = 2131230835;
        public static final int shoptoggle = 2131230861;
        public static final int subject = 2131230807;
        public static final int submitbtnid = 2131230832;
        public static final int tabBarLayout = 2131230788;
        public static final int tabheader = 2131230852;
        public static final int tablayout = 2131230847;
        public static final int tabshadow = 2131230848;
        public static final int text1 = 2131230830;
        public static final int title = 2131230782;
        public static final int titletext = 2131230776;
        public static final int titleview = 2131230775;
        public static final int toggleLayout = 2131230743;
        public static final int togglebutton = 2131230745;
        public static final int toolbar = 2131230824;
        public static final int toolbar_mini = 2131230799;
        public static final int toplabelid = 2131230757;
        public static final int topnavigationbar = 2131230853;
        public static final int topnavigationbar_backid = 2131230854;
        public static final int topnavigationbar_homeid = 2131230855;
        public static final int uatoolbar = 2131230849;
        public static final int unread_indicator = 2131230781;
        public static final int updatemessage = 2131230845;
        public static final int viewFlipper = 2131230821;
        public static final int viewFlippercameracapture_batch = 2131230741;
        public static final int view_finder = 2131230810;
        public static final int webActivity = 2131230851;
        public static final int webActivity_mini = 2131230798;
        public static final int webview = 2131230842;
        public static final int webview_mini = 2131230804;
        public static final int webviewspacer = 2131230856;
    }

    public static final class integer {
        public static final int default_orientation = 2131296256;
    }

    public static final class layout {
        public static final int activity_camera_capture = 2130903040;
        public static final int barcodelistlayout = 2130903041;
        public static final int batch_scan = 2130903042;
        public static final int chalktalk = 2130903043;
        public static final int header = 2130903044;
        public static final int inbox_message = 2130903045;
        public static final int js_prompt_dialog = 2130903046;
        public static final int js_prompt_dialog_new = 2130903047;
        public static final int main = 2130903048;
        public static final int main_scrolltab = 2130903049;
        public static final int manual_barcode_entry = 2130903050;
        public static final int menu_classic = 2130903051;
        public static final int message_updator = 2130903052;
        public static final int miniwebview = 2130903053;
        public static final int notification_layout = 2130903054;
        public static final int preview_overlay_landscape = 2130903055;
        public static final int preview_overlay_new_portrait = 2130903056;
        public static final int preview_overlay_old_portrait = 2130903057;
        public static final int rowoneshadow = 2130903058;
        public static final int scan_intro = 2130903059;
        public static final int search_row = 2130903060;
        public static final int show_model_view = 2130903061;
        public static final int splash = 2130903062;
        public static final int tablayout = 2130903063;
        public static final int tabshadowlayout = 2130903064;
        public static final int ua_inbox = 2130903065;
        public static final int webview = 2130903066;
    }

    public static final class menu {
        public static final int chalk_talk = 2131558400;
        public static final int uainbox = 2131558401;
        public static final int uamessage = 2131558402;
    }

    public static final class plurals {
        public static final int inbox_notification_title = 2131361792;
    }

    public static final class raw {
        public static final int applicationsettings_raw = 2131034112;
        public static final int beep = 2131034113;
        public static final int strings = 2131034114;
    }

    public static final class string {
        public static final int ApplicationName = 2131427328;
        public static final int ConfigUpdateUrl = 2131427329;
        public static final int SearchTextHint = 2131427330;
        public static final int action_settings = 2131427331;
        public static final int adobe_analytics_track_string = 2131427332;
        public static final int alignbrtosquare = 2131427333;
        public static final int app_name = 2131427334;
        public static final int app_type = 2131427335;
        public static final int barcode_recognized = 2131427336;
        public static final int barcodesearch = 2131427337;
        public static final int batchscan_name = 2131427338;
        public static final int code_types = 2131427339;
        public static final int com_crashlytics_android_build_id = 2131427340;
        public static final int delete = 2131427341;
        public static final int done_button = 2131427342;
        public static final int empty_history = 2131427343;
        public static final int enable_permission = 2131427344;
        public static final int enable_scanner_permission = 2131427345;
        public static final int enable_storage_permission = 2131427346;
        public static final int enterbarcode = 2131427347;
        public static final int enterbarcodenumber = 2131427348;
        public static final int flash_off = 2131427349;
        public static final int flash_on = 2131427350;
        public static final int getImage_button = 2131427351;
        public static final int guidance_string = 2131427352;
        public static final int hello_world = 2131427353;
        public static final int imagebutton = 2131427354;
        public static final int imageview = 2131427355;
        public static final int inbox_summary = 2131427356;
        public static final int light = 2131427357;
        public static final int logo_message = 2131427358;
        public static final int manual_scan_clicked = 2131427359;
        public static final int mark_read = 2131427360;
        public static final int mark_unread = 2131427361;
        public static final int message_center = 2131427362;
        public static final int msg_camera_framework_bug = 2131427363;
        public static final int notificationid = 2131427364;
        public static final int overlay_logo_contentdescription = 2131427365;
        public static final int pancake_key = 2131427366;
        public static final int refresh = 2131427367;
        public static final int runtimeWebScriptConfigUrl = 2131427368;
        public static final int scan_clicked = 2131427369;
        public static final int scan_name = 2131427370;
        public static final int scantagtocheckonlineiventry = 2131427371;
        public static final int splash_updatemessage = 2131427372;
        public static final int store_title = 2131427373;
        public static final int submit = 2131427374;
        public static final int tabbar_name = 2131427375;
        public static final int title = 2131427376;
        public static final int title_activity_splash_screen = 2131427377;
        public static final int title_activity_uainbox = 2131427378;
        public static final int title_activity_uamessage = 2131427379;
        public static final int transitionAnimation = 2131427380;
        public static final int webapp_name = 2131427381;
        public static final int webviewactivity = 2131427382;
    }

    public static final class style {
        public static final int ActionSheet = 2131492864;
        public static final int AppBaseTheme = 2131492865;
        public static final int AppTheme = 2131492866;
        public static final int Toolbar = 2131492867;
        public static final int WebViewSpacer = 2131492868;
    }
}
