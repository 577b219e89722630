/*
 * Holds a list of membership package entries, each exposing read-only text fields for one package:
 * its ID, name, poster and background image addresses, linked video and album IDs, description,
 * info text, category code and an auto-renew flag. Neither class assigns any field or offers a
 * setter, so the values reach these objects from outside them and are only read here.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员套餐数据
 */

public class PackageListData implements Serializable {

    private static final long serialVersionUID = 7146797239470416627L;
    private List<PackageData> packageInfoList;

    /**
     * Returns the stored list itself, not a copy, or null when none was set, so any change a
     * caller makes is seen by every other holder of this object.
     */
    public List<PackageData> getPackageList() {
        return packageInfoList;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to its enclosing
     * PackageListData, and Java serialization writes that outer object along with it.
     */
    public class PackageData implements Serializable {

        private static final long serialVersionUID = -8755644443258567256L;
        /**
         * 会员套餐ID
         */
        private String packageID;
        /**
         * 会员套餐名称
         */
        private String packageName;
        /**
         * 会员套餐海报
         */
        private String packagePosterUrl;
        /**
         * 会员套餐对应的视频ID
         */
        private String packageVideoID;
        /**
         * 会员套餐背景动态图
         */
        private String packageBackgroundUrl;
        /**
         * 会员套餐介绍
         */
        private String packageDesc;
        /**
         * 会员套餐包含的基本信息
         */
        private String packageInfo;
        /**
         * 是否允许自动续费
         */
        private String isAllowRenew;

        private String packageCateCode;

        /**
         * 会员基本介绍，对应的专辑ID
         */
        private String packageAlbumID;

        public String getIsAllowRenew() {
            return isAllowRenew;
        }

        public String getPackageID() {
            return packageID;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePosterUrl() {
            return packagePosterUrl;
        }

        public String getPackageVideoID() {
            return packageVideoID;
        }

        public String getPackageBackgroundUrl() {
            return packageBackgroundUrl;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public String getPackageInfo() {
            return packageInfo;
        }

        public String getPackageAlbumID() {
            return packageAlbumID;
        }

        public String getPackageCateCode() {
            return packageCateCode;
        }
    }

}
