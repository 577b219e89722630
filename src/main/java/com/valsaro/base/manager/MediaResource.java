/*
 * Describes one playable stream (its uri, format, definition, play rate and file type) and decides
 * which player can handle it. supportedBy turns the file type, the stream type and whether
 * SohuMediaPlayer reports support into one of the SUPPORT_BY_* codes. Definition maps a quality to
 * the bit value used for hardware decoding.
 */
package com.valsaro.base.manager;

import com.sohu.player.SohuMediaPlayer;
import com.valsaro.base.log.LogManager;

/**
 * 所有播放资源的描述信息
 */
public class MediaResource {
	/**
	 * These are the codes returned by supportedBy, though it never returns SUPPORT_BY_DLNA;
	 * PlayerConfig keeps a DLNA stream code on the same scale.
	 */
	public static final int SUPPORT_BY_SYSTEM = 0;
	public static final int SUPPORT_BY_SOHU = 1;
	public static final int SUPPORT_BY_ALL = 2;
	public static final int SUPPORT_BY_NONE = 3;
	public static final int SUPPORT_BY_DLNA = 4;
	private static final String TAG = "MediaResource";
	
	public String mUri;
	public StreamType mStreamType;
	public Definition mDefinition;
	public PlayRate mPlayRate;
	public FileType mFileType;
	
	//mTitle and mDuration are not copied by clone()
	public int mDuration;
	public String mTitle;
	//site id
	public int mSid = 0;
	
	public MediaResource(StreamType streamType, Definition defiData, PlayRate rateData, FileType fileType, String uri) {
		this.mStreamType = streamType;
		this.mPlayRate = rateData;
		this.mDefinition = defiData;
		this.mFileType = fileType;
		this.mUri = uri;
	}
	
	/**
	 * 返回视频的支持类型，SUPPORT_BY_SYSTEM, SUPPORT_BY_SOHU, SUPPORT_BY_ALL or SUPPORT_BY_NONE
	 * @return support type
	 */
	public int supportedBy() {
		// Multi-bitrate network files are rejected before the player check, so they get
		// SUPPORT_BY_NONE even when the Sohu player is unavailable.
		if (mFileType == FileType.MULTI_NET) return SUPPORT_BY_NONE;
		if (!SohuMediaPlayer.getInstance().isSupportSohuPlayer()) {
			LogManager.d(TAG, "Can not support sohuplayer, so return 'SUPPORT_BY_SYSTEM'");
			return SUPPORT_BY_SYSTEM;
		}
		// Past the check above the Sohu player is available: M3U8 goes to it, while MPEG4, MUSIC
		// and UNCERTAINTY go to the system player.
		if (mStreamType == StreamType.MPEG4 || mStreamType == StreamType.MUSIC) {
			return SUPPORT_BY_SYSTEM;
		} 
		if (mStreamType == StreamType.M3U8) {
			return SUPPORT_BY_SOHU;
		}
		if (mStreamType == StreamType.UNCERTAINTY) {
			return SUPPORT_BY_SYSTEM;
		}
		// All four StreamType values return above, so only a null mStreamType reaches this line.
		return SUPPORT_BY_ALL;
	}
	@Override
	public MediaResource clone() {
		// The copy shares the same uri string and enum values, and its mSid is 0 whatever this
		// instance holds.
		return new MediaResource(mStreamType, mDefinition, mPlayRate, mFileType, mUri);
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("uri:").append(mUri).append("|");
		builder.append("streamType:").append(mStreamType).append("|");
		builder.append("definition:").append(mDefinition).append("|");
		builder.append("playrate:").append(mPlayRate).append("|");
		builder.append("fileType:").append(mFileType);
		return builder.toString();
	}
	
	/**
	 * 播放速率
	 */
	public enum PlayRate {
		NORMAL,
		LOW,
		HIGH,
		ONEHALF,
		TWO
	}
	
	/**
	 * 视频的清晰度，有：流畅、高清、超清、原画、蓝光、4k，以及各自对应的265版本
	 */
	public enum Definition {
		FLUENCY,
		HIGH,
		SUPER,
		ORIGINAL,
		BLUERAY,
		FOURK,
		FLUENCY265,
		HIGH265,
		SUPER265,
		ORIGINAL265,
		BLUERAY265,
		FOURK265,
		UNCERTAINTY;
		
		/**
		 * 获取与硬解模式对应的值
		 * @return 硬解使用的清晰度
		 */
		public int getValueForHardware() {
			// Shifts 1 left by the serial minus one, giving FLUENCY 1, HIGH 2, SUPER 4 and
			// ORIGINAL 8. Every other value, including BLUERAY, FOURK, the 265 values and
			// UNCERTAINTY, takes serial 1 and so gives 1.
			return 0x01 << (getValueSerial() -1);
		}
		
		private int getValueSerial() {
			switch (this) {
			case ORIGINAL:
				return 4;
			case SUPER:
				return 3;
			case HIGH:
				return 2;
			default:
				return 1;
			}
		}
	}
	
	/**
	 * 视频源的格式，有：M3U8、MPEG4、Music
	 */
	public enum StreamType {
		M3U8,
		MPEG4,
		MUSIC,
		UNCERTAINTY
	}
		
	/**
	 * 文件类型，
	 * LIVE 直播类型
	 * SINGLE_NET 单码率网络文件
	 * MULTI_NET 多码率网络文件
	 * DOWNLOADED 下载完成的文件 
	 * CACHED 缓存的文件
	 * LOCAL 本地文件
	 */
	public enum FileType {
		SINGLE_NET, MULTI_NET, DOWNLOADED, LIVE, CACHED, LOCAL
	}
}
