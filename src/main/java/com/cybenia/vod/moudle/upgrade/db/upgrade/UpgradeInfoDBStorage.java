/*
 * Stores upgrade records through a ContentResolver and the upgrade content provider, using
 * UpgradeInfoDbProvider for column lists, ContentValues and cursor conversion. saveUpgradeInfo
 * handles a newly received record: it either reuses the row with the same version and type, or
 * deletes the rows of that type and inserts a new one. The _id it leaves on the record is what the
 * later progress writes (updateLength, updateDownloadLength, saveShowed) use to reach the row.
 * Those progress methods throw SQLiteException when the id is below 1 or when the update does not
 * touch exactly one row.
 */
package com.cybenia.vod.moudle.upgrade.db.upgrade;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenia.vod.moudle.upgrade.UpgradeService;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.log.LogManager;

public class UpgradeInfoDBStorage {

    UpgradeInfoDbProvider provider;
    ContentResolver resolver;

    public UpgradeInfoDBStorage(ContentResolver resolver) {
        this.resolver = resolver;
        this.provider = new UpgradeInfoDbProvider();
    }

    public static String TAG = UpgradeService.TAG;

    private boolean insertUpgradeInfo(UpgradeInfo info) {

        // These two calls run before getContentValues, so whatever they set on info is part of the
        // inserted values.
        info.saveVersionCode();
        info.saveVersionName4Show();
        Uri re = resolver.insert(UpgradeInfoContentProvider.CONTENT_URI, provider.getContentValues(info));
        // The provider returns the collection URI with the new id appended, so segment 1 of
        // ".../upgradeinfo/12" is "12".
        String id = re.getPathSegments().get(1);
        info._id = Long.parseLong(id);

        return info._id > 0;
    }

    public UpgradeInfo hasData(UpgradeInfo info) {

        Cursor c = null;

        try {
            // When several rows share the version and type, the one with the highest extra_int1 is
            // returned; a null is returned when none match.
            c = resolver.query(UpgradeInfoContentProvider.CONTENT_URI, provider.getColumnNames(),
                    "version =? AND " +
                            "type = ? ", new String[]{info.version, Integer.toString(info.type)},
                    "extra_int1  DESC");

            if (c.moveToFirst()) {
                return provider.query(c);
            } else {
                return null;
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public void saveShowed(long _id, int data) {
        ContentValues values = new ContentValues();
        values.put("showed", data);
        // With a row URI the provider uses only the id, so only the showed column of that row
        // changes.
        int re = resolver.update(UpgradeInfoContentProvider.getSingleURI(_id), values, null, null);
        LogManager.d(TAG,"saveShowed: "+re);
    }

    public void updateLength(UpgradeInfo upgradeInfo) {
        LogManager.d(TAG,"updateLength:" + upgradeInfo.length);

        if (upgradeInfo._id < 1) {
            throw new SQLiteException("updateDownloadLength()  but not save db!");
        }

        ContentValues values = new ContentValues();
        values.put("downloadedLength", upgradeInfo.downloadLength);
        values.put("length", upgradeInfo.length);
        values.put("status_download", upgradeInfo.statusDownload);
        // Records the current time in milliseconds, as a string, in extra_int3.
        values.put("extra_int3", Long.toString(System.currentTimeMillis()));
        values.put("savepath", upgradeInfo.savePath);

        // The empty selection is ignored because the row URI alone picks the row; a count other
        // than 1 means no row has that id.
        int re = resolver.update(UpgradeInfoContentProvider.getSingleURI(upgradeInfo._id), values, "", null);
        if (re != 1) {
            throw new SQLiteException("updateDownloadLength()  but not save db!");
        }

    }

    /**
     * Last logged percentage, kept across calls to throttle the progress log.
     */
    int temp;

    public void updateDownloadLength(UpgradeInfo info) {
        // For example, 30 of 200 bytes gives 15, which is logged if the last logged value was 9
        // but not if it was 10. With length 0 the float division gives Infinity or NaN, and the
        // cast yields Integer.MAX_VALUE or 0.
        int percent = (int) (((float) info.downloadLength * 100) / (float) info.length);
        if (percent == 100 || percent - temp > 5) {
            LogManager.d(TAG,"updateDownloadLength:" + info.downloadLength + "percent:" + percent + " status:" + info.statusDownload);
            temp = percent;
        }



        if (info._id < 1) {
            throw new SQLiteException("updateDownloadLength()  but id is < 1!!!");
        }

        ContentValues values = new ContentValues();
        values.put("downloadedLength", info.downloadLength);
        values.put("status_download", info.statusDownload);
        // The save path is written only when known, so an empty path never replaces a stored one.
        if (!TextUtils.isEmpty(info.savePath)) {
            values.put("savepath", info.savePath);
        }
        int re = resolver.update(UpgradeInfoContentProvider.getSingleURI(info._id), values, "", null);
        if (re != 1) {
            throw new SQLiteException("updateDownloadLength()  but not save db!");
        }

    }

    public boolean saveUpgradeInfo(UpgradeInfo upgradeInfo) {

        boolean re = false;
        UpgradeInfo temp = hasData(upgradeInfo);
        if (temp != null) {
            ContentValues values = new ContentValues();
            values.put("content", upgradeInfo.content);
            values.put("different", upgradeInfo.different);
            values.put("status", upgradeInfo.status);

            // Both MD5 and url must be present. If either differs from the stored row, the
            // progress is reset to 0 both in the row and in temp, so the copy-back below carries
            // the reset.
            if (upgradeInfo.MD5 != null &&
                    upgradeInfo.url != null &&
                    (!upgradeInfo.MD5.equals(temp.MD5) ||
                    !upgradeInfo.url.equals(temp.url))) {

                values.put("md5", upgradeInfo.MD5);
                values.put("url", upgradeInfo.url);
                //都要重新下载
                values.put("length", 0);
                values.put("downloadedLength", 0);
                temp.length = 0;
                temp.downloadLength = 0;
            }
            resolver.update(UpgradeInfoContentProvider.getSingleURI(temp._id), values, null, null);
            //pickup data
            upgradeInfo._id = temp._id;
            upgradeInfo.statusDownload = temp.statusDownload;
            upgradeInfo.length = temp.length;
            upgradeInfo.downloadLength = temp.downloadLength;
            upgradeInfo.showed = temp.showed;
            upgradeInfo.savePath = temp.savePath;
            upgradeInfo.extra_Int1 = temp.extra_Int1;
            upgradeInfo.extra_Int2 = temp.extra_Int2;
            upgradeInfo.extra_Int3 = temp.extra_Int3;
            upgradeInfo.extra_Str2 = temp.extra_Str2;
            upgradeInfo.extra_Str3 = temp.extra_Str3;
        } else {
            // All rows of this type are removed before the insert, so this path leaves a single
            // row for the type.
            deleteByType(upgradeInfo.type);
            re = insertUpgradeInfo(upgradeInfo);

        }

        // True only when a new row was inserted; reusing an existing row returns false.
        return re;
    }

    public boolean delete(long _id) {
        int select = resolver.delete(UpgradeInfoContentProvider.getSingleURI(_id), null, null);
        // True only when exactly one row was deleted.
        if (select == 1) {
            return true;
        }

        return false;
    }

    public boolean deleteByType(int typeLancher) {
        int select = resolver.delete(UpgradeInfoContentProvider.CONTENT_URI,
                "type= ? ", new String[]{Integer.toString(typeLancher)});
        // Returns true when at least one row was deleted.
        if (select > 0) {
            return true;
        }
        return false;
    }

    /**
     * 异常数据，重置下载状态
     */
    public int checkDataStatus() {
        ContentValues values = new ContentValues();
        // Every row whose status_download is 12 or 18 is set to 14; the number of changed rows is
        // returned.
        values.put("status_download", 14);

        return resolver.update(UpgradeInfoContentProvider.CONTENT_URI, values,
                "status_download in(?,?) ",
                new String[]{Integer.toString(12), Integer.toString(18)});
    }

    public UpgradeInfo get(long id) {
        Cursor c = null;
        try {
            c = resolver.query(UpgradeInfoContentProvider.getSingleURI(id), provider.getColumnNames(), null, null,
                    "extra_int1 DESC");

            // A missing row, a null cursor or any exception all lead to null; an exception's stack
            // trace is printed first.
            if (c != null && c.moveToFirst()) {
                return provider.query(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return null;

    }

}
