/*
 * Holds a response listing related producers (message, status and a list of DataEntity records
 * with profile fields and counts) and turns such records into AlbumInfo actor entries. Fields are
 * private with getters only, so nothing in this class sets them. convertToActors reads only its
 * argument, not this object's data.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PgcRelativeProducers implements Serializable {
    private String message;
    private int status;
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One producer record: uid and nickName identify it, bigPhoto and smallPhoto hold its images,
     * and the play totals use long while the other counts use int.
     */
    public static class DataEntity implements Serializable {
        private int cateId;
        private int fanCount;
        private long updateTime;
        private long playCountDay;
        private String smallPhoto;
        private int videoCount;
        private long playCount;
        private String bigPhoto;
        private String signature;
        private int uid;
        private int albumCount;
        private String nickName;

        public int getAlbumCount() {
            return albumCount;
        }

        public String getBigPhoto() {
            return bigPhoto;
        }

        public int getCateId() {
            return cateId;
        }

        public int getFanCount() {
            return fanCount;
        }

        public String getNickName() {
            return nickName;
        }

        public long getPlayCount() {
            return playCount;
        }

        public long getPlayCountDay() {
            return playCountDay;
        }

        public String getSignature() {
            return signature;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        public int getUid() {
            return uid;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getVideoCount() {
            return videoCount;
        }
    }

    /**
     * Builds a new list with one ActorsEntity per entry, in the same order: uid goes to id,
     * nickName to name, bigPhoto to imgURL, and fanCount is kept. The argument is read without a
     * null check, so a null list throws NullPointerException, while an empty list gives an empty
     * result.
     */
    public List<AlbumInfo.DataEntity.ActorsEntity> convertToActors(List<DataEntity> dataEntityList){
        List<AlbumInfo.DataEntity.ActorsEntity> actorsList = new ArrayList<>();
        for (int i = 0;i < dataEntityList.size(); i++){
            DataEntity data = dataEntityList.get(i);
            AlbumInfo.DataEntity.ActorsEntity actorsEntity = new AlbumInfo.DataEntity.ActorsEntity();
            actorsEntity.setId(data.getUid());
            actorsEntity.setName(data.getNickName());
            actorsEntity.setImgURL(data.getBigPhoto());
            actorsEntity.setFanCount(data.getFanCount());
            // Producer records carry no role, so role is set to an empty string rather than left
            // unset.
            actorsEntity.setRole("");
            actorsList.add(actorsEntity);
        }
        return actorsList;
    }


}
