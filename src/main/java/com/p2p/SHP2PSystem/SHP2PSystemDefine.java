/*
 * Enums describing request, clarity, platform and network types for the native P2P layer; only
 * SHPlatformType carries explicit codes, and the others are distinguished by ordinal.
 */
package com.p2p.SHP2PSystem;


public class SHP2PSystemDefine {
	public enum SHRequestType {
		kSHRequest_Play, kSHRequest_Download, 
	};
	public enum SHVideoClarity {
		kSHVideoClarity_Supper, kSHVideoClarity_High, kSHVideoClarity_Normal, kSHVideoClarity_Auto, kSHVideoClarity_Original
	};


	public enum SHPlatformType {

		/**
		 * Codes run from -1 for none to 6 for Android TV, which is the value fillParams selects.
		 */
		kSHPlatform_None(-1), kSHPlatform_PC(0), kSHPlatform_MAC(1), kSHPlatform_IPHONE(
				2), kSHPlatform_IPAD(3), kSHPlatform_Android_PHONE(4), kSHPlatform_Android_PAD(
				5), kSHPlatform_Android_TV(6),;

		private int flg;

		private SHPlatformType(int flg) {
			this.flg = flg;
		}

		public int getFlg() {
			return flg;
		}
	};

	public enum SHNetType {
		kSHNet_None, kSHNet_WireLine, kSHNet_Wifi, kSHNet_3G, kSHNet_2G
	};

}
