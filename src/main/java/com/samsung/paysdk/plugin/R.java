package com.samsung.paysdk.plugin;

public final class R {
    private R(){}
	
	/**
	 * style
	 */
	public static final class style {

		private style() {
		}

		public static final int ipay_dialog = 2131821710;

		public static final int custom_dialog = 2131821704;
		public static final int samsung_notice_dialog = 2131821713;

	}

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131756238;

        public static final int ipay_common_loading = 2131756359;

        public static final int ipay_cancel = 2131756349;

        public static final int ipay_common_alert_dialog_cancel = 2131756357;
        public static final int ipay_dialog_confirm = 2131756369;

        public static final int ipay_loading = 2131756380;
        public static final int ipay_try_loading = 2131756431;
        public static final int ipay_try_refreshing = 2131756432;

        public static final int ipay_ensure_pay = 2131756372;
        public static final int ipay_goto_pay = 2131756377;
        public static final int ipay_cancel_pay = 2131756350;
        public static final int ipay_ensure_give_up_pay = 2131756371;
        public static final int ipay_continue_pay = 2131756363;
        public static final int ipay_charge_tip = 2131756356;
        public static final int ipay_present_footer_tip = 2131756403;
        public static final int ipay_present_header_tip = 2131756404;
        public static final int ipay_balance = 2131756344;
        public static final int ipay_ui_pay_hub_ensure_pay = 2131756434;
        public static final int ipay_ui_login_input_pwd = 2131756433;
        public static final int ipay_recharge_sure_btn = 2131756409;
        public static final int ipay_card_number = 2131756353;
        public static final int ipay_password = 2131756402;
        public static final int ipay_charge = 2131756355;
        public static final int ipay_cancel_sa_protocol = 2131756351;
        public static final int ipay_cancel_user_privacy_protocol = 2131756352;
        public static final int iapy_activity_detail = 2131756332;
        public static final int iapy_pay_activity_coupon_des = 2131756337;
        public static final int iapy_activity_coupon = 2131756330;
        public static final int iapy_activity_date = 2131756331;
        public static final int iapy_activity_count = 2131756329;
        public static final int iapy_coupon_validity = 2131756335;
        public static final int iapy_validity = 2131756339;
        public static final int iapy_app_rule = 2131756333;
        public static final int iapy_phone_rule = 2131756338;
        public static final int iapy_number_consumption = 2131756336;
        public static final int iapy_coupon_rule = 2131756334;
        public static final int ipay_coupon_hint_tip = 2131756367;
        public static final int ipay_coupon_verify_hint_tip = 2131756368;
        public static final int ipay_title_bar_right = 2131756430;
        public static final int ipay_exit_app = 2131756373;
        public static final int ipay_confirm_recharge = 2131756362;


        public static final int ipay_card_type = 2131756354;
        public static final int ipay_select_card_type = 2131756411;
        public static final int ipay_amount = 2131756342;
        public static final int ipay_select_card_amount = 2131756410;
        public static final int ipay_switch_recharge_card = 2131756428;
        public static final int ipay_recharge_continue = 2131756407;
        public static final int ipay_input_card_number = 2131756379;
        public static final int ipay_hint_input_card_amount = 2131756378;
        public static final int ipay_game_card_pay = 2131756374;
        public static final int ipay_game_card_recharge = 2131756375;
        public static final int ipay_recharge_card_pay = 2131756405;
        public static final int ipay_recharge_card_recharge = 2131756406;
        public static final int ipay_select_charge_activity_detail = 2131756412;
        public static final int ipay_select_charge_amount = 2131756413;
        public static final int ipay_select_charge_type = 2131756414;

        public static final int ipay_common_loading_charge = 2131756360;
        public static final int ipay_common_pay_fail = 2131756361;
        public static final int ipay_common_dialog_title = 2131756358;
        public static final int ipay_symbol_rmb = 2131756429;

        public static final int ipay_memory_exception = 2131756381;
        public static final int ipay_ensure = 2131756370;
        public static final int ipay_name_auth_card_image = 2131756385;
        public static final int ipay_name_auth_card_image_tip = 2131756386;
        public static final int ipay_name_auth_real_name = 2131756393;
        public static final int ipay_name_auth_idcardno = 2131756389;
        public static final int ipay_name_auth_phone_no = 2131756392;
        public static final int ipay_name_auth_get_verify_code = 2131756387;
        public static final int ipay_name_auth_get_verify_code_again = 2131756388;
        public static final int ipay_name_auth_card_front_pic_tip = 2131756384;
        public static final int ipay_name_auth_card_back_pic_tip = 2131756383;
        public static final int ipay_name_auth_take_pic = 2131756396;
        public static final int ipay_name_auth_take_photo_album = 2131756395;
        public static final int ipay_name_auth_cancle = 2131756382;
        public static final int ipay_name_auth_submit = 2131756394;
        public static final int ipay_name_auth_verify_no = 2131756398;
        public static final int ipay_name_auth_tip = 2131756397;
        public static final int ipay_name_auth_phone_error_tip = 2131756391;
        public static final int ipay_get_sam_account_permission_dialog_tip = 2131756376;
        public static final int ipay_name_auth_permission_dialog_tip = 2131756390;

        public static final int ipay_btn_close_protocol = 2131756345;
        public static final int ipay_btn_revoke_protocol = 2131756348;
        public static final int ipay_btn_not_pass = 2131756346;
        public static final int ipay_btn_pass = 2131756347;
        public static final int ipay_appid_no_auth = 2131756343;

        public static final int ipay_coupon_click_refresh = 2131756364;

        public static final int ipay_account_available_balance = 2131756341;

        public static final int ipay_network_error = 2131756399;
        public static final int ipay_network_unconnent = 2131756400;
        public static final int ipay_recharge_query_balance_fail = 2131756408;
        public static final int ipay_unit_yuan = 2131756435;
        public static final int ipay_coupon_dialog_title = 2131756365;
        public static final int ipay_coupon_exchange = 2131756366;

        //游戏充值卡
        public static final int ipay_sub_game_pay_cardNum_error = 2131756424;
        public static final int ipay_sub_game_pay_pwd_error = 2131756425;
        public static final int ipay_sub_game_china_mobile_card = 2131756418;
        public static final int ipay_sub_game_card_num_error = 2131756416;

        public static final int ipay_sub_game_select_operator = 2131756427;
        public static final int ipay_operator = 2131756401;
        public static final int ipay_sub_game_chargefeee_tips = 2131756417;
        public static final int ipay_sub_game_pay_tip_info = 2131756426;
        public static final int ipay_sub_game_final_rate_msg_pay = 2131756423;
        public static final int ipay_sub_game_final_rate_msg_charge = 2131756421;
        public static final int ipay_sub_game_final_rate_msg_new = 2131756422;
        public static final int ipay_sub_game_final_rate_msg_3_without = 2131756420;

        public static final int ipay_sub_game_complete = 2131756419;

        public static final int ipay_show_app = 2131756415;

        public static final int samsung_notice_cancel = 2131756524;
        public static final int samsung_notice_dialog_title = 2131756525;
        public static final int samsung_notice_list_title = 2131756526;
        public static final int samsung_notice_more_activity = 2131756527;
        public static final int samsung_notice_quit_game = 2131756528;
        public static final int samsung_notice_quit_tip = 2131756529;
    }

    public static final class id {
        private id() {
        }

        public static final int RelativeLayout1 = 2131296278;

        public static final int tv_cancel = 2131298157;
        public static final int tv_confirm = 2131298176;

        public static final int activity_title_bar_close = 2131296357;
        public static final int activity_title_bar_left = 2131296358;
        public static final int activity_title_bar_middle = 2131296359;
        public static final int activity_title_bar_right = 2131296360;

        public static final int adImageView_close = 2131296363;
        public static final int adImageView = 2131296362;
        public static final int ad_layout = 2131296366;
        public static final int img_pay_activity_toggle=2131297152;
        public static final int tv_charge_act_detail=2131298174;

        public static final int btn_submit = 2131296488;
        public static final int next_bt = 2131297548;
        public static final int sl_feeinfo_aipay_up = 2131297902;
        public static final int rl_feeinfo_aipay_main=2131297809;
        public static final int rl_feeinfo_aipay_up = 2131297810;
        public static final int imageView=2131297116;
        public static final int image_arrow = 2131297121;
        public static final int edit=2131296879;
        public static final int btn_exchange = 2131296482;

        public static final int tv_middle_title=2131298233;
        public static final int ipay_payType_check=2131297177;
        public static final int tv_pay_type_name=2131298254;
        public static final int tv_pay_type_discount=2131298252;
        public static final int v_divider_aipay=2131298325;

        public static final int tv_notice_aipay=2131298245;
        public static final int sl_pay_list=2131297903;

        public static final int ipay_charge_amount_area = 2131297160;
        public static final int ipay_charge_amount_grid_view = 2131297161;
        public static final int ipay_charge_amount_item = 2131297162;

        public static final int textView2 = 2131298019;
        public static final int ll_zonge = 2131297360;
        public static final int tv_person_center_phone_num = 2131298256;
        public static final int tv_person_center_recharge = 2131298257;
        public static final int tv_person_balance = 2131298255;
        public static final int ll_proferential_activity = 2131297350;
        public static final int rl_proferential_activity = 2131297812;
        public static final int tv_preferential_amount = 2131298258;
        public static final int tv_price_aipay = 2131298259;
        public static final int v_title_bar_aipay = 2131298331;
        public static final int ipay_dialog_title_bar = 2131297168;
        public static final int fentenix_ui_title_bar = 2131297104;
        public static final int rl = 2131297803;
        public static final int tv_right=2131298268;
        public static final int rl_list_view_item=2131297811;
        public static final int view_cardAmount = 2131298355;
        public static final int view_cardNum = 2131298356;
        public static final int view_cardPassword = 2131298357;
        public static final int tv_balance = 2131298153;
        public static final int tv_balance_notEnough = 2131298154;
        public static final int ipay_charge_scrollview = 2131297165;
        public static final int ll_show_app_all = 2131297354;
        public static final int tv_show_app_all = 2131298274;
        public static final int tv_to_show_app = 2131298295;
        public static final int v_splite_line = 2131298330;
        public static final int ipay_ll_charge_listview = 2131297169;
        public static final int ll_voucher=2131297359;
        public static final int image_voucher=2131297131;
        public static final int ipay_voucher_bottom_line=2131297179;
        public static final int iv_pay_type_icon = 2131297228;
        public static final int ipay_check = 2131297166;
        public static final int re_no_use_cash = 2131297718;
        public static final int cbx_cash_coupon = 2131296546;
        public static final int ll_cash_coupon = 2131297318;
        public static final int rl_cash_coupon_bg = 2131297804;
        public static final int img_cash_coupon_close = 2131297138;
        public static final int ipay_dialog_convert_coupon_area = 2131297167;
        public static final int dialog_convert_coupon_status_title = 2131296805;
        public static final int dialog_convert_coupon_status_tip = 2131296804;
        public static final int btn_dialog_confirm = 2131296480;
        public static final int dialog_coupon_input_et = 2131296807;
        public static final int dialog_coupon_verify_code_area = 2131296808;
        public static final int dialog_coupon_image_loading = 2131296806;
        public static final int dialog_coupon_verify_code_et = 2131296809;
        public static final int dialog_coupon_verify_code_view = 2131296811;
        public static final int dialog_coupon_verify_code_refresh = 2131296810;
        public static final int checked_tv = 2131296558;
        public static final int ll_line = 2131297334;
        public static final int ll_more_paytype = 2131297338;
        public static final int tv_pass_protocol = 2131298247;
        public static final int tv_protocol = 2131298263;
        public static final int dialog_title_layout = 2131296823;
        public static final int loading_progress_bar = 2131297375;
        public static final int progressbar = 2131297703;
        public static final int dialog_title_right_btn = 2131296824;
        public static final int name_auth_card_front_pic_iv = 2131297525;
        public static final int name_auth_card_front_pic_tip = 2131297526;
        public static final int name_auth_card_back_pic_iv = 2131297523;
        public static final int name_auth_card_back_pic_tip = 2131297524;
        public static final int name_auth_card_pic_area = 2131297527;
        public static final int common_input_layout = 2131296587;
        public static final int dialog_body = 2131296801;
        public static final int name_auth_name_area = 2131297530;
        public static final int name_auth_id_card_area = 2131297528;
        public static final int name_auth_phone_area = 2131297531;
        public static final int name_auth_phone_number_tip = 2131297532;
        public static final int name_auth_verify_code_area = 2131297538;
        public static final int dialog_title = 2131296821;
        public static final int name_auth_verify_code_btn = 2131297539;
        public static final int v_name_auth_input_idno_bg = 2131298326;
        public static final int btn_name_auth_submit = 2131296484;
        public static final int dialog_title_close = 2131296822;
        public static final int fl_webView = 2131296960;
        public static final int ipay_camera_view = 2131297159;
        public static final int tv_tips_cardNum_error = 2131298284;
        public static final int view_cardType = 2131298358;
        public static final int tv_tips_cardPassword_error = 2131298285;
        public static final int tv_tips_info = 2131298286;

        public static final int dialog_sure = 2131296820;
        public static final int dialog_webview = 2131296827;
        public static final int et_name_auth_input_name = 2131296908;
        public static final int ll_line_1 = 2131297335;
        public static final int rl_center_page = 2131297805;
        public static final int layout_pullrefresh = 2131297267;
        public static final int list_protocol = 2131297303;
        public static final int tv_pay_type_msg = 2131298253;
        public static final int ll_pay_list = 2131297346;
        public static final int ipay_notice_item_name = 2131297173;
        public static final int v_dialog_line_vertical = 2131298324;
        public static final int ipay_notice_item_des = 2131297172;
        public static final int ipay_notice_item_new_message = 2131297174;
        public static final int ipay_notice_item_coupon_enable_count = 2131297171;
        public static final int ipay_notice_item_parent = 2131297175;
        public static final int ipay_notice_right_arrow = 2131297176;
        public static final int ipay_name_auth_card_area_divid_line = 2131297170;
        public static final int img_dialog_close = 2131297145;
        public static final int list = 2131297298;
        public static final int wb_protocol = 2131298391;
        public static final int swipe_target = 2131297960;
        public static final int ll_left_back = 2131297333;
        public static final int et_name_auth_input_verify_no = 2131296910;
        public static final int swipe_load_more_footer = 2131297958;
        public static final int name_auth_layout_content = 2131297529;
        public static final int tvLoadMore = 2131298144;
        public static final int ll_nomore_empty = 2131297343;
        public static final int tv_nomore_show_more = 2131298244;
        public static final int list_no_more = 2131297302;
        public static final int list_empty = 2131297300;
        public static final int et_name_auth_input_idno = 2131296907;
        public static final int wb_cancel_protocol = 2131298390;
        public static final int v_name_auth_input_verify_no_bg = 2131298329;
        public static final int tv_nomore_empty = 2131298243;
        public static final int iv_right_activity_msg = 2131297230;
        public static final int v_name_auth_input_phone_no_bg = 2131298328;
        public static final int sam_dialog_title_bar = 2131297824;
        public static final int tv_coupon_amount = 2131298181;

        public static final int tv_tips = 2131298283;
        public static final int webview_progress = 2131298394;
        public static final int tv_coupon_threshold = 2131298204;
        public static final int ipay_camera_take_pic = 2131297158;

        public static final int tv_coupon_consume_count = 2131298185;
        public static final int ipay_charge_amount_item_charge_num = 2131297163;
        public static final int swipe_refresh_header = 2131297959;
        public static final int ipay_virtual_pay_area = 2131297178;
        public static final int tvRefresh = 2131298147;

        public static final int tv_coupon_app_limit = 2131298182;
        public static final int ll_amount_show = 2131297316;
        public static final int tv_valid_time = 2131298298;
        public static final int tv_coupon_model_limit = 2131298200;
        public static final int sv_dialog = 2131297955;
        public static final int dialog_quit_pic = 2131296817;
        public static final int ll_pay_type_item_top = 2131297347;
        public static final int v_name_auth_input_name_bg = 2131298327;
        public static final int view_paytypelist_divider = 2131298368;
        public static final int dialog_right_btn = 2131296818;
        public static final int tv_msg = 2131298235;
        public static final int tv_cash_coupon_amount=2131298160;
        public static final int tv_cash_coupon_selected_amount=2131298170;
        public static final int tv_cash_coupon_ok=2131298166;
        public static final int tv_cash_block=2131298159;
        public static final int tv_cash=2131298158;

        public static final int name_auth_take_photo_album= 2131297534 ;
        public static final int name_auth_take_photo_cancle= 2131297535 ;
        public static final int name_auth_select_pic_source_area = 2131297533;
        public static final int et_name_auth_input_phone_no= 2131296909 ;
        public static final int tv_cash_coupon_title= 2131298172 ;
        public static final int name_auth_take_pic= 2131297536 ;

        public static final int name_auth_user_mail= 2131297537 ;
        public static final int iv_close=2131297219;

        public static final int tv_cash_coupon_range=2131298168;

        public static final int tv_cash_coupon_consume_count=2131298162;
        public static final int tv_cash_coupon_resource=2131298169;
        public static final int tv_cash_coupon_enabled_amount=2131298163;
        public static final int tv_cash_coupon_expairet=2131298164;
        public static final int tv_cash_coupon_name=2131298165;
        public static final int tv_cash_coupon_production=2131298167;
        public static final int dialog_close=2131296803;
        public static final int tv_cash_coupon_balance=2131298161;

        public static final int img_protocol = 2131297153;
        public static final int tv_pay_hub_qq=2131298250;
        public static final int dialog_msg = 2131296813;
        public static final int iv_pay_samsung_quick_icon=2131297227;
        public static final int tv_pay_hub_service_center = 2131298251;
        public static final int ll_qq_center_service_bottom = 2131297351;

        public static final int iv_left_button_back=2131297225;
        public static final int iv_single_dialog_close=2131297231;

        public static final int btn_charge = 2131296476;

        public static final int iv_pay_union_small_icon=2131297229;

        public static final int tv_cash_coupon_showall=2131298171;


        public static final int tv_pay_activity_des=2131298248;
        public static final int tv_pay_has_vouch = 2131298249;
        public static final int ll_pay_activity_des = 2131297345;
        public static final int img_circle_dot = 2131297139;
        public static final int tv_title = 2131298287;
        public static final int welcome_page = 2131298404;
        public static final int ll_ad = 2131297315;
        public static final int title_layout = 2131298070;
        public static final int title_img_circle_dot = 2131298069;
        public static final int dialog_notice_list=2131296814;
        public static final int tv_dialog_msg = 2131298223;

        public static final int tv_dialog_title= 2131298224;
        public static final int tv_privacy_title= 2131298262;
        public static final int tv_wares_name_aipay= 2131298304;
        public static final int tv_wares_order_id_aipay= 2131298305;
        public static final int ll_payinfo1 = 2131297348;
        public static final int ll_payinfo2 = 2131297349;
        public static final int ll_consume_count=2131297319;

        public static final int dialog_scroll_view=2131296819;
        public static final int ll_notice_aipay=2131297344;
        public static final int tv_dialog_cancel=2131298215;
        public static final int sam_ui_title_bar = 2131297825;
        public static final int tv_dialog_confirm=2131298216;

        public static final int tv_bottom_submit_btn= 2131298155;
        public static final int tv_submit_btn = 2131298279;
        public static final int tv_dialog_html_desc = 2131298222;
        public static final int tv_dialog_content = 2131298217;

        public static final int ipay_charge_amount_item_present_num = 2131297164;
        public static final int tv_dialog_activity_title = 2131298214;
        public static final int tv_dialog_activity_count = 2131298211;
        public static final int tv_dialog_activity_date = 2131298212;
        public static final int tv_dialog_activity_date_scope = 2131298213;
        public static final int tv_dialog_coupon_rule = 2131298218;
        public static final int tv_dialog_coupon_rule_scope = 2131298219;
        public static final int tv_dialog_coupon_validity = 2131298220;
        public static final int tv_dialog_coupon_validity_scope = 2131298221;

    }

    /**
     * layout
     */
    public static final class layout {
        private layout() {
        }

        public static final int ipay_layout_no_more = 2131493108;
        public static final int ipay_layout_refresh_header = 2131493110;
        public static final int ipay_layout_loadmore_footer = 2131493107;
        public static final int ipay_layout_listview_empty = 2131493106;
        public static final int ipay_layout_person_center = 2131493109;
        public static final int ipay_pay_activity_dialog = 2131493113;
        public static final int ipay_loading_dialog = 2131493111;
        public static final int ipay_dialog_title_bar = 2131493097;
        public static final int ipay_ui_pay_hub_layout_v = 2131493129;
        public static final int ipay_ui_pay_hub_fentenix_layout = 2131493127;
        public static final int ipay_ui_pay_hub_layout_h = 2131493128;


        public static final int ipay_pay_activity_detail_dialog = 2131493112;
        public static final int ipay_sub_game_pay_common_layout = 2131493120;
        public static final int ipay_sub_game_pay_v = 2131493121;

        public static final int ipay_ui_title_bar_normal = 2131493132;

        public static final int ipay_ui_charge_layout_h = 2131493124;
        public static final int ipay_ui_charge_layout_v = 2131493125;
        public static final int ipay_ui_charge_type_item_v = 2131493126;
        public static final int ipay_real_name_auth_layout_v = 2131493117;
        public static final int ipay_camera_layout = 2131493093;

        public static final int ipay_ui_charge_grid_amount_item = 2131493123;
        public static final int ipay_dialog_common = 2131493096;
        public static final int ipay_dialog_cancel_protocol = 2131493095;
        public static final int ipay_dialog_user_privacy_protocol = 2131493098;
        public static final int ipay_ui_pay_type_item_h = 2131493130;
        public static final int ipay_ui_pay_type_item_v = 2131493131;
        public static final int ipay_common_webview_layout = 2131493094;
        public static final int ipay_layout_dialog_coupon = 2131493104;
        public static final int ipay_layout_dialog_coupon_result = 2131493105;
        public static final int ipay_layout_dialog_bg_round_rectangle = 2131493103;

        public static final int ipay_layout_cash_coupon_h = 2131493100;
        public static final int ipay_layout_cash_coupon_v = 2131493101;
        public static final int ipay_ui_cash_coupon_item = 2131493122;
        public static final int ipay_item_activity_coupon = 2131493099;
        public static final int ipay_single_select_dialog_item = 2131493119;
        public static final int ipay_single_select_dialog=2131493118;
        public static final int ipay_layout_common_alert_dialog = 2131493102;
        public static final int ipay_protocol_list_item=2131493116;

        //个人中心通知布局
        public static final int ipay_person_center_notice_item = 2131493115;
        public static final int ipay_per_center_divider= 2131493114;

        public static final int samsung_layout_notice_body_h = 2131493216;
        public static final int samsung_layout_notice_body_v = 2131493217;
        public static final int samsung_layout_notice_dialog_h = 2131493218;
        public static final int samsung_layout_notice_dialog_v = 2131493219;
        public static final int samsung_layout_notice_quit_dialog = 2131493220;
        public static final int samsung_layout_notice_title_bar_normal = 2131493221;
        public static final int samsung_layout_notice_web_activity = 2131493222;
        public static final int samsung_notice_dialog_title_bar = 2131493223;

    }

    /**
     * drawable
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ipay_border_style = 2131231162;
        public static final int ipay_progress_hori_bg = 2131231220;
        public static final int ipay_bg = 2131231155;
        public static final int ipay_checkbox_button_bg = 2131231171;
        public static final int ipay_common_btn_bg_color = 2131231175;
        public static final int ipay_btn_protocol_shape = 2131231164;
        public static final int ipay_common_btn_disable = 2131231176;
        public static final int ipay_protocol_no = 2131231221;
        public static final int ipay_protocol_yes = 2131231222;

        public static final int ipay_ui_shadow_down = 2131231231;
        public static final int ipay_ui_shadow_up = 2131231232;

        public static final int ipay_edit_border = 2131231192;
        public static final int ipay_edit_cursor_color_top = 2131231194;
        public static final int ipay_edit_cursor_color_bottom = 2131231193;
        public static final int ipay_circle_dot = 2131231172;

        public static final int ipay_catch_photo = 2131231168;
        public static final int ipay_common_bg = 2131231174;

        public static final int ipay_loading_img = 2131231211;

        public static final int ipay_common_btn_normal = 2131231177;
        public static final int ipay_common_btn_pressed = 2131231178;

        public static final int ipay_scrollbar = 2131231225;
        public static final int ipay_common_scrollbar = 2131231185;

        public static final int ipay_ui_right_arrow = 2131231230;

        public static final int ipay_common_back_normal = 2131231173;
        public static final int ipay_icon_samsung_quick = 2131231207;

        public static final int ipay_icon_paytype_aibeibi = 2131231198;
        public static final int ipay_icon_paytype_alipay = 2131231199;
        public static final int ipay_icon_paytype_gamecard = 2131231200;
        public static final int ipay_icon_paytype_phonecard = 2131231201;
        public static final int ipay_icon_paytype_qq = 2131231202;
        public static final int ipay_icon_paytype_samsung = 2131231203;
        public static final int ipay_icon_paytype_tenpay = 2131231204;
        public static final int ipay_icon_paytype_unionpay = 2131231205;
        public static final int ipay_icon_paytype_weixin = 2131231206;

        public static final int ipay_title_close = 2131231226;
        public static final int ipay_tv_border = 2131231227;

        public static final int ipay_ui_vc_des = 2131231234;
        public static final int ipay_bg_select_charge_color_7 = 2131231160;
        public static final int ipay_bg_select_charge_item_color_1 = 2131231161;

        public static final int ipay_ui_back_selector = 2131231228;
        public static final int ipay_ui_title_right_button_selector = 2131231233;
        public static final int ipay_common_btn_text_color = 2131231182;
        public static final int ipay_act_coupon_bg = 2131231153;
        public static final int ipay_act_coupon_item_bg = 2131231154;
        public static final int ipay_bg_charge_input_color_stroke_2 = 2131231158;
        public static final int ipay_bg_charge_input_color_stroke_7 = 2131231159;

        public static final int ipay_icon_gift = 2131231197;

        public static final int ipay_fillet_border_color_8 = 2131231195;
        public static final int ipay_fillet_border_color_8_2 = 2131231196;
        public static final int ipay_bg_4_1= 2131231156;

        public static final int ipay_dialog_close = 2131231187;
        public static final int ipay_dialog_coupon_title_close = 2131231188;
        public static final int ipay_common_btn_right_angle_disable = 2131231180;
        public static final int ipay_common_btn_right_angle_pressed = 2131231181;
        public static final int ipay_common_btn_right_angle = 2131231179;
        public static final int ipay_down_arrow = 2131231190;
        public static final int ipay_up_arrow = 2131231235;
        public static final int ipay_loading=2131231210;

        public static final int ipay_paytype_checked=2131231219;
        public static final int ipay_not_checked=2131231214;
        public static final int ipay_icon_union_small=2131231208;
        public static final int ipay_icon_voucher=2131231209;

        public static final int ipay_cash_coupon_bg=2131231167;
        public static final int ipay_cash_coupon_balance_bg=2131231165;
        public static final int ipay_cash_coupon_balance_bg_disable=2131231166;

        public static final int ipay_bg_btn_color_2=2131231157;

        public static final int ipay_recharge_bg_style=2131231223;
        public static final int ipay_round_border=2131231224;

        public static final int ipay_common_rectangle_btn_bg_color=2131231184;

        public static final int ipay_pay_activity_bg=2131231215;
        public static final int ipay_pay_activity_coupon=2131231216;

        public static final int ipay_charge_amout_selected_bg = 2131231170;

        public static final int ipay_charge_act_detail_bg = 2131231169;
        public static final int ipay_pay_activity_tip = 2131231218;
        public static final int ipay_pay_activity_des_bg = 2131231217;
        public static final int ipay_common_btn_top_circle_corner_bg = 2131231183;

        public static final int ipay_dialog_bg = 2131231186;

        public static final int ipay_dialog_protocol_bg = 2131231189;

        public static final int ipay_dropdown_bg = 2131231191;

        public static final int ipay_ui_close_circle =2131231229;

        public static final int ipay_name_auth_select_pic_area_bg = 2131231213;

        public static final int ipay_btn_bg_left_back = 2131231163;

        public static final int ipay_name_auth_edittext_bg_selector = 2131231212;

        public static final int samsung_notice_back = 2131231400;

        public static final int samsung_notice_activity_title_close = 2131231399;
        public static final int samsung_notice_common_dialog_title_bg=2131231401;
        public static final int samsung_notice_dialog_bg = 2131231402;
        public static final int samsung_notice_dialog_body_shape=2131231403;
        public static final int samsung_notice_dialog_list_shape=2131231404;
        public static final int samsung_notice_dialog_title_bg=2131231405;
        public static final int samsung_notice_dialog_title_close=2131231406;

        public static final int samsung_notice_quit_diaolog_close=2131231408;
        public static final int samsung_notice_progress_bg=2131231407;
        public static final int samsung_notice_scrollbar=2131231409;

    }

    /**
     * dimen
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int ipay_divid_line_h = 2131166216;
        public static final int ipay_title_line_heigth = 2131166311;
        public static final int ipay_line_1 = 2131166256;
        public static final int ipay_height_1 = 2131166217;
        public static final int ipay_margin_1 = 2131166257;
        public static final int ipay_height_2 = 2131166224;
        public static final int ipay_margin_2 = 2131166267;
        public static final int ipay_height_4 = 2131166235;
        public static final int ipay_margin_4 = 2131166280;
        public static final int ipay_height_7 = 2131166248;
        public static final int ipay_margin_7 = 2131166288;
        public static final int ipay_height_8 = 2131166251;
        public static final int ipay_margin_8 = 2131166289;
        public static final int ipay_height_10 = 2131166218;
        public static final int ipay_height_14 = 2131166220;
        public static final int ipay_margin_10 = 2131166258;
        public static final int ipay_margin_11 = 2131166259;
        public static final int ipay_margin_12 = 2131166260;
        public static final int ipay_margin_13 = 2131166261;
        public static final int ipay_margin_6 = 2131166287;
        public static final int ipay_margin_5 = 2131166284;
        public static final int ipay_height_19 = 2131166223;
        public static final int ipay_margin_15 = 2131166262;
        public static final int ipay_margin_16 = 2131166263;
        public static final int ipay_margin_17 = 2131166264;
        public static final int ipay_margin_18 = 2131166265;
        public static final int ipay_margin_19 = 2131166266;
        public static final int ipay_margin_9 = 2131166290;
        public static final int ipay_height_24 = 2131166227;
        public static final int ipay_height_22 = 2131166226;
        public static final int ipay_height_15 = 2131166221;
        public static final int ipay_margin_40 = 2131166281;

        public static final int ipay_margin_20 = 2131166268;
        public static final int ipay_margin_22 = 2131166269;
        public static final int ipay_height_60 = 2131166245;
        public static final int ipay_height_44 = 2131166241;

        public static final int ipay_height_38 = 2131166233;
        public static final int ipay_height_45 = 2131166242;
        public static final int ipay_margin_3 = 2131166275;
        public static final int ipay_height_41 = 2131166238;
        public static final int ipay_button_heigth = 2131166214;
        public static final int ipay_height_42 = 2131166239;
        public static final int ipay_height_43 = 2131166240;
        public static final int ipay_title_h = 2131166310;
        public static final int ipay_height_95 = 2131166255;
        public static final int ipay_margin_24 = 2131166270;
        public static final int ipay_margin_27 = 2131166273;
        public static final int ipay_height_280 = 2131166230;
        public static final int ipay_margin_25 = 2131166271;
        public static final int ipay_text_size_11 = 2131166296;
        public static final int ipay_margin_26 = 2131166272;
        public static final int ipay_margin_47 = 2131166283;
        public static final int ipay_height_265 = 2131166228;
        public static final int ipay_height_65 = 2131166247;
        public static final int ipay_margin_28 = 2131166274;
        public static final int ipay_height_63 = 2131166246;
        public static final int ipay_text_sixe_22 = 2131166294;
        public static final int ipay_text_size_15 = 2131166300;
        public static final int ipay_text_size_16 = 2131166301;
        public static final int ipay_text_size_13 = 2131166298;
        public static final int ipay_text_size_12 = 2131166297;
        public static final int ipay_text_size_10 = 2131166295;
        public static final int ipay_text_size_17 = 2131166302;
        public static final int ipay_text_size_28 = 2131166308;
        public static final int ipay_text_size_18 = 2131166303;
        public static final int ipay_text_size_24 = 2131166307;
        public static final int ipay_height_27 = 2131166229;
        public static final int ipay_text_size_23 = 2131166306;
        public static final int ipay_text_size_20 = 2131166305;
        public static final int ipay_height_39 = 2131166234;
        public static final int ipay_dash_gap = 2131166215;
        public static final int ipay_text_size_14 = 2131166299;
        public static final int ipay_text_size_19 = 2131166304;
        public static final int ipay_height_37 = 2131166232;
        public static final int ipay_title_mini_h = 2131166312;
        public static final int ipay_title_person_center_h = 2131166313;
        public static final int ipay_title_bar_text_line_margin = 2131166309;

        public static final int ipay_height_80 = 2131166252;
        public static final int ipay_height_85 = 2131166253;
        public static final int ipay_height_90 = 2131166254;
        public static final int ipay_height_78 = 2131166250;
        public static final int ipay_height_400 = 2131166237;
        public static final int ipay_height_70 = 2131166249;
        public static final int ipay_height_48 = 2131166243;
        public static final int ipay_height_40 = 2131166236;
        public static final int ipay_height_20 = 2131166225;
        public static final int ipay_margin_30 = 2131166276;
        public static final int ipay_margin_35 = 2131166279;
        public static final int ipay_height_34 = 2131166231;
        public static final int ipay_password_edittext_h = 2131166291;
        public static final int ipay_height_130 = 2131166219;
        public static final int ipay_height_150 = 2131166222;
        public static final int ipay_margin_34 = 2131166278;
        public static final int ipay_margin_32 = 2131166277;
        public static final int ipay_margin_45 = 2131166282;
        public static final int ipay_margin_50 = 2131166285;
        public static final int ipay_margin_55 = 2131166286;
        public static final int ipay_height_50 = 2131166244;
        public static final int ipay_password_edittext_w = 2131166292;
        public static final int ipay_stroke_width = 2131166293;
        public static final int samsung_notice_height_24=2131167308;
        public static final int samsung_notice_height_38=2131167309;
        public static final int samsung_notice_height_40=2131167310;
        public static final int samsung_notice_height_45=2131167311;
        public static final int samsung_notice_height_48=2131167312;
        public static final int samsung_notice_height_95=2131167313;
        public static final int samsung_notice_height_line=2131167314;

        public static final int samsung_notice_margin_10=2131167315;
        public static final int samsung_notice_margin_12=2131167316;
        public static final int samsung_notice_margin_2=2131167317;
        public static final int samsung_notice_margin_25=2131167318;
        public static final int samsung_notice_margin_3=2131167319;
        public static final int samsung_notice_margin_4=2131167320;
        public static final int samsung_notice_margin_5=2131167321;
        public static final int samsung_notice_margin_50=2131167322;

        public static final int samsung_notice_text_size_13=2131167323;
        public static final int samsung_notice_text_size_15=2131167324;
        public static final int samsung_notice_text_size_18=2131167325;

        public static final int ipay_wh_13 = 2131166314;
        public static final int ipay_wh_20 = 2131166315;

    }

    /**
     * color
     */
    public static final class color {
        private color() {
        }

        public static final int ipay_transparent = 2131099958;
        public static final int ipay_color_value_1= 2131099918;
        public static final int ipay_color_value_2= 2131099924;
        public static final int ipay_color_value_3= 2131099929;
        public static final int ipay_color_value_4= 2131099931;
        public static final int ipay_color_value_5= 2131099933;
        public static final int ipay_color_value_6= 2131099936;
        public static final int ipay_color_value_7= 2131099939;
        public static final int ipay_color_value_7_0= 2131099940;
        public static final int ipay_color_value_7_1= 2131099941;
        public static final int ipay_color_value_2_1= 2131099925;
        public static final int ipay_color_title_btn= 2131099917;
        public static final int ipay_color_value_1_1= 2131099923;
        public static final int ipay_color_value_5_2= 2131099935;
        public static final int ipay_color_value_4_1= 2131099932;
        public static final int ipay_color_value_5E_5E_5E= 2131099934;
        public static final int ipay_color_value_7_6= 2131099943;

        public static final int ipay_color_value_6_2= 2131099938;
        public static final int ipay_color_value_8_3= 2131099946;
        public static final int ipay_color_value_3_1= 2131099930;
        public static final int ipay_color_value_10_1= 2131099920;


        public static final int ipay_color_value_line_height_1= 2131099955;

        public static final int ipay_color_value_line_height_2= 2131099956;

        public static final int ipay_color_value_7_2= 2131099942;
        public static final int ipay_color_value_17_97_ff= 2131099922;
        public static final int ipay_color_value_11_11_11= 2131099921;
        public static final int ipay_color_value_8_2= 2131099945;
        public static final int ipay_color_value_2_2= 2131099926;
        public static final int ipay_color_value_2_3= 2131099927;
        public static final int ipay_color_value_2_4= 2131099928;
        public static final int ipay_color_value_66_66_66= 2131099937;
        public static final int ipay_color_value_8= 2131099944;
        public static final int ipay_transparent_45= 2131099959;
        public static final int ipay_color_value_b2_b2_b2= 2131099952;
        public static final int ipay_color_value_8_6 = 2131099948;

        public static final int ipay_color_value_ff_48_48 = 2131099953;
        public static final int ipay_protocol_pass_btn = 2131099957;
        public static final int ipay_color_value_F3_F3_F3 = 2131099951;

        public static final int ipay_color_value_92_C5_FF = 2131099949;

        public static final int ipay_color_value_ff_ea_ea = 2131099954;
        public static final int ipay_color_value_8_5 = 2131099947;

        public static final int ipay_color_value_10 = 2131099919;
        public static final int ipay_color_value_9_2 = 2131099950;
        public static final int ipay_transparent_75 = 2131099960;
        public static final int samsung_notice_color_value_1=2131100281;
        public static final int samsung_notice_color_value_1_3 = 2131100282;
        public static final int samsung_notice_color_value_2 = 2131100283;
        public static final int samsung_notice_color_value_2_4 = 2131100284;
        public static final int samsung_notice_color_value_3 = 2131100285;
        public static final int samsung_notice_color_value_3_2 = 2131100286;
        public static final int samsung_notice_color_value_5_3 = 2131100287;
        public static final int samsung_notice_color_value_6 = 2131100288;
        public static final int samsung_notice_color_value_6_2 = 2131100289;
        public static final int samsung_notice_color_value_7 = 2131100290;
        public static final int samsung_notice_color_value_7_1 = 2131100291;

    }
}
