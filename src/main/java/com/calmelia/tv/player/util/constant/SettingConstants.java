/*
 * Holds fixed build-time settings for the player: a server version, ad and API host URLs, mutable
 * global flags, and one set of per-partner parameters. The integer constants serve as partner
 * codes. The private constructor switches on one code to fill five string fields. The single
 * instance is built once at class initialization with TEST, so every getter reports the TEST
 * values. Callers read those parameters through getInstance() and the getters, and read or change
 * the static flags and hosts directly.
 */
package com.calmelia.tv.player.util.constant;

import app.network.HostRegistry;

import android.util.Log;

/**
 * Only one instance can exist, because the constructor is private and is called solely by the
 * static mIntance initializer.
 */
public class SettingConstants {

    /**
     * Partner codes passed to the private constructor. Each value from 0 to 26 has a matching case
     * in its switch, and any other value reaches the default branch.
     */
    public final static int TEST = 0;
    
    public final static int Taijie = 1;
    
    public final static int tv360 = 2;
    public final static int MoreTv = 3;
    public final static int Vst = 4;
    public final static int Chuangwei = 5;
    public final static int Tuzi = 6;
    public final static int Weilaidianshi = 7;
    public final static int Weilaidianshi_huawei = 8;
    public final static int Baidu = 9;
    public final static int XiaoMi = 10;
    public final static int YinHe = 11;
    public final static int DaMai = 12;
    public final static int Wanhuatong = 13;    
    public final static int ZhongJiu = 14;
    public final static int Cvte = 15;
    public final static int HaixinTV = 16;
    public final static int LianXiangTV = 17;
    public final static int ZhongXing = 18;
    public final static int YouPeng = 19;
    public final static int TCL = 20;
    public final static int DianShiMao = 21;
    public final static int BaiDuDianShiYun = 22;
    public final static int TCL2 = 23;
    public final static int ChuangWeiYouPengHeZuo = 24;
    public final static int HuaShu = 25;
    public final static int HuaShuTianMao = 26;
    
    
	/**
	 * Every non-default case copies this into mSver, so getSver() reports this string whichever
	 * listed partner code is chosen.
	 */
	public static final String SERVER = "2.20.5"; // 版本信息

	public static final String AD_HOST = "http://ad.partner-one.example/ott";//正式环境AD_host
	public static final String AD_HOST_YINHE = "http://ad.partner-two.example/ott";//银河正式环境	
	public static final String SECRET_HOST = "http://launch.video-vendor.example";//正式环境
	
	/**
	 * 全局环境变量SDK是否开启
	 */
	public static Boolean isSDK = false;
	
	/**
	 * Per-instance parameters, set only inside the constructor and exposed through read-only
	 * getters, so they never change after construction. For a code with no case they stay null.
	 */
	private String mSver;
	private String mPoid;
	private String mPlatform;
	private String mClientType;
	private String mPartnerNo;
	
	/**
	 * Boxed Boolean flags that are public and non-final, so any code can change them at run time;
	 * unboxing one after it has been set to null throws NullPointerException.
	 */
	public static Boolean showBeforeVideoAD = false;// 片头软广告
	public static Boolean showPauseAD = false;// 暂停广告
	
	
	
	public static boolean isPlayTest = false;// 播放线上测试配置
	public static boolean isAdTestServer = false;//false:线上。true：测试
	/*
	 * Release环境
	 */

	public static String Common_server_host = HostRegistry.resolve("http://api.partner-one.example");
	/**
	 * Unlike the final hosts, these server and play host fields can be reassigned at run time;
	 * Common_server_host above is computed through HostRegistry.resolve once, at class
	 * initialization, rather than written as a literal.
	 */
	public static String Yinhe_server_host = "http://api.partner-two.example";
	public static String Test_server_host = "http://10.16.15.164:19090";
	
	/**
	 * PLAY_HOST below holds the same host name as this URL without the scheme.
	 */
	public static final String Common_play_host = "http://play.partner-one.example";
	public static String Yinhe_play_host = "http://play.partner-two.example";
	// 用于请求视频地址的host
	public static final String PLAY_HOST = "play.partner-one.example";
	
	// 用户付费host
	public static final String USER_PAY_HOST = "https://store.partner-one.example";
	/**
	 * call this function to get SettingConstants Instance
	 */
	public static SettingConstants getInstance() {
		// Static initialization finishes before this method can run, so every call returns the
		// same TEST-configured object.
		return mIntance;
	}

	public String getSver() {
		return mSver;
	}

	public String getPlatform() {
		return mPlatform;
	}

	public String getPoid() {
		return mPoid;
	}

	public String getClientType() {
		return mClientType;
	}

	public String getPartnerNo() {
		return mPartnerNo;
	}
	
	/**
	 * Built with TEST, so TEST is the only switch branch that ever runs; other parameters need a
	 * different argument here. For example, TEST yields partner number "9999", poid "18", platform
	 * "21" and client type "10".
	 */
	private static final SettingConstants mIntance = new SettingConstants(TEST);

	// 按厂商编号选择对应的参数配置
	private SettingConstants(int p) {
		// Every case sets all five fields, with mSver always SERVER and mClientType always "10";
		// the cases differ only in poid, partner number and platform. Some share values: the cases
		// for 20 and 23 assign identical sets, and the cases for 3 and 9 both use partner number
		// "850".
		switch (p) {
		case TEST:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "9999";
			mPlatform = "21";
			mClientType = "10";
			break;
		case Taijie:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "816";
			mPlatform = "21";
			mClientType = "10";
			break;
		case tv360:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "852";
			mPlatform = "21";
			mClientType = "10";
			break;
		case MoreTv:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "850";
			mPlatform = "21";
			mClientType = "10";
			break;
		case Vst:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "853";
			mPlatform = "21";
			mClientType = "10";
			break;
		case Chuangwei:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "451";
			mPlatform = "10";
			mClientType = "10";
			break;
		case Tuzi:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "812";
			mPlatform = "21";
			mClientType = "10";
			break;
		case Weilaidianshi:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "456";
			mPlatform = "15";
			mClientType = "10";
			break;
		case Weilaidianshi_huawei:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "855";
			mPlatform = "15";
			mClientType = "10";
			break;
		case Baidu:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "850";
			mPlatform = "15";
			mClientType = "10";
			break;
       //小米
		case XiaoMi:
			mSver = SERVER;
			mPoid = "16";
			mPartnerNo = "800";
			mPlatform = "15";
			mClientType = "10";
			break;		
       //银河
		case YinHe:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "863";
			mPlatform = "24";
			mClientType = "10";
			break;         
		case DaMai:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "866";
			mPlatform = "24";
			mClientType = "10";
			break;
    //万华通
		case Wanhuatong:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "870";
			mPlatform = "15";
			mClientType = "10";
			break;
    //忠久
		case ZhongJiu:
			mSver = SERVER;
			mPoid = "12";
			mPartnerNo = "843";
			mPlatform = "15";
			mClientType = "10";
			break;
			
	   //CVTE
		case Cvte:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "864";
			mPlatform = "10";
			mClientType = "10";
			break;

	 //海信
		case HaixinTV:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "453";
			mPlatform = "10";
			mClientType = "10";
			break;

	 //联想
		case LianXiangTV:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "476";
			mPlatform = "10";
			mClientType = "10";
			break;

		//ZhongXing
		case ZhongXing:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "876";
			mPlatform = "24";
			mClientType = "10";
			break;

		//YouPeng
		case YouPeng:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "878";
			mPlatform = "24";
			mClientType = "10";
			break;			

		//TCL
		case TCL:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "450";
			mPlatform = "10";
			mClientType = "10";
			break;		
			
		case DianShiMao:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "879";
			mPlatform = "21";
			mClientType = "10";
			break;
		case BaiDuDianShiYun:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "884";
			mPlatform = "21";
			mClientType = "10";
			break;	
		//TCL
		case TCL2:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "450";
			mPlatform = "10";
			mClientType = "10";
			break;					
		
		case HuaShu:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "18370893";
			mPlatform = "37";
			mClientType = "10";
			break;		
			
		case HuaShuTianMao:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "18370694";
			mPlatform = "37";
			mClientType = "10";
			break;		
			
		// Case order inside a switch has no effect; this case for code 24 comes after the case for
		// 26 and is still matched by value.
		case ChuangWeiYouPengHeZuo:
			mSver = SERVER;
			mPoid = "18";
			mPartnerNo = "18400898";
			mPlatform = "40";
			mClientType = "10";
			break;		
			
			
		// Unknown codes land here and leave all five fields null, which the log line then prints
		// as "null".
		default:
			break;
		}

		// Runs once, because the constructor runs once, and logs four of the five fields;
		// mClientType is not included.
		Log.i("Sohuplayer", "parterno="+mPartnerNo+" poid="+mPoid+" platform="+mPlatform+" sver="+mSver);
	}

	
	
}
