/*
 * Defines the abstract play-list entry the player works with, and converts entries to and from
 * SohuPlayitemBuilder objects. PlayItemUtil maps single builders and whole lists in both
 * directions, and only builder types 2 and 5 become items. URIPlayItem holds a direct uri plus two
 * parallel sets of stream URLs (plain and the set whose names end in 265). It reports failure or
 * starts the play flow through a BizzListener, depending on whether any of those strings is
 * non-empty, and it builds a PlayInfo that carries the start position. The base class gives
 * default answers for album navigation and ids, fluent setters, and syncRequest, which passes a
 * RequestParam to the app-wide player client.
 */
package com.valsaro.base.manager.datasource;

import android.os.Bundle;
import android.text.TextUtils;

import com.valsaro.base.api.RequestParam;
import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.manager.PlayInfo;
import com.valsaro.base.utils.AppContext;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shared fields are public and mutable. Subclasses supply the builder conversion, PlayInfo
 * creation and the runnable* loading steps, and they inherit defaults for everything else.
 */
abstract public class PlayItem {
    /**
     * Used as the leading label of the debug() string.
     */
    public static final String TAG = "PlayItem";
    public String id;
    public String title;
    public int startPosition;
    public String poster;
    public Bundle reserved;
    public String summary;
    /**
     * Holds -1 until something assigns it; debug() prints whatever value it has.
     */
    public int index = -1;
    /**
     * mVideoSource and mChanneled are reached only through final accessors, so a subclass cannot
     * change how they are stored.
     */
    public String mVideoSource = null;
    private String mChanneled = null;

    public static class PlayItemUtil {
        /**
         * Null-safe: a null item gives a null builder. Otherwise the subclass's toBuilder decides
         * the builder's contents.
         */
        public static SohuPlayitemBuilder valueOf(PlayItem item) {
            return item == null ? null : item.toBuilder();
        }

        /**
         * Only builder types 2 and 5 are mapped; any other type yields null. Type 2 becomes a
         * URIPlayItem carrying ids, uri, every stream URL in both codec sets, and the fee, category and
         * tracking fields. Type 5 becomes a LocalItem built from the builder's id and uri.
         */
        public static PlayItem valueOf(SohuPlayitemBuilder builder) {
            // Stays null when the builder is null or its type is not mapped below, so callers must
            // check the result.
            PlayItem item = null;
            if (builder != null) {
                switch (builder.getType()) {
                    case 2:
                        URIPlayItem uri = new URIPlayItem();
                        uri.setSid(builder.getSid());
                        uri.setVid(builder.getVid());
                        // The start position is read from the builder's public field, not through
                        // a getter.
                        uri.setStartPosition(builder.startPosition);
                        uri.setUri(builder.getUri());

                        // Both URL sets are copied unchanged, including null or empty values.
                        // runnableGetCurrent later treats the item as playable only if at least
                        // one of them, or the uri, has text.
                        uri.setOriginalUrl(builder.getOriginalUrl());
                        uri.setSuperUrl(builder.getSuperUrl());
                        uri.setFluencyUrl(builder.getFluencyUrl());
                        uri.setHighUrl(builder.getHighUrl());
                        uri.setBluerayUrl(builder.getBluerayUrl());
                        uri.setFourkUrl(builder.getFourkUrl());
                        uri.setOriginalUrl265(builder.getOriginalUrl265());
                        uri.setSuperUrl265(builder.getSuperUrl265());
                        uri.setFluencyUrl265(builder.getFluencyUrl265());
                        uri.setHighUrl265(builder.getHighUrl265());
                        uri.setBluerayUrl265(builder.getBluerayUrl265());
                        uri.setFourkUrl265(builder.getFourkUrl265());

                        uri.setCateid(builder.getCateid());
                        uri.setCatecode(builder.getCatecode());
                        uri.setPlaylistid(builder.getPlaylistid());
                        uri.setIsfee(builder.getIsfee());
                        uri.setOttfee(builder.getOttfee());
                        uri.setPlayid(builder.getPlayid());
                        uri.setTvVerId(builder.getTvVerId());
                        uri.setTd(builder.getTd());
                        // The builder's mvv type is stored as the item's type; toBuilder writes it
                        // back with setMvvType, so the two names refer to one value.
                        uri.setType(builder.getMvvType());
                        uri.setLb(builder.getLb());
                        uri.setIsVr(builder.getIsVr());

                        item = uri;
                        break;
                    case 5:
                        // Type 5 uses the builder's generic id rather than sid and vid, and it
                        // carries nothing besides id and uri.
                        LocalItem local = new LocalItem(builder.getId(), builder.getUri());
                        item = local;
                        break;
                    default:
                        break;
                }
            }
            return item;
        }

        /**
         * Returns null for a null list and otherwise a new list. Builders that valueOf cannot map
         * are skipped, so the result can be shorter than the input: for example, builders of types
         * 2, 7 and 5 yield two items, in their original order.
         */
        public static ArrayList<PlayItem> buildersToItems(ArrayList<SohuPlayitemBuilder> builders) {
            ArrayList<PlayItem> items = null;
            if (builders != null) {
                items = new ArrayList<PlayItem>();
                for (SohuPlayitemBuilder builder : builders) {
                    PlayItem item = PlayItemUtil.valueOf(builder);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            return items;
        }

        /**
         * Returns null for a null list. Otherwise it produces one builder per item, in the same
         * order, each from that item's own toBuilder.
         */
        public static ArrayList<SohuPlayitemBuilder> itemsToBuilders(ArrayList<PlayItem> items) {
            ArrayList<SohuPlayitemBuilder> builders = null;
            if (items != null) {
                builders = new ArrayList<SohuPlayitemBuilder>();
                for (PlayItem item : items) {
                    builders.add(item.toBuilder());
                }
            }
            return builders;
        }
    }

    /**
     * Lists only the base fields. The reserved Bundle appears through its own toString, and
     * subclass fields are not included.
     */
    public String debug() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(TAG).append(" id:").append(id).append(" title:").append(title).append(" startPosition:")
                .append(startPosition).append(" poster:").append(poster).append(" reserved:").append(reserved)
                .append(" summary:").append(summary).append(" index:").append(index);
        return buffer.toString();
    }

    /**
     * The defaults in the following block all answer false: never expired, no download, no album,
     * and no neighbours inside an album. Subclasses that support these features must override
     * them.
     */
    public boolean isExpired(int playPosition) {
        return false;
    }

    public boolean canDownload() {
        return false;
    }

    public boolean hasAlbum() {
        return false;
    }

    public boolean hasNextWithinAlbum() {
        return false;
    }

    public boolean hasPreviousWithinAlbum() {
        return false;
    }

    /**
     * The base setters return this so calls can be chained, as in item.setTitle(t).setPoster(p).
     * URIPlayItem's own setters return void and cannot be chained this way.
     */
    public PlayItem setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public PlayItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayItem setPoster(String poster) {
        this.poster = poster;
        return this;
    }

    public PlayItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public PlayItem setReserved(Bundle reserved) {
        this.reserved = reserved;
        return this;
    }

    /**
     * Package-private default: an item with no related list answers null, so callers must treat
     * null as "nothing to show".
     */
    PlayList<PlayItem> runnableGetRelativeList(int page, int pageSize, BizzListener listener) throws Exception {
        return null;
    }

    /**
     * Each subclass decides which fields go into the builder. PlayItemUtil.valueOf(PlayItem)
     * relies on this method.
     */
    public abstract SohuPlayitemBuilder toBuilder();

    /**
     * The result is what playback uses. URIPlayItem may return null if PlayInfo.valueOf does.
     */
    public abstract PlayInfo createPlayInfo();

    public abstract String getOadAdvertUrlByDefaultPolicy() throws Exception;

    /**
     * Empty hook; subclasses may override it to check access before playing.
     */
    public void checkFKeyForVip() {

    }

    /**
     * The id getters in this block default to 0 or an empty string, never null. URIPlayItem
     * overrides getVid, getSid, getCatecode and getUri with its stored values, which may be null.
     */
    public long getVid() {
        return 0;
    }

    public long getSid() {
        return 0;
    }

    public String getCid() {
        return "";
    }

    public String getDuration() {
        return "";
    }

    public String getCatecode() {
        return "";
    }

    public String getChanneled() {
        return mChanneled;
    }

    /**
     * Final and fluent, so every subclass shares one way to store the channel value read by
     * getChanneled.
     */
    public final PlayItem setChanneled(String channeled) {
        this.mChanneled = channeled;
        return this;
    }

    public String getUri() {
        return "";
    }

    public final String getVideoSource() {
        return this.mVideoSource;
    }

    public final PlayItem setVideoSource(String videoSource) {
        this.mVideoSource = videoSource;
        return this;
    }

    /**
     * An entry whose media is addressed directly by URL strings rather than looked up. All of its
     * loading steps finish immediately, without requests.
     */
    public static class URIPlayItem extends PlayItem {
        private String originalUrl;
        private String superUrl;
        private String fluencyUrl;
        private String uri;

        private String highUrl;
        private String bluerayUrl;
        private String fourkUrl;
        private String originalUrl265;
        private String superUrl265;
        private String fluencyUrl265;
        private String highUrl265;
        private String bluerayUrl265;
        private String fourkUrl265;

        /**
         * Kept private so that only the getters and setters below, which override the base
         * defaults of 0, expose them.
         */
        private long sid;
        private long vid;
        public String cateid;
        public String catecode;
        public String playlistid;
        public String tvid;
        public String td;
        public String type;
        public String lb;
        public String isVr;

        public String isfee;
        public String ottfee;
        public String playid;
        public String tvVerId;

        /**
         * Leaves every string null and sid and vid at 0. PlayItemUtil.valueOf fills the fields
         * afterwards through the setters.
         */
        public URIPlayItem() {
        }

        /**
         * Sets only the inherited id and the uri; all stream URLs stay null.
         */
        public URIPlayItem(String id, String uri) {
            this.id = id;
            this.uri = uri;
        }

        public URIPlayItem(String id, String uri, String originalUrl, String superUrl, String fluencyUrl) {
            this.id = id;
            this.uri = uri;
            this.originalUrl = originalUrl;
            this.superUrl = superUrl;
            this.fluencyUrl = fluencyUrl;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public String getSuperUrl() {
            return superUrl;
        }

        public void setSuperUrl(String superUrl) {
            this.superUrl = superUrl;
        }

        public String getFluencyUrl() {
            return fluencyUrl;
        }

        public void setFluencyUrl(String fluencyUrl) {
            this.fluencyUrl = fluencyUrl;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getHighUrl() {
            return highUrl;
        }

        public void setHighUrl(String highUrl) {
            this.highUrl = highUrl;
        }

        public String getBluerayUrl() {
            return bluerayUrl;
        }

        public void setBluerayUrl(String bluerayUrl) {
            this.bluerayUrl = bluerayUrl;
        }

        public String getFourkUrl() {
            return fourkUrl;
        }

        public void setFourkUrl(String fourkUrl) {
            this.fourkUrl = fourkUrl;
        }

        public String getOriginalUrl265() {
            return originalUrl265;
        }

        public void setOriginalUrl265(String originalUrl265) {
            this.originalUrl265 = originalUrl265;
        }

        public String getSuperUrl265() {
            return superUrl265;
        }

        public void setSuperUrl265(String superUrl265) {
            this.superUrl265 = superUrl265;
        }

        public String getFluencyUrl265() {
            return fluencyUrl265;
        }

        public void setFluencyUrl265(String fluencyUrl265) {
            this.fluencyUrl265 = fluencyUrl265;
        }

        public String getHighUrl265() {
            return highUrl265;
        }

        public void setHighUrl265(String highUrl265) {
            this.highUrl265 = highUrl265;
        }

        public String getBluerayUrl265() {
            return bluerayUrl265;
        }

        public void setBluerayUrl265(String bluerayUrl265) {
            this.bluerayUrl265 = bluerayUrl265;
        }

        public String getFourkUrl265() {
            return fourkUrl265;
        }

        public void setFourkUrl265(String fourkUrl265) {
            this.fourkUrl265 = fourkUrl265;
        }

        /**
         * Overrides the base default of 0 with the stored value.
         */
        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public long getVid() {
            return vid;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        /**
         * Overrides the base empty-string default, so the result can be null when nothing was set.
         */
        public String getCatecode() {
            return catecode;
        }

        public void setCatecode(String catecode) {
            this.catecode = catecode;
        }

        public String getPlaylistid() {
            return playlistid;
        }

        public void setPlaylistid(String playlistid) {
            this.playlistid = playlistid;
        }

        public String getTvid() {
            return tvid;
        }

        public void setTvid(String tvid) {
            this.tvid = tvid;
        }

        public String getTd() {
            return td;
        }

        public void setTd(String td) {
            this.td = td;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLb() {
            return lb;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }

        public String getIsVr() {
            return isVr;
        }

        public void setIsVr(String isVr) {
            this.isVr = isVr;
        }

        public String getIsfee() {
            return isfee;
        }

        public void setIsfee(String isfee) {
            this.isfee = isfee;
        }

        public String getOttfee() {
            return ottfee;
        }

        public void setOttfee(String ottFee) {
            this.ottfee = ottFee;
        }

        public String getPlayid() {
            return playid;
        }

        public void setPlayid(String playId) {
            this.playid = playId;
        }

        public String getTvVerId() {
            return tvVerId;
        }

        public void setTvVerId(String tvVersionId) {
            this.tvVerId = tvVersionId;
        }

        @Override
        public SohuPlayitemBuilder toBuilder() {
            if ("1300020001".equals(getChanneled())) {
            }
            // Copies the ids, uri, stream URLs and the fields PlayItemUtil.valueOf reads back, so
            // the item survives a round trip through a builder of type 2.
            return new SohuPlayitemBuilder().setTitle(title).setPoster(poster).setSummary(summary)
                    .setStartPosition(startPosition).setReserved(reserved).setSid(sid).setVid(vid).setUri(uri)
                    .setOriginalUrl(originalUrl).setSuperUrl(superUrl).setFluencyUrl(fluencyUrl).setHighUrl(highUrl)
                    .setBluerayUrl(bluerayUrl).setFourkUrl(fourkUrl).setOriginalUrl265(originalUrl265)
                    .setSuperUrl265(superUrl265).setFluencyUrl265(fluencyUrl265).setHighUrl265(highUrl265)
                    .setBluerayUrl265(bluerayUrl265).setFourkUrl265(fourkUrl265).setCateid(cateid).setCatecode(catecode)
                    .setPlaylistid(playlistid).setIsfee(isfee).setOttfee(ottfee).setPlayid(playid).setTvVerId(tvVerId)
                    .setTd(td).setMvvType(type).setLb(lb).setIsVr(isVr);
        }

        @Override
        public void runnableGetCurrent(BizzListener listener) throws Exception {
            // TextUtils.isEmpty counts both null and "" as empty. The failure branch runs only
            // when all thirteen strings (the uri and the six URLs in each set) are empty. If any
            // one has text, the play flow starts.
            if (TextUtils.isEmpty(uri) && TextUtils.isEmpty(originalUrl) && TextUtils.isEmpty(superUrl)
                    && TextUtils.isEmpty(fluencyUrl) && TextUtils.isEmpty(highUrl) && TextUtils.isEmpty(bluerayUrl) 
                    && TextUtils.isEmpty(fourkUrl) && TextUtils.isEmpty(originalUrl265) && TextUtils.isEmpty(superUrl265)
                    && TextUtils.isEmpty(fluencyUrl265) && TextUtils.isEmpty(highUrl265) && TextUtils.isEmpty(bluerayUrl265)
                    && TextUtils.isEmpty(fourkUrl265)) {
                // With a null listener, neither branch reports anything and the method returns
                // silently.
                if (listener != null) {
                    // Failure is reported with the PLAYINFO business type and code 4006, and no
                    // exception is thrown.
                    listener.onFailed(DataSource.LoadingStateListener.BizzType.PLAYINFO, 4006, "uri is empty");
                }
            } else {
                if (listener != null) {
                    // Passes this item itself and 0 to the listener to start the flow.
                    listener.onPlayflowStart(this, 0);
                }
            }
        }

        @Override
        public boolean runnableGetNearBy(boolean next, BizzListener listener) throws Exception {
            // Always answers true and never calls the listener.
            return true;
        }

        @Override
        public PlayList<PlayItem> runnableGetAlbumList(int start, int offset, BizzListener listener) throws Exception {
            // No album exists for a URI item, so the answer is always null.
            return null;
        }

        @Override
        public PlayItem runnableGetVideoAt(int requestIndex, int type, BizzListener listener) throws Exception {
            // Always null; the request index and type are ignored.
            return null;
        }

        @Override
        public String getUri() {
            // Overrides the base empty-string default and may return null.
            return uri;
        }

        @Override
        public String getOadAdvertUrlByDefaultPolicy() throws Exception {
            // No pre-roll advert URL is produced for URI items.
            return null;
        }

        @Override
        public PlayInfo createPlayInfo() {
            // The arguments are passed in a fixed order: uri, the six plain URLs, the six 265
            // URLs, then the title. Reordering them would swap qualities inside PlayInfo.
            PlayInfo playInfo = PlayInfo.valueOf(uri, originalUrl, superUrl, fluencyUrl, 
                    highUrl, bluerayUrl, fourkUrl, originalUrl265, superUrl265, fluencyUrl265, 
                    highUrl265, bluerayUrl265, fourkUrl265, title);
            if (playInfo != null) {
                // The start position is copied only when a PlayInfo was created, so a null result
                // stays null.
                playInfo.mStartPlayTime = startPosition;
            }
            return playInfo;
        }

    }

    /**
     * Package-private abstract step. It has the same signature as URIPlayItem's override, which
     * answers null.
     */
    abstract PlayList<PlayItem> runnableGetAlbumList(int start, int offset, BizzListener listener) throws Exception;

    abstract public void runnableGetCurrent(BizzListener listener) throws Exception;

    abstract public boolean runnableGetNearBy(boolean isNext, BizzListener listener) throws Exception;

    abstract public PlayItem runnableGetVideoAt(int requestIndex, int type, BizzListener listener) throws Exception;

    /**
     * Sends the request through the player client held by the AppContext singleton and returns its
     * typed result. Parse, security, player and I/O exceptions reach the caller unchanged.
     */
    protected <T> T syncRequest(RequestParam<T> request) throws SohuParseException, SohuSecurityException, SohuPlayerException,
            IOException {
        return AppContext.getInstance().getPlayerClient().request(request);
    }
}
