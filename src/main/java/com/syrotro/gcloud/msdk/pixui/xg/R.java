package com.syrotro.gcloud.msdk.pixui.xg;

public final class R {
	private R() {
	}
	public static final class color {
		private color() {}
		public static final int emui_color_gray_1 = 0x7f050037;
		public static final int emui_color_gray_10 = 0x7f050038;
		public static final int emui_color_gray_7 = 0x7f050039;
	}

	public static final class drawable {
		private drawable() {}
		public static final int stat_sys_third_app_notify = 0x7f070096;
	}

	public static final class id {
		private id() {}
		public static final int enable_service_text = 0x7f08003c;
	}

	public static final class layout {
		private layout() {}
		public static final int activity_endisable_service = 0x7f0a001c;
		public static final int hwpush_trans_activity = 0x7f0a0022;
	}

	public static final class string {
		private string() {}
		public static final int app_name = 0x7f0c002c;
		public static final int hms_apk_not_installed_hints = 0x7f0c0037;
		public static final int hms_bindfaildlg_message = 0x7f0c0038;
		public static final int hms_bindfaildlg_title = 0x7f0c0039;
		public static final int hms_confirm = 0x7f0c003a;
		public static final int hms_is_spoof = 0x7f0c003b;
		public static final int hms_push_channel = 0x7f0c003c;
		public static final int hms_spoof_hints = 0x7f0c003d;
		public static final int push_cat_body = 0x7f0c0072;
		public static final int push_cat_head = 0x7f0c0073;
		public static final int security_public_key = 0x7f0c007a;

	}

	public static final class style {
		private style() {}
		public static final int Base_Translucent = 0x7f0d00a3;
	}
}
