package com.calritor.ltsjgl;

public final class R {
    private R() {
    }

    public static final class color {

        public static int black = 2131034145;
        public static int purple_200 = 2131035047;
        public static int purple_500 = 2131035048;
        public static int purple_700 = 2131035049;
        public static int teal_200 = 2131035062;
        public static int teal_700 = 2131035063;
        public static int white = 2131035066;

        private color() {
        }
    }

    public static final class drawable {

        public static int bg_1 = 2131165318;
        public static int bg_blue = 2131165319;
        public static int bg_gray = 2131165320;
        public static int bg_gray_light = 2131165321;
        public static int bg_home = 2131165322;
        public static int bg_light_gray = 2131165323;
        public static int bg_vip_l = 2131165324;
        public static int bg_vip_r = 2131165325;
        public static int bg_white = 2131165326;
        public static int bg_white_100 = 2131165327;
        public static int card_selector = 2131165336;
        public static int dfgrfthrt = 2131165342;
        public static int ic_launcher_background = 2131165394;
        public static int ic_launcher_foreground = 2131165395;
        public static int img_back_black = 2131165405;
        public static int pay_banner = 2131165479;
        public static int pay_check_n = 2131165480;
        public static int pay_check_y = 2131165481;
        public static int pay_tips = 2131165482;
        public static int progress_bar_webview = 2131165483;
        public static int shape_toast_bg = 2131165486;
        public static int splash_background = 2131165487;

        private drawable() {
        }
    }

    public static final class id {

        public static int btn_agree = 2131230852;
        public static int btn_back = 2131230853;
        public static int btn_copy = 2131230854;
        public static int btn_disagree = 2131230855;
        public static int describe = 2131230903;
        public static int display_title = 2131230917;
        public static int ed1 = 2131230931;
        public static int ed2 = 2131230932;
        public static int et1 = 2131230944;
        public static int et2 = 2131230945;
        public static int id_contains = 2131230986;
        public static int iv = 2131231002;
        public static int iv_avatar = 2131231003;
        public static int iv_back = 2131231004;
        public static int iv_check = 2131231006;
        public static int iv_file_icon = 2131231007;
        public static int iv_home = 2131231008;
        public static int iv_icon = 2131231009;
        public static int iv_manager = 2131231010;
        public static int iv_mine = 2131231011;
        public static int ll = 2131231027;
        public static int ll1 = 2131231028;
        public static int ll2 = 2131231029;
        public static int ll3 = 2131231030;
        public static int ll4 = 2131231031;
        public static int llBottom = 2131231032;
        public static int ll_1 = 2131231033;
        public static int ll_2 = 2131231034;
        public static int ll_3 = 2131231035;
        public static int ll_4 = 2131231036;
        public static int ll_all = 2131231037;
        public static int ll_bg = 2131231038;
        public static int ll_check = 2131231039;
        public static int ll_copy = 2131231040;
        public static int ll_delete = 2131231041;
        public static int ll_home = 2131231042;
        public static int ll_login = 2131231043;
        public static int ll_manager = 2131231044;
        public static int ll_mine = 2131231045;
        public static int ll_per = 2131231046;
        public static int ll_permission = 2131231047;
        public static int ll_qq = 2131231048;
        public static int ll_relative = 2131231049;
        public static int ll_scearch_qq = 2131231050;
        public static int ll_scearch_wx = 2131231051;
        public static int ll_title = 2131231052;
        public static int ll_vip = 2131231053;
        public static int ll_wx = 2131231054;
        public static int ll_zy = 2131231055;
        public static int lv_type = 2131231063;
        public static int month = 2131231093;
        public static int navigation = 2131231124;
        public static int player = 2131231181;
        public static int price1 = 2131231190;
        public static int price2 = 2131231191;
        public static int progress_bar = 2131231193;
        public static int rv = 2131231208;
        public static int scrollview = 2131231219;
        public static int tablayout = 2131231284;
        public static int tip = 2131231316;
        public static int tv = 2131231338;
        public static int tv_1 = 2131231339;
        public static int tv_2 = 2131231340;
        public static int tv_btn = 2131231341;
        public static int tv_code = 2131231342;
        public static int tv_content = 2131231343;
        public static int tv_file_info = 2131231344;
        public static int tv_file_path = 2131231345;
        public static int tv_home = 2131231346;
        public static int tv_login = 2131231347;
        public static int tv_manager = 2131231348;
        public static int tv_mine = 2131231349;
        public static int tv_name = 2131231350;
        public static int tv_next = 2131231351;
        public static int tv_null = 2131231352;
        public static int tv_pay = 2131231353;
        public static int tv_result = 2131231356;
        public static int tv_right = 2131231357;
        public static int tv_switch = 2131231358;
        public static int tv_title = 2131231359;
        public static int tv_toast_message = 2131231360;
        public static int tv_top = 2131231361;
        public static int tv_xy = 2131231362;
        public static int tv_ys = 2131231363;
        public static int viewPager = 2131231376;
        public static int view_zhan = 2131231383;
        public static int vp = 2131231386;
        public static int web_view = 2131231387;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_about_as = 2131427356;
        public static int activity_beifen = 2131427357;
        public static int activity_bmi = 2131427358;
        public static int activity_display = 2131427359;
        public static int activity_find = 2131427360;
        public static int activity_guide = 2131427361;
        public static int activity_login = 2131427362;
        public static int activity_main = 2131427363;
        public static int activity_one_key_login = 2131427364;
        public static int activity_pay = 2131427365;
        public static int activity_pic_details = 2131427366;
        public static int activity_qrcode = 2131427367;
        public static int activity_search = 2131427368;
        public static int activity_splash = 2131427369;
        public static int activity_user_info = 2131427371;
        public static int activity_video_details = 2131427372;
        public static int activity_webview = 2131427373;
        public static int activity_wx_pay_entry = 2131427374;
        public static int asdasd = 2131427375;
        public static int custom_full_port = 2131427379;
        public static int dialog_confirm = 2131427395;
        public static int dialog_deleteuser = 2131427396;
        public static int dialog_free_use = 2131427397;
        public static int dialog_permission = 2131427398;
        public static int dialog_welcome = 2131427399;
        public static int fragment_audio_doc_list = 2131427408;
        public static int fragment_image_video_list = 2131427409;
        public static int fragment_main = 2131427410;
        public static int fragment_manager = 2131427411;
        public static int fragment_mine = 2131427412;
        public static int guide_page1 = 2131427413;
        public static int guide_page2 = 2131427414;
        public static int guide_page3 = 2131427415;
        public static int guide_page4 = 2131427416;
        public static int item_file_audio_doc = 2131427419;
        public static int item_file_img = 2131427420;
        public static int item_mine = 2131427421;
        public static int item_pay = 2131427422;
        public static int layout_custom_toast = 2131427423;
        public static int layout_title = 2131427424;
        public static int layout_window = 2131427425;
        public static int ll_permisson = 2131427426;
        public static int view_permission = 2131427493;

        private layout() {
        }
    }

    public static final class mipmap {

        public static int adwsefvedrtg = 2131558400;
        public static int asdxcdsgrth = 2131558401;
        public static int dfergrt = 2131558402;
        public static int dfrtgrt = 2131558403;
        public static int edrfgrthrty = 2131558404;
        public static int ergrtgertg = 2131558405;
        public static int ergsdv = 2131558406;
        public static int ertgrtg = 2131558407;
        public static int ertgrtgrt = 2131558408;
        public static int fdgdvbdfhyrt = 2131558409;
        public static int fdgvrxc = 2131558410;
        public static int ferfrt = 2131558411;
        public static int fervrgb = 2131558412;
        public static int gfbyhyu = 2131558413;
        public static int ic_launcher = 2131558414;
        public static int ic_launcher_round = 2131558415;
        public static int ic_mine_1 = 2131558416;
        public static int ic_mine_2 = 2131558417;
        public static int ic_mine_3 = 2131558418;
        public static int igmsd = 2131558419;
        public static int img_back_black = 2131558420;
        public static int img_back_white = 2131558421;
        public static int img_check_n = 2131558422;
        public static int img_check_y = 2131558423;
        public static int img_dcfgwertget = 2131558424;
        public static int img_dfvrtghty = 2131558425;
        public static int img_dfwe = 2131558426;
        public static int img_dfwertert = 2131558427;
        public static int img_dgerhty = 2131558428;
        public static int img_fertgr = 2131558429;
        public static int img_guide1 = 2131558430;
        public static int img_guide2 = 2131558431;
        public static int img_guide3 = 2131558432;
        public static int img_guide4 = 2131558433;
        public static int img_home_n = 2131558434;
        public static int img_home_y = 2131558435;
        public static int img_icon = 2131558436;
        public static int img_manager_n = 2131558437;
        public static int img_manager_y = 2131558438;
        public static int img_mine_n = 2131558439;
        public static int img_mine_y = 2131558440;
        public static int img_nfbtrw = 2131558441;
        public static int img_qq = 2131558442;
        public static int img_qwerf = 2131558443;
        public static int img_tool_n = 2131558444;
        public static int img_tool_y = 2131558445;
        public static int img_wx = 2131558446;
        public static int imgdwed = 2131558447;
        public static int qdweferfv = 2131558448;
        public static int rfvrtb = 2131558449;
        public static int rtyhtyujxdc = 2131558450;
        public static int sdedbfgb = 2131558451;
        public static int sdfertgret = 2131558452;
        public static int sdfrtgrtg = 2131558453;
        public static int sdsdcv = 2131558454;
        public static int splash = 2131558455;
        public static int tyhregfwe = 2131558456;
        public static int wedwsdczx = 2131558457;

        private mipmap() {
        }
    }

    public static final class string {

        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {

        public static int TabTextStyle = 2131755450;
        public static int Theme_SaveOther = 2131755706;
        public static int Theme_SaveOther_Fullscreen = 2131755707;
        public static int Theme_SaveOther_Splash = 2131755708;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
