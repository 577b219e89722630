/*
 * Mutable set of parameters for one ad request: the player instance, video and site identifiers,
 * clarity, position codes, session and trace ids, and a free-form extendParam map. Every field is
 * public and filled in by callers; nothing here validates or combines them. Most values are
 * strings, even flag-like ones such as isChangeClarity and use265, and videoClarity is the one
 * int. Fields without an initialiser stay null until set.
 */
package app.ads2;

import app.ads.api.VideoPlayer;

import java.util.HashMap;
import java.util.Map;

public final class TsParams {

    public VideoPlayer player;

    public String guid;

    public String tuv;

    public String vid;


    public String site;

    public int videoClarity;

    public String posCode;


    public String point;

    public String aid;

    /**
     * Defaults to the string "0" rather than null, unlike the other string fields.
     */
    public String isChangeClarity = "0";

    public String sessionId;

    /**
     * Created empty for each instance, so entries can be put without a null check.
     */
    public Map<String, String> extendParam = new HashMap<String, String>();

    /** Who asks and for what: the device, user, album, package and page of the request. */
    public String gid;

    public String uid;

    public String albumId;

    public String videoId;

    public String aidPackage;

    public String deviceInfo;

    public String tagId;

    public String channelId;

    public String pageId;

    public String positionId;

    public String requestUrl;

    /** The kind of ad asked for and how: ad and request type, flag, ad id, source, pgc, 265. */
    public String adType;

    public String type;

    public String requestType;

    public String flag;

    public String adId;

    public String source;

    /** "0" for an album video, otherwise the video type. */
    public String pgc;

    public String use265;

    public String traceId;

    public String videoFormat;


    @Override
    public final String toString() {
        // Prints only some fields: du, vc, qt and pointInfo appear as fixed null literals, and
        // sessionId, the device, user, album, page, ad-type, pgc, use265 and traceId fields are
        // left out. The player prints through its own toString.
        return "RequestComponent{player=" +
                this.player +
                ", guid='" +
                this.guid + '\'' +
                ", tuv='" +
                this.tuv + '\'' +
                ", vid='" +
                this.vid + '\'' +
                ", du='null" + '\'' +
                ", site='" +
                this.site + '\'' +
                ", vc='null" + '\'' +
                ", posCode='" +
                this.posCode + '\'' +
                ", qt='null" + '\'' +
                ", pointInfo=null" +
                ", videoClarity=" +
                this.videoClarity +
                ", point='" +
                this.point + '\'' +
                ", aid='" +
                this.aid + '\'' +
                ", isChangeClarity='" +
                this.isChangeClarity + '\'' +
                ", videoFormat='" +
                this.videoFormat + '\'' +
                ", extendParam=" +
                this.extendParam +
                '}';
    }
}
