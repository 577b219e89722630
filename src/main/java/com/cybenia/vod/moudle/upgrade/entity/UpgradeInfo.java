/*
 * Holds one upgrade package record, for a ROM or a launcher APK, and moves it between fields,
 * Android Bundles and the SQLite table whose column names Impl defines. Version names become
 * comparable integer codes through saveVersionCode, which must run before saveVersionName4Show
 * because the display name embeds extra_Int1. The showed field is a bit set read and written
 * through the is/set pairs, while getSaveFile and isFinish tie the record to its downloaded file
 * on disk. Equality and hashing use only MD5, type and version, so two records for the same
 * package compare equal whatever their download progress.
 */
package com.cybenia.vod.moudle.upgrade.entity;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.cybenia.vod.moudle.upgrade.db.BaseEntity;
import com.cybenia.vod.moudle.upgrade.utils.VersionUtils;
import com.calmelia.tv.util.log.LogManager;

import java.io.File;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 升级实体类
 */
public class UpgradeInfo extends BaseEntity implements Serializable {
    private static final long serialVersionUID = -20363512303313283L;
    public int from;

    /**
     * Values for type: saveVersionCode picks its parser from these two, and createDownloadFilePath
     * derives a path only for TYPE_LANCHER.
     */
    public static final int TYPE_LANCHER = 2;
    public static final int TYPE_ROM = 1;


    public static final int CHECK_FROM_BOOT = 101;
    public static final int CHECK_FROM_WAKEUP = 102;
    public static final int CHECK_FROM_ABOUT = 103;
    public static final int CHECK_FROM_PUSH = 104;
    public static final int CHECK_FROM_ABOUT_CLICK = 105;


    public long _id;
    //---升级描述
    public String content;
    // 地址
    public String url;
    // 版本名称(不带tv)
    public String version;
    //更新的差别:0静默更新,1强制更新,2大版本
    public int different;
    //提示状态：0无更新、1不强制、2 强制
    public int status;
    //下载状态，取值见DOWNLOAD_STATUS_*
    public int statusDownload;
    //是否已经在下载此更新包
    public boolean needDownload;

    /**
     * Starts as the launcher type, but setData sets it to 0 when the Bundle has no type key, and 0
     * matches neither type constant.
     */
    public int type = TYPE_LANCHER;
    /**
     * Expected total size in bytes; isFinish requires it to be positive and equal to the file size
     * on disk.
     */
    public long length;
    //已经下载的长度
    public long downloadLength;
    /**
     * 是否已经弹出提示：0否、1已经弹,2为通知,4为自定义下载
     */
    public int showed = SHOWED_DEFAULT;
    public static final int SHOWED_DEFAULT = 0;//默认值
    public static final int SHOWED_SHOWED = 1;
    public static final int SHOWED_NOTIFICATION = 2;
    public static final int SHOWED_CUSTOM_DOMN = 4;
    /**
     * Mask of the five low bits; a setter clears its flag by ANDing with this mask minus the flag,
     * e.g. 31 - 2 = 29, binary 11101.
     */
    public static final int SHOWED_POSITION = 31;//the maximum of showed

    //下载状态
    public static final int DOWNLOAD_STATUS_PRE = 0;//准备
    public static final int DOWNLOAD_STATUS_LOADING = 12;//下载
    public static final int DOWNLOAD_STATUS_FINISH = 13;//完成
    public static final int DOWNLOAD_STATUS_ERROR = 14;//下载失败
    public static final int DOWNLOAD_STATUS_STOP = 15;//暂停下载
    public static final int DOWNLOAD_STATUS_MD5_ERROR = 16;//MD5比对失败
    public static final int DOWNLOAD_STATUS_FILE_ERROR = 17;//文件不存在
    public static final int DOWNLOAD_STATUS_CHECKING = 18;//正在校验数据
    //更新提示方式
    public static final int STATUS_NO = 0;//无更新
    public static final int STATUS_NORMAL = 1;//不强制
    public static final int STATUS_FORCED = 2;//强制

    /**
     * The Bundle keys in createBundleWithValue and setData are the same literal strings as these
     * column names.
     */
    public interface Impl extends BaseColumns {
        public static final String TABLE_NAME = "upgradeInfo_table";

        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_EXTRA_INT1 = "extra_int1";
        //保存包升级类型
        public static final String COLUMN_EXTRA_INT2 = "extra_int2";
        //通道号
        public static final String COLUMN_EXTRA_INT3 = "extra_int3";
        public static final String COLUMN_STATUS_DOWNLOAD = "status_download";
        public static final String COLUMN_DOWNLOADED = "downloadedLength";
        public static final String COLUMN_LENGTH = "length";
        public static final String COLUMN_SHOWED = "showed";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_DIFFERENT = "different";
        public static final String COLUMN_URL = "url";
        public static final String COLUMN_MD5 = "md5";
        public static final String COLUMN_VERSION = "version";

        //软件更新的versionName
        public static final String COLUMN_EXTRA_STRING1 = "extra_string1";
        //软件更新的通道(rom的model)
        public static final String COLUMN_EXTRA_STRING2 = "extra_string2";
        public static final String COLUMN_EXTRA_STRING3 = "extra_string3";
        public static final String COLUMN_SAVE_PATH = "savepath";
    }


    /**
     * Part of the record's identity in equals and hashCode, together with type and version.
     */
    public String MD5;
    /**
     * 附加信息col1
     * 显示用的版本名称
     */
    public String extra_Str1 = "";

    /**
     * 附加信息col2
     * update为channel名
     */
    public String extra_Str2 = "";

    /**
     * 附加信息col3
     */
    public String extra_Str3 = "";
    //触发方式
    public int trigger;

    @Override
    public void setId(long ID) {
        this._id = ID;
    }

    @Override
    public long getId() {
        return this._id;
    }

    /**
     * Holds the integer code written by saveVersionCode; the database lookup compares this column
     * against the running system or app version code.
     */
    public int extra_Int1 = 0;
    public int extra_Int2 = 0;
    public int extra_Int3 = 0;
    /**
     * Path of the downloaded file; getSaveFile prefers it when the file exists and isFinish reads
     * it, but neither method assigns it.
     */
    public String savePath;


    /**
     * 更新文件的保存地址
     */
    public File getSaveFile(Context context) {
        File file = null;

        // An existing file at savePath wins; an empty or stale path falls back to a freshly
        // derived location, which can be null.
        if(!TextUtils.isEmpty(savePath)){
            File tempFile = new File(savePath);
            if(tempFile.exists()){
                file = tempFile;
            } else {
                file = createDownloadFilePath(context, file);
            }
        } else {
            file = createDownloadFilePath(context, file);
        }
        return file;
    }

    private File createDownloadFilePath(Context context, File file) {
        String dir;
        switch (type) {
            case TYPE_LANCHER:
                dir = StorageUtils.getInternalSD(context);
                if (dir != null) {
                    file = new File(dir,
                            "launcher" + version + ".apk");
                }
                break;
            default:
                break;
        }
        return file;
    }

    /**
     * 默认将值全部设置进入
     */
    public Bundle createBundleWithValue(Bundle data) {
        // A null argument gets a fresh Bundle; otherwise values are written into the caller's
        // Bundle and overwrite any existing keys.
        if (data == null) {
            data = new Bundle();
        }
        // from, trigger, needDownload and _id are not written, so a round trip through setData
        // leaves those fields unchanged on the receiving object.
        data.putString("content", content);
        data.putString("url", url);
        data.putString("version", version);
        data.putString("md5", MD5);
        data.putString("extra_string1", extra_Str1);
        data.putString("extra_string2", extra_Str2);
        data.putString("extra_string3", extra_Str3);
        data.putInt("different", different);
        data.putInt("status", status);
        data.putInt("type", type);
        data.putInt("status_download", statusDownload);
        data.putInt("extra_int1", extra_Int1);
        data.putInt("extra_int2", extra_Int2);
        data.putInt("extra_int3", extra_Int3);
        data.putLong("downloadedLength", downloadLength);
        data.putLong("length", length);
        data.putInt("showed", showed);
        data.putString("savepath", savePath);
        return data;
    }

    public void setData(Bundle data) {
        // A null Bundle leaves every field as it was.
        if (data != null) {
            content = data.getString("content", "");
            url = data.getString("url", "");
            version = data.getString("version", "");
            MD5 = data.getString("md5", "");
            extra_Str1 = data.getString("extra_string1", "");
            extra_Str2 = data.getString("extra_string2", "");
            extra_Str3 = data.getString("extra_string3", "");
            different = data.getInt("different", 0);
            status = data.getInt("status", 0);
            // A missing type key yields 0 rather than the field's initial TYPE_LANCHER, and 0
            // falls into the default branch of each switch on type.
            type = data.getInt("type", 0);
            statusDownload = data.getInt("status_download", 0);
            extra_Int1 = data.getInt("extra_int1", 0);
            extra_Int2 = data.getInt("extra_int2", 0);
            extra_Int3 = data.getInt("extra_int3", 0);
            downloadLength = data.getLong("downloadedLength", 0);
            length = data.getLong("length", 0);
            showed = data.getInt("showed", 0);
            // Unlike the other strings, a missing savepath becomes null, not an empty string.
            savePath = data.getString("savepath");
        }
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        try {
            // Drops any existing table first, so every call leaves an empty table and discards
            // stored rows.
            db.execSQL("DROP TABLE IF EXISTS " + Impl.TABLE_NAME);
            final StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ");
            builder.append(Impl.TABLE_NAME);
            builder.append("(");
            // _ID comes from BaseColumns and is made the autoincrement primary key.
            builder.append(Impl._ID);
            builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            builder.append(Impl.COLUMN_STATUS);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_TYPE);//rom更新: 1,软件更新: 2
            builder.append(" INTEGER, ");
            //save version code
            builder.append(Impl.COLUMN_EXTRA_INT1);
            builder.append(" INTEGER, ");
            //renovation type
            builder.append(Impl.COLUMN_EXTRA_INT2);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_EXTRA_INT3);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_STATUS_DOWNLOAD);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_DOWNLOADED);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_LENGTH);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_SHOWED);
            builder.append(" INTEGER, ");
            builder.append(Impl.COLUMN_CONTENT);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_DIFFERENT);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_URL);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_MD5);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_VERSION);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_EXTRA_STRING1);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_EXTRA_STRING2);
            builder.append(" TEXT, ");
            builder.append(Impl.COLUMN_EXTRA_STRING3);
            builder.append(" TEXT");
            builder.append("); ");
            final String infoTable = builder.toString();
            LogManager.d("create table UpgradeInfo:" + infoTable);
            db.execSQL(infoTable);
        } catch (SQLException ex) {
            LogManager.d("couldn't create table cacheInfoBranch ,error:" + ex.getMessage());
            // The failure is logged and then rethrown, so the caller still receives the
            // SQLException.
            throw ex;
        }
    }

    @Override
    public void update(SQLiteDatabase db, int currentVersion) {

    }


    @Override
    public String toString() {
        return "UpgradeInfo [from=" + from + ", content=" + content + ", url=" + url + ", version=" + version +
                ", different=" + different + ", status=" + status + ", statusDownload=" + statusDownload +
                ", downloading=" + needDownload + ", type=" + type + ", length=" + length + ", downloadLength=" + downloadLength +
                ", showed=" + showed + ", md5=" + MD5 + ", extra_Str1=" + extra_Str1 + ", extra_Str2=" + extra_Str2 +
                ", extra_Str3=" + extra_Str3 + ", extra_Int1=" + extra_Int1
                + ", extra_Int2=" + extra_Int2 + ", extra_Int3=" + extra_Int3 + "savePath:" + savePath + "]";
    }


    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with the usual multiplier 31, counting a null MD5
        // or version as 0, so equal objects share a hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((MD5 == null) ? 0 : MD5.hashCode());
        result = prime * result + type;
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Only MD5, type and version are compared; download progress, status and showed flags do
        // not affect equality, and a null field matches only null.
        UpgradeInfo other = (UpgradeInfo) obj;
        if (MD5 == null) {
            if (other.MD5 != null)
                return false;
        } else if (!MD5.equals(other.MD5))
            return false;
        if (type != other.type)
            return false;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals(other.version))
            return false;
        return true;
    }

    /**
     * 保存versionCode
     */
    public void saveVersionCode() {
        // Other types leave extra_Int1 untouched, and a version name that does not fully match the
        // chosen pattern stores 0.
        switch (type) {
            case TYPE_ROM:
                this.extra_Int1 = parserVersionName2VersionCodeForRom(this.version);
                break;
            case TYPE_LANCHER:
                extra_Int1 = parserVersionName2VersionCodeForLauncher(this.version);
                break;
            default:
                break;

        }
    }


    /**
     * 保存显示的版本名称：
     * rom为R_model_versionCode_versionType，launcher为L_model_versionCode_通道
     */
    public void saveVersionName4Show() {
        StringBuilder extra_Str1Builder = new StringBuilder();
        // The model and build type come from the running system's version name, not from this
        // record.
        VersionInfo systemVersionInfo = VersionUtils.parserVersion(VersionUtils.getSystemVersionName());
        // If the system version cannot be parsed, or type is neither constant, extra_Str1 ends up
        // as an empty string.
        if (systemVersionInfo != null) {
            switch (type) {
                case TYPE_ROM:
                    extra_Str1Builder.append(VersionInfo.DEVICE_R);
                    extra_Str1Builder.append("_");
                    extra_Str1Builder.append(systemVersionInfo.model);
                    extra_Str1Builder.append("_");
                    // extra_Int1 must already hold the code from saveVersionCode; e.g. model 10,
                    // code 713 and build type 10 give R_10_713_10.
                    extra_Str1Builder.append(extra_Int1);
                    extra_Str1Builder.append("_");
                    extra_Str1Builder.append(systemVersionInfo.versionType);
                    break;
                case TYPE_LANCHER:
                    extra_Str1Builder.append(VersionInfo.DEVICE_L);
                    extra_Str1Builder.append("_");
                    extra_Str1Builder.append(systemVersionInfo.model);
                    extra_Str1Builder.append("_");
                    extra_Str1Builder.append(extra_Int1);
                    extra_Str1Builder.append("_");
                    // A null channel in extra_Str2 leaves the name ending in an underscore, e.g.
                    // L_10_10203004_.
                    if (extra_Str2 != null) {
                        extra_Str1Builder.append(extra_Str2);
                    }
                    break;
                default:
                    break;
            }
        }
        // substring(0) copies the builder's contents into a new String.
        extra_Str1 = extra_Str1Builder.substring(0);
    }


    /**
     * 将rom版本号转换为版本号值:如1.01的versionCode值为101,7.13的versionCode值为:713
     */
    public int parserVersionName2VersionCodeForRom(String version) {
        int versionCode = 0;
        // matches() requires the whole string to fit: one or two digits, one separator character,
        // then one or two digits.
        Pattern p = Pattern.compile("(\\d{1,2}).(\\d{1,2})");
        Matcher m = p.matcher(version);
        if (m.matches()) {
            String g1 = m.group(1);
            // The major part counts hundreds: 7.13 gives 700 + 13 = 713.
            versionCode += Integer.parseInt(g1) * 100;
            String g2 = m.group(2);
            // Only one leading zero is dropped; for 1.0 the minor part becomes empty and is
            // skipped, giving 100, and 00 becomes 0.
            if (g2.startsWith("0")) {
                g2 = g2.substring(1);
            }
            if (g2.length() > 0) {
                versionCode += Integer.parseInt(g2);
            }
        }
        return versionCode;
    }

    /**
     * 将launcher版本名转换为版本号值：如1.2.3.004转成值为：10203004
     */
    public int parserVersionName2VersionCodeForLauncher(String version) {
        int versionCode = 0;
        // The whole string must fit: one digit, one or two digits, one or two digits and exactly
        // three digits, each followed by a single separator character except the last.
        Pattern p = Pattern.compile("(\\d).(\\d{1,2}).(\\d{1,2}).(\\d\\d\\d)");
        Matcher m = p.matcher(version);
        if (m.matches()) {
            String g1 = m.group(1);
            versionCode += Integer.parseInt(g1) * 10000000;

            String g2 = m.group(2);
            // Drops one leading zero, so 05 counts as 5 and 00 becomes 0.
            if (g2.startsWith("0")) {
                g2 = g2.substring(1);
            }
            if (g2.length() > 0) {
                versionCode += Integer.parseInt(g2) * 100000;
            }
            String g3 = m.group(3);
            if (g3.startsWith("0")) {
                g3 = g3.substring(1);
            }
            if (g3.length() > 0) {
                versionCode += Integer.parseInt(g3) * 1000;
            }
            String g4 = m.group(4);
            // 去掉前导0；全为0时保持原样
            int start = 0;
            char tmp = ' ';
            for (int i = 0; i < g4.length(); i++) {
                tmp = g4.charAt(i);
                if (tmp != '0') {
                    start = i;
                    break;
                }
            }
            g4 = g4.substring(start);
            versionCode += Integer.parseInt(g4);
        }
        return versionCode;
    }

    /**
     * True only when the status is finished, savePath is set, and a regular file exists there
     * whose byte length equals a positive expected length; a partial or oversized file returns
     * false.
     */
    public boolean isFinish() {
        boolean isFinish = false;
        if (this.statusDownload == UpgradeInfo.DOWNLOAD_STATUS_FINISH && savePath != null) {
            File file = new File(savePath);
            //文件长度不为0
            if (this.length > 0 && file.exists() && file.isFile() && this.length == file.length()) {
                isFinish = true;
            }
        }
        return isFinish;
    }


    public boolean isShowed() {
        // Each flag test reads a single bit, so several flags can be set at once, e.g. showed 6
        // means notification and custom download but not shown.
        return (showed & SHOWED_SHOWED) > 0;
    }

    public boolean isNotification() {
        return (showed & SHOWED_NOTIFICATION) > 0;
    }

    public boolean isCustomDown() {
        return (showed & SHOWED_CUSTOM_DOMN) > 0;
    }

    /**
     * Sets the showed.
     *
     * @param b the new showed
     */
    public void setShowed(boolean b) {
        // Setting ORs in bit 1; clearing ANDs with 30, which also zeroes every bit above the
        // fifth, e.g. 7 becomes 6.
        if (b) {
            showed |= SHOWED_SHOWED;
        } else {
            showed &= SHOWED_POSITION - SHOWED_SHOWED;
        }
    }

    /**
     * Same scheme for bit 2; clearing ANDs with 29.
     */
    public void setNotification(boolean b) {
        if (b) {
            showed |= SHOWED_NOTIFICATION;
        } else {
            showed &= SHOWED_POSITION - SHOWED_NOTIFICATION;
        }
    }

    /**
     * Same scheme for bit 4; clearing ANDs with 27.
     */
    public void setCustomDown(boolean b) {
        if (b) {
            showed |= SHOWED_CUSTOM_DOMN;
        } else {
            showed &= SHOWED_POSITION - SHOWED_CUSTOM_DOMN;
        }
    }
}
