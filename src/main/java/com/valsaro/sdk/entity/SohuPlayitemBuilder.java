/*
 * A mutable, Parcelable description of one playable item: identifiers, display fields, a playback
 * uri and per-quality stream URLs in a plain set and a "265" set. Setters return this so calls can
 * be chained. Both constructors that build from scratch set type to TYPE_URI, and setType can
 * change it. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and types, so a new field has to be added to both at the same position. equals and
 * hashCode consider only id, sid, uri and vid.
 */
package com.valsaro.sdk.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sohu.ott.entity.PlayerSdkPlayInfo;

/**
 * 提供一个PlayItem，用以在播放器中进行播放。
 */
public class SohuPlayitemBuilder implements Parcelable {

	/**
	 * Default type, set by the no-argument and URL constructors; getTypeUri returns it as well.
	 */
	public static final int TYPE_URI = 2;

	/**
	 * Only reaches an instance through setType or a Parcel.
	 */
	public static final int TYPE_LOCAL_URI = 5;

	public static final String VIDEO_SOURCE_SOHU = "sohu";
	public static final String VIDEO_SOURCE_LOCAL = "local";

	public String cateid;
	public String catecode;
	public String playlistid;
	public String tvid;
	public String td;
	public String mvvType;
	public String lb;
	public String isVr;
	public String isfee;
	public String ottfee;  // Ott付费字段
	public String playid;  // 播放ID
	public String tvVerId;  // 版本ID
	
	
	/**
	 * Plain-quality stream URLs; setPlayUrl fills them together with the "265" set below.
	 */
	public String originalUrl;
	public String superUrl;
	public String fluencyUrl;
	public String highUrl;
	public String bluerayUrl;
	public String fourkUrl;
	
	/**
	 * The "265" counterparts of the six URLs above, parcelled right after them.
	 */
	public String originalUrl265;
	public String superUrl265;
	public String fluencyUrl265;
	public String highUrl265;
	public String bluerayUrl265;
	public String fourkUrl265;

	
	/**
	 * 获取视频文件类型标志
	 * 
	 * @return 类型标志
	 */
	public static int getTypeUri() {
		// Always returns the constant TYPE_URI, not this instance's type; getType returns the
		// instance's value.
		return TYPE_URI;
	}

	public String getCateid() {
		return cateid;
	}

	public SohuPlayitemBuilder setCateid(String cateid) {
		this.cateid = cateid;
		return this;
	}

	public String getCatecode() {
		return catecode;
	}

	public SohuPlayitemBuilder setCatecode(String catecode) {
		this.catecode = catecode;
		return this;
	}

	public String getPlaylistid() {
		return playlistid;
	}

	public SohuPlayitemBuilder setPlaylistid(String playlistid) {
		this.playlistid = playlistid;
		return this;
	}

	public String getTvid() {
		return tvid;
	}

	public SohuPlayitemBuilder setTvid(String tvid) {
		this.tvid = tvid;
		return this;
	}

	public String getTd() {
		return td;
	}

	public SohuPlayitemBuilder setTd(String td) {
		this.td = td;
		return this;
	}

	public String getMvvType() {
		return mvvType;
	}

	public SohuPlayitemBuilder setMvvType(String mvv_type) {
		this.mvvType = mvv_type;
		return this;
	}

	public String getLb() {
		return lb;
	}

	public SohuPlayitemBuilder setLb(String lb) {
		this.lb = lb;
		return this;
	}

	public String getIsVr() {
		return isVr;
	}

	public SohuPlayitemBuilder setIsVr(String isVr) {
		this.isVr = isVr;
		return this;
	}

	public String getIsfee() {
		return isfee;
	}

	public SohuPlayitemBuilder setIsfee(String isfee) {
		this.isfee = isfee;
		return this;
	}
	
	public String getOttfee() {
		return ottfee;
	}

	public SohuPlayitemBuilder setOttfee(String ottfee) {
		this.ottfee = ottfee;
		return this;
	}
	
	public SohuPlayitemBuilder setPlayid(String playId) {
		this.playid = playId;
		return this;
	}
	
	public String getPlayid() {
		return playid;
	}
	
	public SohuPlayitemBuilder setTvVerId(String tvVerId) {
		this.tvVerId = tvVerId;
		return this;
	}
	
	public String getTvVerId() {
		return tvVerId;
	}
	
	/**
	 * 在使用Builder之前，请先填充Item的各项数据
	 */
	public SohuPlayitemBuilder() {
		// Every other field stays null or 0 until its setter is called.
		super();
		type = TYPE_URI;
	}

	
	/**
	 * Fills only the six plain URLs; the "265" set and all metadata stay null.
	 */
	private SohuPlayitemBuilder(String originalUrl, String superUrl, String fluencyUrl, String highUrl, String bluerayUrl, String fourkUrl) {
		super();
		type = TYPE_URI;
		this.originalUrl = originalUrl;
		this.superUrl = superUrl;
		this.fluencyUrl = fluencyUrl;
		this.highUrl = highUrl;
		this.bluerayUrl = bluerayUrl;
		this.fourkUrl = fourkUrl;
	}

	public SohuPlayitemBuilder(Parcel in) {
		// Reads in exactly the order writeToParcel writes. A mismatch in order or type would shift
		// every later field.
		type = in.readInt();
		id = in.readString();
		sid = in.readLong();
		vid = in.readLong();
		uri = in.readString();
		title = in.readString();
		startPosition = in.readInt();
		poster = in.readString();
		summary = in.readString();
		reserved = in.readBundle();
		
		originalUrl = in.readString();
		superUrl = in.readString();
		fluencyUrl = in.readString();
		highUrl = in.readString();
		bluerayUrl = in.readString();
		fourkUrl = in.readString();

		originalUrl265 = in.readString();
		superUrl265 = in.readString();
		fluencyUrl265 = in.readString();
		highUrl265 = in.readString();
		bluerayUrl265 = in.readString();
		fourkUrl265 = in.readString();

		cateid = in.readString();
		catecode = in.readString();
		playlistid = in.readString();
		tvid = in.readString();
		td = in.readString();
		mvvType = in.readString();
		lb = in.readString();
		isVr = in.readString();
		isfee = in.readString();
		ottfee = in.readString();
		playid = in.readString();
		tvVerId = in.readString();
	}
	
	/**
	 * Android rebuilds instances from a Parcel through this field; createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<SohuPlayitemBuilder> CREATOR = new Parcelable.Creator<SohuPlayitemBuilder>() {
		public SohuPlayitemBuilder createFromParcel(Parcel in) {
			return new SohuPlayitemBuilder(in);
		}

		public SohuPlayitemBuilder[] newArray(int size) {
			return new SohuPlayitemBuilder[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is type, id, sid, vid, uri, title, startPosition, poster, summary and
		// reserved, then the six plain URLs, the six "265" URLs and twelve metadata strings from
		// cateid to tvVerId.
		dest.writeInt(type);
		dest.writeString(id);
		dest.writeLong(sid);
		dest.writeLong(vid);
		dest.writeString(uri);
		dest.writeString(title);
		dest.writeInt(startPosition);
		dest.writeString(poster);
		dest.writeString(summary);
		dest.writeBundle(reserved);
		
		dest.writeString(originalUrl);
		dest.writeString(superUrl);
		dest.writeString(fluencyUrl);
		dest.writeString(highUrl);
		dest.writeString(bluerayUrl);
		dest.writeString(fourkUrl);

		dest.writeString(originalUrl265);
		dest.writeString(superUrl265);
		dest.writeString(fluencyUrl265);
		dest.writeString(highUrl265);
		dest.writeString(bluerayUrl265);
		dest.writeString(fourkUrl265);

		dest.writeString(cateid);
		dest.writeString(catecode);
		dest.writeString(playlistid);
		dest.writeString(tvid);
		dest.writeString(td);
		dest.writeString(mvvType);
		dest.writeString(lb);
		dest.writeString(isVr);
		dest.writeString(isfee);
		dest.writeString(ottfee);
		dest.writeString(playid);
		dest.writeString(tvVerId);
	}

	/**
	 * 播放地址
	 */
	private String uri;
	/**
	 * video文件的标题
	 */
	public String title;
	/**
	 * 视频起始播放起始点
	 */
	public int startPosition;
	/**
	 * 海报预览图片的url
	 */
	public String poster;
	/**
	 * 视频的描述
	 */
	public String summary;
	/**
	 * 扩展使用
	 */
	public Bundle reserved;

	/**
	 * Written first in the Parcel as an int.
	 */
	private int type;

	/**
	 * 视频内容id
	 */
	private String id;

	/**
	 * 视频专辑ID
	 */
	private long sid;

	/**
	 * 视频ID
	 */
	private long vid;

	/**
	 * @return uri
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * @param uri
	 *            本地视频设置文件路径，若为url则为播放地址
	 */
	public SohuPlayitemBuilder setUri(String uri) {
		this.uri = uri;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public SohuPlayitemBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public SohuPlayitemBuilder setPoster(String poster) {
		this.poster = poster;
		return this;
	}

	public SohuPlayitemBuilder setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public SohuPlayitemBuilder setStartPosition(int startPosition) {
		this.startPosition = startPosition;
		return this;
	}

	public Bundle getReserved() {
		return reserved;
	}

	public SohuPlayitemBuilder setReserved(Bundle reserved) {
		this.reserved = reserved;
		return this;
	}

	public int getType() {
		return type;
	}

	/**
	 * No setter exists in this class, so id stays null unless the instance was read from a Parcel.
	 */
	public String getId() {
		return id;
	}

	public long getSid() {
		return sid;
	}

	public long getVid() {
		return vid;
	}

	public SohuPlayitemBuilder setVid(long vid) {
		this.vid = vid;
		return this;
	}

	public SohuPlayitemBuilder setSid(long sid) {
		this.sid = sid;
		return this;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public String getSuperUrl() {
		return superUrl;
	}

	public String getFluencyUrl() {
		return fluencyUrl;
	}
	
	public SohuPlayitemBuilder setType(int type) {
		this.type = type;
		return this;
	}

	/**
	 * Copies all twelve stream URLs from sdkPlayInfo and overwrites existing values, including
	 * with nulls. uri and type are left untouched. A null sdkPlayInfo throws NullPointerException
	 * at the first getter.
	 */
	public SohuPlayitemBuilder setPlayUrl(PlayerSdkPlayInfo sdkPlayInfo){
		setOriginalUrl(sdkPlayInfo.getOriginalUrl());
		setHighUrl(sdkPlayInfo.getHighUrl());
		setSuperUrl(sdkPlayInfo.getSuperUrl());
		setBluerayUrl(sdkPlayInfo.getBluerayUrl());
		setFluencyUrl(sdkPlayInfo.getFluencyUrl());
		setFourkUrl(sdkPlayInfo.getFourkUrl());
		setOriginalUrl265(sdkPlayInfo.getOriginalUrl265());
		setBluerayUrl265(sdkPlayInfo.getBluerayUrl265());
		setFourkUrl265(sdkPlayInfo.getFourkUrl265());
		setFluencyUrl265(sdkPlayInfo.getFluencyUrl265());
		setHighUrl265(sdkPlayInfo.getHighUrl265());
		setSuperUrl265(sdkPlayInfo.getSuperUrl265());
		return this;
	}

	public SohuPlayitemBuilder setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
		return this;
	}

	public SohuPlayitemBuilder setSuperUrl(String superUrl) {
		this.superUrl = superUrl;
		return this;
	}

	public SohuPlayitemBuilder setFluencyUrl(String fluencyUrl) {
		this.fluencyUrl = fluencyUrl;
		return this;
	}

	public String getHighUrl() {
		return highUrl;
	}

	public SohuPlayitemBuilder setHighUrl(String highUrl) {
		this.highUrl = highUrl;
		return this;
	}

	public String getBluerayUrl() {
		return bluerayUrl;
	}

	public SohuPlayitemBuilder setBluerayUrl(String bluerayUrl) {
		this.bluerayUrl = bluerayUrl;
		return this;
	}

	public String getFourkUrl() {
		return fourkUrl;
	}

	public SohuPlayitemBuilder setFourkUrl(String fourkUrl) {
		this.fourkUrl = fourkUrl;
		return this;
	}

	public String getOriginalUrl265() {
		return originalUrl265;
	}

	public SohuPlayitemBuilder setOriginalUrl265(String originalUrl265) {
		this.originalUrl265 = originalUrl265;
		return this;
	}

	public String getSuperUrl265() {
		return superUrl265;
	}

	public SohuPlayitemBuilder setSuperUrl265(String superUrl265) {
		this.superUrl265 = superUrl265;
		return this;
	}

	public String getFluencyUrl265() {
		return fluencyUrl265;
	}

	public SohuPlayitemBuilder setFluencyUrl265(String fluencyUrl265) {
		this.fluencyUrl265 = fluencyUrl265;
		return this;
	}

	public String getHighUrl265() {
		return highUrl265;
	}

	public SohuPlayitemBuilder setHighUrl265(String highUrl265) {
		this.highUrl265 = highUrl265;
		return this;
	}

	public String getBluerayUrl265() {
		return bluerayUrl265;
	}

	public SohuPlayitemBuilder setBluerayUrl265(String bluerayUrl265) {
		this.bluerayUrl265 = bluerayUrl265;
		return this;
	}

	public String getFourkUrl265() {
		return fourkUrl265;
	}

	public SohuPlayitemBuilder setFourkUrl265(String fourkUrl265) {
		this.fourkUrl265 = fourkUrl265;
		return this;
	}
	
	@Override
	public int hashCode() {
		// Combines id, sid, uri and vid with multiplier 31, matching the fields equals compares. A
		// null or empty id adds 0 either way, so the two hash alike just as equals treats them
		// alike.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((TextUtils.isEmpty(id)) ? 0 : id.hashCode());
		// Each long is folded into an int by XOR of its high and low 32 bits; for example, sid = 1
		// gives (int)(1 ^ 0) = 1.
		result = prime * result + (int) (sid ^ (sid >>> 32));
		result = prime * result + ((uri == null) ? 0 : uri.hashCode());
		result = prime * result + (int) (vid ^ (vid >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means a subclass instance never equals a base-class instance.
		if (getClass() != obj.getClass())
			return false;
		SohuPlayitemBuilder other = (SohuPlayitemBuilder) obj;
		// A null id and an empty id count as equal here.
		if (TextUtils.isEmpty(id)) {
			if (!TextUtils.isEmpty(other.id))
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (sid != other.sid)
			return false;
		// Unlike id, a null uri and an empty uri are unequal.
		if (uri == null) {
			if (other.uri != null)
				return false;
		} else if (!uri.equals(other.uri))
			return false;
		if (vid != other.vid)
			return false;
		return true;
	}

}
