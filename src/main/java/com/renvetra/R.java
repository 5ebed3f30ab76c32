package com.renvetra;

public final class R {
    private R() {}
    
    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        
        private anim() {}
    }
    
    public static final class color {
        public static int accent = 2131099673;
        public static int background = 2131099678;
        public static int black = 2131099683;
        public static int error = 2131099740;
        public static int gray = 2131099753;
        public static int info = 2131099756;
        public static int light_gray = 2131099757;
        public static int primary = 2131100412;
        public static int primary_dark = 2131100413;
        public static int success = 2131100428;
        public static int surface = 2131100429;
        public static int surface_dark = 2131100430;
        public static int text_hint = 2131100437;
        public static int text_primary = 2131100438;
        public static int text_secondary = 2131100439;
        public static int translucent_black = 2131100442;
        public static int translucent_primary = 2131100443;
        public static int translucent_success = 2131100444;
        public static int warning = 2131100445;
        public static int white = 2131100446;
        
        private color() {}
    }
    
    public static final class dimen {
        public static int button_corner_radius = 2131165266;
        public static int button_height = 2131165267;
        public static int card_corner_radius = 2131165268;
        public static int card_elevation = 2131165269;
        public static int card_margin = 2131165270;
        public static int icon_size_large = 2131165378;
        public static int icon_size_medium = 2131165379;
        public static int icon_size_small = 2131165380;
        public static int list_item_height = 2131165384;
        public static int list_item_padding = 2131165385;
        public static int margin_extra_large = 2131165768;
        public static int margin_large = 2131165769;
        public static int margin_medium = 2131165770;
        public static int margin_small = 2131165771;
        public static int padding_large = 2131166021;
        public static int padding_medium = 2131166022;
        public static int padding_small = 2131166023;
        public static int poster_height = 2131166024;
        public static int poster_height_large = 2131166025;
        public static int text_size_extra_large = 2131166026;
        public static int text_size_heading = 2131166027;
        public static int text_size_large = 2131166028;
        public static int text_size_medium = 2131166029;
        public static int text_size_small = 2131166030;
        public static int text_size_title = 2131166031;
        
        private dimen() {}
    }
    
    public static final class drawable {
        public static int button_selector = 2131230849;
        public static int card_selector = 2131230850;
        public static int error_placeholder = 2131230856;
        public static int ic_fullscreen = 2131230945;
        public static int ic_fullscreen_exit = 2131230946;
        public static int ic_no_internet = 2131230955;
        public static int ic_notification = 2131230956;
        public static int ic_screen_rotation = 2131230957;
        public static int placeholder = 2131231031;
        public static int search_background = 2131231032;
        public static int shimmer_anim = 2131231033;
        public static int shimmer_bg = 2131231034;
        public static int shimmer_bg_1 = 2131231035;
        public static int shimmer_bg_2 = 2131231036;
        public static int shimmer_bg_3 = 2131231037;
        
        private drawable() {}
    }
    
    public static final class id {
        public static int audioButton = 2131361876;
        public static int categoryTextView = 2131361898;
        public static int channelLoadingOverlay = 2131361907;
        public static int channelNameTextView = 2131361908;
        public static int channelPosterImageView = 2131361909;
        public static int emptyTextView = 2131361974;
        public static int errorContainer = 2131361980;
        public static int errorText = 2131361981;
        public static int fullscreenButton = 2131362053;
        public static int liveTvButton = 2131362098;
        public static int loadingContainer = 2131362099;
        public static int loadingIndicator = 2131362100;
        public static int loadingText = 2131362101;
        public static int menu_refresh = 2131362130;
        public static int menu_social = 2131362131;
        public static int noInternetContainer = 2131362176;
        public static int noInternetMessage = 2131362177;
        public static int noInternetTitle = 2131362178;
        public static int pipButton = 2131362220;
        public static int playerView = 2131362221;
        public static int posterImageView = 2131362225;
        public static int progressBar = 2131362227;
        public static int qualityButton = 2131362230;
        public static int recyclerView = 2131362234;
        public static int retryButton = 2131362236;
        public static int rotateButton = 2131362242;
        public static int searchInput = 2131362255;
        public static int skeletonCategory = 2131362276;
        public static int skeletonName = 2131362277;
        public static int skeletonName2 = 2131362278;
        public static int skeletonPoster = 2131362279;
        public static int skeletonTitle = 2131362280;
        public static int skeletonYear = 2131362281;
        public static int titleTextView = 2131362350;
        public static int toolbar = 2131362353;
        public static int topControlsContainer = 2131362355;
        public static int yearTextView = 2131362391;
        
        private id() {}
    }
    
    public static final class integer {
        public static int animation_duration_long = 2131427330;
        public static int animation_duration_medium = 2131427331;
        public static int animation_duration_short = 2131427332;
        public static int cache_config_time = 2131427335;
        public static int cache_home_time = 2131427336;
        public static int cache_livetv_time = 2131427337;
        public static int cache_search_time = 2131427338;
        public static int grid_columns_landscape = 2131427345;
        public static int grid_columns_portrait = 2131427346;
        public static int grid_columns_tablet = 2131427347;
        public static int notification_hour = 2131427406;
        public static int notification_minute = 2131427407;
        public static int search_debounce_time = 2131427408;
        
        private integer() {}
    }
    
    public static final class layout {
        public static int activity_live_tv = 2131558428;
        public static int activity_main = 2131558429;
        public static int activity_pip_player = 2131558430;
        public static int activity_tv_player = 2131558431;
        public static int item_live_tv_channel = 2131558460;
        public static int item_live_tv_skeleton = 2131558461;
        public static int item_movie = 2131558462;
        public static int item_movie_skeleton = 2131558463;
        
        private layout() {}
    }
    
    public static final class menu {
        public static int main_menu = 2131689472;
        
        private menu() {}
    }
    
    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
        
        private mipmap() {}
    }
    
    public static final class string {
        public static int app_name = 2131886108;
        public static int audio = 2131886110;
        public static int cancel = 2131886124;
        public static int category_all = 2131886125;
        public static int category_entertainment = 2131886126;
        public static int category_kids = 2131886127;
        public static int category_movies = 2131886128;
        public static int category_music = 2131886129;
        public static int category_news = 2131886130;
        public static int category_regional = 2131886131;
        public static int category_sports = 2131886132;
        public static int error_generic = 2131886138;
        public static int error_load_failed = 2131886140;
        public static int error_network = 2131886141;
        public static int error_network_message = 2131886142;
        public static int later = 2131886203;
        public static int live_tv = 2131886204;
        public static int loading = 2131886205;
        public static int menu_refresh = 2131886244;
        public static int menu_social = 2131886245;
        public static int no_channels = 2131886308;
        public static int no_results = 2131886309;
        public static int no_video_url = 2131886310;
        public static int notification_channel_description = 2131886311;
        public static int notification_channel_name = 2131886312;
        public static int notification_text = 2131886313;
        public static int notification_title = 2131886314;
        public static int permission_denied = 2131886320;
        public static int permission_required = 2131886321;
        public static int pip = 2131886322;
        public static int quality = 2131886323;
        public static int refresh = 2131886324;
        public static int retry = 2131886325;
        public static int search_hint = 2131886326;
        public static int social = 2131886333;
        public static int update = 2131886335;
        public static int update_available = 2131886336;
        public static int update_message = 2131886337;
        public static int update_now = 2131886338;
        
        private string() {}
    }
    
    public static final class style {
        public static int ActionBarStyle = 2131951616;
        public static int ActionBarTitleText = 2131951617;
        public static int ButtonStyle = 2131951905;
        public static int CaptionStyle = 2131951906;
        public static int CardViewStyle = 2131951910;
        public static int EditTextStyle = 2131951911;
        public static int ProgressBarStyle = 2131951978;
        public static int SubtitleStyle = 2131952058;
        public static int TextViewStyle = 2131952184;
        public static int Theme_RenveTra = 2131952287;
        public static int TitleStyle = 2131952402;
        
        private style() {}
    }
    
    public static final class xml {
        public static int network_security_config = 2132082688;
        
        private xml() {}
    }
}
