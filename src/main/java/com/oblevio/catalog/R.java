package com.oblevio.catalog;

public final class R {

	public static final class anim {
		public static final int slide_in_up = 0x7f040000;
	}

	public static final class color {
		public static final int black = 0x7f070000;
		public static final int grey = 0x7f070001;
		public static final int light_blue = 0x7f070002;
		public static final int light_gray = 0x7f070003;
		public static final int toolbar_fg = 0x7f070006;
		public static final int toolbar_tint = 0x7f070007;
		public static final int webviewspacer_color = 0x7f07000c;
		public static final int white = 0x7f07000d;

		public static final int viewfinder_mask = 0x7f07000b;
		public static final int viewfinder_laser = 0x7f07000a;
		public static final int viewfinder_frame = 0x7f070009;
		public static final int transparent = 0x7f070008;
		public static final int result_view = 0x7f070005;
		public static final int possible_result_points = 0x7f070004;
	}

	public static final class menu {
		public static final int chalk_talk = 0x7f0d0000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
	}

	public static final class drawable {

		public static final int com_ttshrk_view_scroll_picker_background = 0x7f020014;
		public static final int com_ttshrk_view_scroll_picker_bar = 0x7f020015;

		public static final int bag = 0x7f020001;
		public static final int back = 0x7f020000;
		public static final int flash = 0x7f02001a;
		public static final int batch_off = 0x7f020006;
		public static final int barcode = 0x7f020002;
		public static final int btn_cls = 0x7f02000d;
		public static final int camera_bg = 0x7f020011;
		public static final int ic_launcher = 0x7f020026;
		public static final int forward = 0x7f02001b;
		public static final int home = 0x7f020025;
		public static final int icn_close = 0x7f020028;
		public static final int info = 0x7f020036;
		public static final int close = 0x7f020013;

		public static final int mininav_bar = 0x7f020042;

		public static final int nav_bar = 0x7f020044;
		public static final int nexus_tip_01 = 0x7f020045;
		public static final int nexus_tip_02 = 0x7f020046;
		public static final int nexus_tip_03 = 0x7f020047;
		public static final int reload = 0x7f02004a;
		public static final int batch_cancel = 0x7f020003;
		public static final int batch_cross = 0x7f020004;
		public static final int batch_done = 0x7f020005;
		public static final int batch_onbtn = 0x7f020007;
		public static final int bg = 0x7f020008;
		public static final int bg_shadow_btm = 0x7f02000a;
		public static final int cancelbtn = 0x7f020012;
		public static final int curved_rect = 0x7f020016;
		public static final int dot_white = 0x7f020018;
		public static final int dot_grey = 0x7f020017;
		public static final int enter_barcodebtn = 0x7f020019;
		public static final int icn_scan_line = 0x7f020030;
		public static final int icon = 0x7f020035;
		public static final int redlaser_logo = 0x7f020048;
		public static final int samsung_tip_01 = 0x7f02004c;
		public static final int samsung_tip_02 = 0x7f02004d;
		public static final int samsung_tip_03 = 0x7f02004e;
		public static final int scan_bg = 0x7f02004f;
		public static final int scanbtn = 0x7f020050;
		public static final int scancancel = 0x7f020051;
		public static final int scandone = 0x7f020052;
		public static final int search_rounded_corner = 0x7f020055;
		public static final int shape_scanner_rounded_rect = 0x7f02005c;
		public static final int submitbtn = 0x7f02005e;
		public static final int toolbar = 0x7f020060;

		public static final int viewfinder_white = 0x7f020062;
		public static final int viewfinder_green = 0x7f020061;
	}

	public static final class id {

		public static final int auto_focus = 0x7f080000;
		public static final int camera_view_preview_view = 0x7f08000a;
		public static final int camera_view_viewfinder_view = 0x7f08000b;

		public static final int title = 0x7f08003e;
		public static final int tabshadow = 0x7f080080;
		public static final int labelid = 0x7f080016;
		public static final int closeBtn = 0x7f08002e;
		public static final int tabheader = 0x7f080084;
		public static final int cancelbtn = 0x7f08001a;
		public static final int infobtn = 0x7f080027;
		public static final int donebtn = 0x7f080026;
		public static final int pageindicatorview = 0x7f08002f;
		public static final int pager = 0x7f08002d;
		public static final int viewFlipper = 0x7f080065;
		public static final int editText1 = 0x7f08006f;
		public static final int submitbtnid = 0x7f080070;
		public static final int cancelbtnid = 0x7f080071;
		public static final int progressBar = 0x7f080089;
		public static final int progressBar_bg = 0x7f08008c;
		public static final int scanimgViewLayout = 0x7f080018;
		public static final int commonheader = 0x7f080045;
		public static final int tablayout = 0x7f08007f;
		public static final int topnavigationbar = 0x7f080085;
		public static final int relative_bg = 0x7f08008a;
		public static final int image_bg = 0x7f08007c;
		public static final int updatemessage = 0x7f08007d;
		public static final int ImageView_bg = 0x7f08008b;
		public static final int ToolBarImage = 0x7f080069;
		public static final int view_finder = 0x7f08005a;
		public static final int background = 0x7f08007b;
		public static final int messageupdator = 0x7f08004b;
		public static final int mu_progressBar = 0x7f08004d;
		public static final int mu_updatemessage = 0x7f08004c;
		public static final int progressbar = 0x7f08007e;
		public static final int topnavigationbar_backid = 0x7f080086;
		public static final int topnavigationbar_homeid = 0x7f080087;
		public static final int webActivity = 0x7f080083;
		public static final int manualscanbtn = 0x7f08006d;
		public static final int scanbtn = 0x7f08006c;
		public static final int scanTextView = 0x7f08006b;
		public static final int brandImgView = 0x7f08006a;
		public static final int et_barcode = 0x7f080010;
		public static final int btn_cancel = 0x7f080011;
		public static final int toolbar = 0x7f080068;
		public static final int decode = 0x7f080001;
		public static final int decode_failed = 0x7f080002;
		public static final int decode_succeeded = 0x7f080003;
		public static final int launch_product_query = 0x7f080004;
		public static final int quit = 0x7f080005;
		public static final int restart_preview = 0x7f080006;
		public static final int return_scan_result = 0x7f080007;
		public static final int search_book_contents_failed = 0x7f080008;
		public static final int search_book_contents_succeeded = 0x7f080009;

		public static final int rl_menu_container = 0x7f08000c;
		public static final int btn_flash = 0x7f08000d;
		public static final int btn_manual_entry = 0x7f08000e;
		public static final int rl_manual_entry_container = 0x7f08000f;
		public static final int barcodeText = 0x7f080012;
		public static final int barcodeType = 0x7f080013;
		public static final int scanIntroLayout_batch = 0x7f080014;
		public static final int viewFlippercameracapture_batch = 0x7f080015;
		public static final int toggleLayout = 0x7f080017;
		public static final int togglebutton = 0x7f080019;
		public static final int toplabelid = 0x7f080025;
		public static final int scanimg1 = 0x7f08001b;
		public static final int scanimg1_crossbtn = 0x7f08001c;
		public static final int scanimg2 = 0x7f08001d;
		public static final int scanimg2_crossbtn = 0x7f08001e;
		public static final int scanimg3 = 0x7f08001f;
		public static final int scanimg3_crossbtn = 0x7f080020;
		public static final int scanimg4 = 0x7f080021;
		public static final int scanimg4_crossbtn = 0x7f080022;
		public static final int scanimg5 = 0x7f080023;
		public static final int scanimg5_crossbtn = 0x7f080024;
		public static final int webview = 0x7f08007a;
		public static final int text1 = 0x7f08006e;
		public static final int scanhelpdonebar = 0x7f080028;
		public static final int scanhelpdonebtnid = 0x7f080029;
		public static final int scanhelpwebview = 0x7f08002a;
		public static final int scanhelpprogressBar = 0x7f08002b;
		public static final int chalktalkid = 0x7f08002c;
		public static final int tabBarLayout = 0x7f080044;
		public static final int js_prompt_text = 0x7f080042;
		public static final int js_prompt = 0x7f080041;
		public static final int js_prompt_input_field = 0x7f080043;

		public static final int webviewspacer = 0x7f080088;
		public static final int scrollview = 0x7f080046;
		public static final int num_found_text = 0x7f08005e;
		public static final int hint_text = 0x7f08005d;
		public static final int button_done = 0x7f08005c;
		public static final int overlay_logo = 0x7f08005f;
		public static final int overlay_text = 0x7f080060;
		public static final int button_toggle_torch = 0x7f080061;
		public static final int button_request_image = 0x7f080062;
		public static final int scanIntroLayout = 0x7f080064;
		public static final int icon = 0x7f080056;
		public static final int action_settings = 0x7f08008e;

		public static final int scanpopup_toolbar = 0x7f080066;

		public static final int buttons_view = 0x7f08005b;
		public static final int preview_frame_overlay = 0x7f080059;

		public static final int scanpopup_cancel = 0x7f080067;

		public static final int webActivity_mini = 0x7f08004e;
		public static final int toolbar_mini = 0x7f08004f;
		public static final int backbtnid_mini = 0x7f080050;
		public static final int cancelbtnid_mini = 0x7f080053;
		public static final int reloadbtnid_mini = 0x7f080052;
		public static final int forwardbtnid_mini = 0x7f080051;
		public static final int progressBar_mini = 0x7f080055;
		public static final int webview_mini = 0x7f080054;
	}

	public static final class layout {
		public static final int activity_camera_capture = 0x7f030000;
		public static final int main = 0x7f030008;
		public static final int main_scrolltab = 0x7f030009;
		public static final int webview = 0x7f03001a;
		public static final int batch_scan = 0x7f030002;
		public static final int scan_intro = 0x7f030013;
		public static final int splash = 0x7f030016;
		public static final int message_updator = 0x7f03000c;

		public static final int tablayout = 0x7f030017;
		public static final int tabshadowlayout = 0x7f030018;
		public static final int barcodelistlayout = 0x7f030001;
		public static final int js_prompt_dialog = 0x7f030006;
		public static final int js_prompt_dialog_new = 0x7f030007;
		public static final int miniwebview = 0x7f03000d;
		public static final int show_model_view = 0x7f030015;
		public static final int chalktalk = 0x7f030003;
		public static final int manual_barcode_entry = 0x7f03000a;

		public static final int preview_overlay_new_portrait = 0x7f030010;
		public static final int preview_overlay_old_portrait = 0x7f030011;
		public static final int preview_overlay_landscape = 0x7f03000f;
	}

	public static final class raw {
		public static final int strings = 0x7f050002;
		public static final int applicationsettings_raw = 0x7f050000;
		public static final int beep = 0x7f050001;
	}

	public static final class string {
		public static final int title = 0x7f0b0030;

		public static final int ApplicationName = 0x7f0b0000;
		public static final int app_type = 0x7f0b0007;
		public static final int SearchTextHint = 0x7f0b0002;
		public static final int submit = 0x7f0b002e;
		public static final int splash_updatemessage = 0x7f0b002c;

		public static final int notificationid = 0x7f0b0024;

		public static final int app_name = 0x7f0b0006;
		public static final int action_settings = 0x7f0b0003;
		public static final int manual_scan_clicked = 0x7f0b001f;
		public static final int scan_clicked = 0x7f0b0029;
		public static final int adobe_analytics_track_string = 0x7f0b0004;
		public static final int done_button = 0x7f0b000e;

		public static final int enable_permission = 0x7f0b0010;
		public static final int enable_storage_permission = 0x7f0b0012;

		public static final int runtimeWebScriptConfigUrl = 0x7f0b0028;
		public static final int scan_name = 0x7f0b002a;
		public static final int transitionAnimation = 0x7f0b0034;
		public static final int ConfigUpdateUrl = 0x7f0b0001;
		public static final int imagebutton = 0x7f0b001a;
		public static final int getImage_button = 0x7f0b0017;
		public static final int logo_message = 0x7f0b001e;
		public static final int overlay_logo_contentdescription = 0x7f0b0025;
		public static final int enterbarcodenumber = 0x7f0b0014;
		public static final int enterbarcode = 0x7f0b0013;
		public static final int barcodesearch = 0x7f0b0009;
		public static final int title_activity_splash_screen = 0x7f0b0031;
		public static final int guidance_string = 0x7f0b0018;
		public static final int alignbrtosquare = 0x7f0b0005;
		public static final int flash_on = 0x7f0b0016;
		public static final int flash_off = 0x7f0b0015;
		public static final int light = 0x7f0b001d;
		public static final int delete = 0x7f0b000d;
		public static final int webapp_name = 0x7f0b0035;
		public static final int webviewactivity = 0x7f0b0036;
		public static final int imageview = 0x7f0b001b;
		public static final int message_center = 0x7f0b0022;
		public static final int code_types = 0x7f0b000b;
		public static final int barcode_recognized = 0x7f0b0008;
		public static final int empty_history = 0x7f0b000f;
		public static final int msg_camera_framework_bug = 0x7f0b0023;
		public static final int scantagtocheckonlineiventry = 0x7f0b002b;
		public static final int enable_scanner_permission = 0x7f0b0011;
		public static final int batchscan_name = 0x7f0b000a;
		public static final int tabbar_name = 0x7f0b002f;
		public static final int hello_world = 0x7f0b0019;
	}

	public static final class style {
		public static final int ActionSheet = 0x7f0c0000;
		public static final int AppTheme = 0x7f0c0002;
		public static final int Toolbar = 0x7f0c0003;
		public static final int AppBaseTheme = 0x7f0c0001;
		public static final int WebViewSpacer = 0x7f0c0004;
	}

	public static final class integer {
		public static final int default_orientation = 0x7f090000;
	}
}
