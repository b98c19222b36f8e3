package com.galrafen.ratedlg;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int close_btn=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ratebg=0x7f020002;
        public static final int rating_drawable=0x7f020003;
        public static final int star=0x7f020004;
        public static final int unstar=0x7f020005;
    }
    public static final class id {
        public static final int closeBtn=0x7f060001;
        public static final int rating_bar=0x7f060000;
    }
    public static final class layout {
        public static final int rate_dlg=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
