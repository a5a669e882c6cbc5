package com.evvetra.say.dayeduck;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int sl_color_background = 2130968576;
        public static final int sl_color_background_caption = 2130968577;
        public static final int sl_color_background_footer = 2130968579;
        public static final int sl_color_background_header = 2130968578;
        public static final int sl_color_background_status = 2130968580;
        public static final int sl_color_divider = 2130968584;
        public static final int sl_color_foreground = 2130968581;
        public static final int sl_color_foreground_inverted = 2130968583;
        public static final int sl_color_scoreloop = 2130968582;
    }

    public static final class dimen {
        public static final int sl_clickable_height = 2131165187;
        public static final int sl_header_image_size = 2131165184;
        public static final int sl_margin_default = 2131165185;
        public static final int sl_margin_small = 2131165186;
    }

    public static final class drawable {
        public static final int loading = 2130837504;
        public static final int sl_dialog_background = 2130837505;
        public static final int sl_dialog_background_2 = 2130837506;
        public static final int splash = 2130837507;
        public static final int yer = 2130837508;
    }

    public static final class id {
        public static final int RadioGroup01 = 2131230733;
        public static final int andengine_surface = 2131230720;
        public static final int backExitButton = 2131230743;
        public static final int backMenuButton = 2131230741;
        public static final int backMenuDialog = 2131230739;
        public static final int backMenuResumeButton = 2131230742;
        public static final int backResumeButton = 2131230740;
        public static final int globalButton = 2131230724;
        public static final int loadingImage = 2131230721;
        public static final int menuBtn = 2131230729;
        public static final int replayBtn = 2131230728;
        public static final int replayText = 2131230727;
        public static final int restartDialog = 2131230726;
        public static final int scoreDialog = 2131230722;
        public static final int scoreText = 2131230723;
        public static final int settCloseBtn = 2131230738;
        public static final int settSaveBtn = 2131230737;
        public static final int settSoundEnable = 2131230731;
        public static final int settVibroEnable = 2131230732;
        public static final int settingsDialog = 2131230730;
        public static final int skipButton = 2131230725;
        public static final int useAccelerometer = 2131230734;
        public static final int useDianScreen = 2131230736;
        public static final int useTouchScreen = 2131230735;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131034253;
        public static final int sl_abuse_report_sent = 2131034112;
        public static final int sl_abuse_report_title = 2131034113;
        public static final int sl_accept_challenge = 2131034114;
        public static final int sl_accept_start_challenge = 2131034115;
        public static final int sl_achievements = 2131034116;
        public static final int sl_achievements_capitalized = 2131034117;
        public static final int sl_achievements_no_awards = 2131034118;
        public static final int sl_add_coins = 2131034119;
        public static final int sl_add_friend = 2131034120;
        public static final int sl_add_friends = 2131034121;
        public static final int sl_addressbook = 2131034122;
        public static final int sl_against = 2131034123;
        public static final int sl_against_anyone = 2131034124;
        public static final int sl_anyone = 2131034125;
        public static final int sl_balance_too_low = 2131034126;
        public static final int sl_cancel = 2131034127;
        public static final int sl_challenge_this_friend = 2131034128;
        public static final int sl_challenges = 2131034129;
        public static final int sl_challenges_history = 2131034130;
        public static final int sl_change_email = 2131034131;
        public static final int sl_change_picture = 2131034132;
        public static final int sl_change_picture_details = 2131034133;
        public static final int sl_change_username = 2131034134;
        public static final int sl_choose_photo = 2131034135;
        public static final int sl_community = 2131034136;
        public static final int sl_create_challenge = 2131034137;
        public static final int sl_current = 2131034138;
        public static final int sl_details = 2131034139;
        public static final int sl_device_library = 2131034140;
        public static final int sl_email = 2131034141;
        public static final int sl_error_message_challenge_accept = 2131034142;
        public static final int sl_error_message_challenge_balance = 2131034143;
        public static final int sl_error_message_challenge_game_not_ready = 2131034144;
        public static final int sl_error_message_challenge_ongoing = 2131034146;
        public static final int sl_error_message_challenge_reject = 2131034145;
        public static final int sl_error_message_connect_failed = 2131034151;
        public static final int sl_error_message_email_already_taken = 2131034147;
        public static final int sl_error_message_invalid_email = 2131034149;
        public static final int sl_error_message_network = 2131034150;
        public static final int sl_error_message_username_already_taken = 2131034148;
        public static final int sl_error_title_email_already_taken = 2131034153;
        public static final int sl_error_title_invalid_email_format = 2131034152;
        public static final int sl_error_title_username_already_taken = 2131034154;
        public static final int sl_facebook = 2131034155;
        public static final int sl_featured_game_capitalized = 2131034156;
        public static final int sl_find = 2131034157;
        public static final int sl_find_match = 2131034158;
        public static final int sl_format_achievements = 2131034159;
        public static final int sl_format_achievements_extended = 2131034160;
        public static final int sl_format_added_as_friend = 2131034161;
        public static final int sl_format_balance = 2131034162;
        public static final int sl_format_challenge_stats = 2131034163;
        public static final int sl_format_connect_failed = 2131034182;
        public static final int sl_format_found_many_users = 2131034164;
        public static final int sl_format_friends_added = 2131034165;
        public static final int sl_format_friends_playing = 2131034166;
        public static final int sl_format_leaderboards_percent = 2131034167;
        public static final int sl_format_new_news_items = 2131034168;
        public static final int sl_format_number_friends = 2131034169;
        public static final int sl_format_number_games = 2131034170;
        public static final int sl_format_one_friend_added = 2131034171;
        public static final int sl_format_playing = 2131034172;
        public static final int sl_format_post = 2131034173;
        public static final int sl_format_posted = 2131034174;
        public static final int sl_format_recommend_subtitle = 2131034176;
        public static final int sl_format_recommend_title = 2131034175;
        public static final int sl_format_removed_as_friend = 2131034177;
        public static final int sl_format_score_title = 2131034178;
        public static final int sl_format_stake = 2131034179;
        public static final int sl_format_unlocked = 2131034180;
        public static final int sl_format_welcome_back = 2131034181;
        public static final int sl_found_no_user = 2131034183;
        public static final int sl_found_too_many_users = 2131034184;
        public static final int sl_friends = 2131034185;
        public static final int sl_friends_capitalized = 2131034186;
        public static final int sl_friends_games = 2131034187;
        public static final int sl_friends_games_subtitle = 2131034188;
        public static final int sl_games = 2131034189;
        public static final int sl_games_capitalized = 2131034190;
        public static final int sl_games_subtitle = 2131034191;
        public static final int sl_get = 2131034192;
        public static final int sl_global = 2131034193;
        public static final int sl_home = 2131034194;
        public static final int sl_images = 2131034195;
        public static final int sl_launch = 2131034196;
        public static final int sl_leaderboards = 2131034197;
        public static final int sl_leave_payment = 2131034198;
        public static final int sl_manage_account = 2131034199;
        public static final int sl_market = 2131034200;
        public static final int sl_market_description = 2131034201;
        public static final int sl_my_games = 2131034203;
        public static final int sl_myspace = 2131034202;
        public static final int sl_new = 2131034204;
        public static final int sl_new_challenge = 2131034205;
        public static final int sl_new_games = 2131034206;
        public static final int sl_new_games_subtitle = 2131034207;
        public static final int sl_news = 2131034208;
        public static final int sl_next = 2131034209;
        public static final int sl_no_details = 2131034210;
        public static final int sl_no_friends = 2131034211;
        public static final int sl_no_friends_playing = 2131034212;
        public static final int sl_no_games = 2131034213;
        public static final int sl_no_history_challenges = 2131034214;
        public static final int sl_no_news = 2131034215;
        public static final int sl_no_news_items = 2131034216;
        public static final int sl_no_open_challenges = 2131034217;
        public static final int sl_no_scores = 2131034218;
        public static final int sl_no_thanks = 2131034219;
        public static final int sl_not_on_highscore_list = 2131034220;
        public static final int sl_ok = 2131034221;
        public static final int sl_one_news_item = 2131034222;
        public static final int sl_open_challenges = 2131034223;
        public static final int sl_pending = 2131034224;
        public static final int sl_playing = 2131034225;
        public static final int sl_please_email_address = 2131034226;
        public static final int sl_popular_games = 2131034227;
        public static final int sl_popular_games_subtitle = 2131034228;
        public static final int sl_post = 2131034229;
        public static final int sl_previous = 2131034230;
        public static final int sl_recommend_sent = 2131034231;
        public static final int sl_register_username = 2131034232;
        public static final int sl_reject_challenge = 2131034233;
        public static final int sl_rejected = 2131034234;
        public static final int sl_remove_friend = 2131034235;
        public static final int sl_scoreloop_username = 2131034236;
        public static final int sl_see_more = 2131034237;
        public static final int sl_select_stake = 2131034238;
        public static final int sl_set_default = 2131034239;
        public static final int sl_slapp_subtitle = 2131034241;
        public static final int sl_slapp_title = 2131034240;
        public static final int sl_status_error_balance = 2131034247;
        public static final int sl_status_error_network = 2131034246;
        public static final int sl_status_success_challenge_created = 2131034243;
        public static final int sl_status_success_challenge_lost = 2131034245;
        public static final int sl_status_success_challenge_won = 2131034244;
        public static final int sl_status_success_score = 2131034242;
        public static final int sl_top = 2131034248;
        public static final int sl_twentyfour = 2131034249;
        public static final int sl_twitter = 2131034250;
        public static final int sl_update = 2131034251;
        public static final int sl_username = 2131034252;
    }

    public static final class style {
        public static final int sl_dialog = 2131099672;
        public static final int sl_font_size_big = 2131099650;
        public static final int sl_font_size_giant = 2131099653;
        public static final int sl_font_size_huge = 2131099652;
        public static final int sl_font_size_large = 2131099651;
        public static final int sl_font_size_normal = 2131099649;
        public static final int sl_font_size_small = 2131099648;
        public static final int sl_list_view = 2131099671;
        public static final int sl_text_big_bold = 2131099662;
        public static final int sl_text_big_bold_blue = 2131099663;
        public static final int sl_text_big_bold_inverted = 2131099664;
        public static final int sl_text_giant_bold = 2131099670;
        public static final int sl_text_huge_bold = 2131099669;
        public static final int sl_text_large_bold = 2131099667;
        public static final int sl_text_large_bold_inverted = 2131099668;
        public static final int sl_text_large_normal = 2131099665;
        public static final int sl_text_large_normal_inverted = 2131099666;
        public static final int sl_text_normal_bold = 2131099660;
        public static final int sl_text_normal_bold_inverted = 2131099661;
        public static final int sl_text_normal_normal = 2131099658;
        public static final int sl_text_normal_normal_inverted = 2131099659;
        public static final int sl_text_small_bold = 2131099656;
        public static final int sl_text_small_bold_inverted = 2131099657;
        public static final int sl_text_small_normal = 2131099654;
        public static final int sl_text_small_normal_inverted = 2131099655;
    }
}
