package com.mail.emails;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f050021;
        public static int cdv_splashscreen_background = 0x7f05002e;
        public static int christmasColor = 0x7f05002f;
        public static int emailsBlue = 0x7f05003f;
        public static int emailsColor = 0x7f050040;
        public static int emailsGreen = 0x7f050041;
        public static int halloweenColor = 0x7f050046;
        public static int ic_launcher_background = 0x7f050049;
        public static int skyBlue = 0x7f050066;
        public static int transparent = 0x7f05006f;
        public static int valentinesColor = 0x7f050070;
        public static int white = 0x7f050071;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int allemails = 0x7f070051;
        public static int background = 0x7f070052;
        public static int christmas_background = 0x7f07005b;
        public static int exit = 0x7f070071;
        public static int halloween_background = 0x7f070074;
        public static int home = 0x7f070075;
        public static int ic_cdv_splashscreen = 0x7f070076;
        public static int ic_stat_onesignal_default = 0x7f070077;
        public static int moreapps = 0x7f070079;
        public static int options = 0x7f070086;
        public static int parachute = 0x7f070087;
        public static int rate = 0x7f070088;
        public static int reload = 0x7f070089;
        public static int settings = 0x7f07008a;
        public static int share = 0x7f07008b;
        public static int templates = 0x7f07008c;
    }

    public static final class id {
        private id() {
        }

        public static int cordovaWebView = 0x7f080051;
        public static int customise = 0x7f080054;
        public static int empty = 0x7f08005b;
        public static int exit = 0x7f08005d;
        public static int home = 0x7f080063;
        public static int imageView = 0x7f08006a;
        public static int moreApps = 0x7f080075;
        public static int rate = 0x7f080083;
        public static int reload = 0x7f080084;
        public static int share = 0x7f080096;
        public static int templates = 0x7f0800b3;
        public static int webView2 = 0x7f0800c7;
    }

    public static final class layout {
        private layout() {
        }

        public static int allemails = 0x7f0b001d;
        public static int blue = 0x7f0b001e;
        public static int christmas = 0x7f0b0021;
        public static int green = 0x7f0b0023;
        public static int halloween = 0x7f0b0024;
        public static int main = 0x7f0b0025;
        public static int parachute = 0x7f0b002c;
        public static int popup_window = 0x7f0b002d;
        public static int valentines = 0x7f0b0033;
    }

    public static final class menu {
        private menu() {
        }

        public static int mymenu = 0x7f0c0000;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int blank = 0x7f0d0000;
        public static int copy = 0x7f0d0001;
        public static int exit = 0x7f0d0002;
        public static int facebook = 0x7f0d0003;
        public static int freebies = 0x7f0d0004;
        public static int ic_launcher = 0x7f0d0005;
        public static int ic_launcher_foreground = 0x7f0d0006;
        public static int ic_launcher_round = 0x7f0d0007;
        public static int ic_toolbar_icon = 0x7f0d0008;
        public static int moreapps = 0x7f0d0009;
        public static int open_browser = 0x7f0d000a;
        public static int options = 0x7f0d000b;
        public static int rate = 0x7f0d000c;
        public static int reload = 0x7f0d000d;
        public static int rstars = 0x7f0d000e;
        public static int settings = 0x7f0d000f;
        public static int share = 0x7f0d0010;
        public static int star = 0x7f0d0011;
        public static int telegram = 0x7f0d0012;
    }

    public static final class string {
        private string() {
        }

        public static int activity_name = 0x7f0e001b;
        public static int app_name = 0x7f0e001d;
        public static int launcher_name = 0x7f0e0034;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f0f0005;
        public static int CustomMenu = 0x7f0f00a9;
        public static int FullScreenTheme = 0x7f0f00aa;
        public static int Theme_App_SplashScreen = 0x7f0f00fe;
        public static int christmastheme = 0x7f0f016d;
    }

    public static final class xml {
        private xml() {
        }

        public static int config = 0x7f110000;
        public static int network_security_config = 0x7f110002;
    }
}
