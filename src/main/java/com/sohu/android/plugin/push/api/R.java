package com.sohu.android.plugin.push.api;

public final class R {
	public static final class drawable {
		public static final int icon_account_sync;
		public static final int icon_account_sync_smal = 0x7f02024a;

		static {
			icon_account_sync = 0x7f020249;
		}
	}

	public static final class string {
		public static final int account_authority;
		public static final int account_name;
		public static final int account_type;

		public static final int label_account_sync = 0x7f0800c7;

		static {
			account_authority = 0x7f080023;
			account_name = 0x7f080024;
			account_type = 0x7f080025;
		}
	}

	public static final class style {
		public static final int one_pixel_activity = 0x7f0901b0;
	}

	public static final class xml {
		public static final int authenticator = 0x7f060000;
		public static final int syncadapter = 0x7f060002;
	}

}
