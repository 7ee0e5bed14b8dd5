package com.norririx.app;

public final class R {
    public static final class string {
        public static final int app_name           = 0x7f050000;
        public static final int server_url_hint    = 0x7f050001;
    }
    public static final class mipmap {
        public static final int appicon           = 0x7f040000;
        public static final int appicon_background = 0x7f040001;
        public static final int appicon_foreground = 0x7f040002;
        public static final int appicon_round      = 0x7f040003;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
    }
    public static final class id {
        public static final int mainWebView        = 0x7f020006;
        public static final int loadingBar         = 0x7f020005;
        public static final int layoutErroConexao  = 0x7f020004;
        public static final int editServerUrl      = 0x7f020003;
        public static final int btnReconectar      = 0x7f020002;
        public static final int txtDetalheErro     = 0x7f020007;
        public static final int btnAtalhoWifi      = 0x7f020001;
        public static final int btnAtalho5g        = 0x7f020000;
    }
    public static final class color {
        public static final int ic_launcher_background = 0x7f010000;
    }
}
