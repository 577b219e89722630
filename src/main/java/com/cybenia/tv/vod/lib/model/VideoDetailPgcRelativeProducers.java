/*
 * Response listing producer entries, with a converter that maps them onto AlbumInfo actor entries
 * by copying uid, nickname, big photo and fan count.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailPgcRelativeProducers implements Serializable {

    public String message;
    public int status;
    public List<DataEntity> data;

    /**
     * Reads the passed list, not the data field; a null list throws, an empty one returns an empty
     * list, and order is kept.
     */
    public List<AlbumInfo.DataEntity.ActorsEntity> convertToActors(List<DataEntity> dataList) {
        List<AlbumInfo.DataEntity.ActorsEntity> actors = new ArrayList<AlbumInfo.DataEntity.ActorsEntity>();
        for (int i = 0; i < dataList.size(); i++) {
            DataEntity pgcData = dataList.get(i);
            AlbumInfo.DataEntity.ActorsEntity actorsEntity = new AlbumInfo.DataEntity.ActorsEntity();
            actorsEntity.id = pgcData.uid;
            actorsEntity.name = pgcData.nickName;
            actorsEntity.imgURL = pgcData.bigPhoto;
            actorsEntity.fanCount = pgcData.fanCount;
            // role is set to an empty string because producer entries have no role field.
            actorsEntity.role = "";
            actors.add(actorsEntity);
        }
        return actors;
    }

    public static class DataEntity {

        public int cateId;
        public long playCount;
        public long playCountDay;
        public String nickName;
        public String signature;
        public String smallPhoto;
        public String bigPhoto;
        public int uid;
        public int fanCount;
        public long updateTime;
        public int videoCount;
        public int albumCount;
    }
}
