/*
 * Reads upgrade records through a ContentResolver at CONTENT_URI and updates their showed flags.
 * get(Context) picks the newest ROM record whose stored code exceeds the running system's code
 * and, failing that, the newest launcher record above the installed app code; hasData is the same
 * lookup reduced to a boolean. A separate UpgradeProvider instance supplies the column list and
 * turns a cursor row into an UpgradeInfo, while every query and update goes through the resolver
 * passed to the constructor.
 */
package com.cybenia.vod.moudle.upgrade.entity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cybenia.vod.db.UpgradeProvider;
import com.cybenia.vod.moudle.upgrade.utils.VersionUtils;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.sys.SystemUtils;

public class UpgradeInfoDBStorageEngine implements IUpgradeStorageEngine {

    public static final String path = "upgradeinfo";

    public static final String authroity = "com.cybenia.tv.UpgradeInfo";
    public static final Uri CONTENT_URI = Uri.parse("content://" + authroity + "/" + path);

    public static Uri getSingleURI(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    String TAG = "UpgradeInfoDBStorageEngine";

    /**
     * Used here only for getColumnNames and for mapping the current cursor row with query(Cursor).
     */
    UpgradeProvider provider = new UpgradeProvider();
    ContentResolver resolver;

    public UpgradeInfoDBStorageEngine(ContentResolver resolver) {
        super();
        this.resolver = resolver;
    }

    /**
     * 更具当前系统的版本获取合适于该版本的数据
     *
     * @param cs
     * @return 合适的升级数据，没有则为null
     */
    @Override
    public UpgradeInfo get(Context cs) {
        UpgradeInfo data = null;
        Cursor c = null;
        String where = null;
        String[] whereParam = new String[2];
        StringBuilder whereBuilder = new StringBuilder(16);
        String systemVersionCode;
        //1. 获取当前系统的versionCode,然后看type=1的数据当中，版本号大于系统当前号的最大版本
        VersionInfo versionInfo = VersionUtils.parserVersion(VersionUtils.getSystemVersionName());
        if ( versionInfo != null) {
            try {
                systemVersionCode = versionInfo.versionCode;
                // Removes one leading zero, so 0424 is bound as 424.
                if(systemVersionCode.startsWith("0")){
                    systemVersionCode = systemVersionCode.substring(1);
                }
                // Both lookups filter on extra_int1, which holds the code from saveVersionCode,
                // and sort it descending so the first row is the highest newer version.
                whereBuilder.append(UpgradeInfo.Impl.COLUMN_EXTRA_INT1).append(" > ? AND ");
                whereBuilder.append(UpgradeInfo.Impl.COLUMN_TYPE).append(" = ?  ");
                whereParam[0] = systemVersionCode;
                whereParam[1] = Integer.toString(UpgradeInfo.TYPE_ROM);
                where = whereBuilder.toString();
                c = resolver.query(CONTENT_URI, provider.getColumnNames(), where, whereParam,
                        UpgradeInfo.Impl.COLUMN_EXTRA_INT1 + " DESC");
                // Returning inside try still runs finally, so the cursor is closed before the
                // record is handed back.
                if (c != null && c.moveToFirst()) {
                    data = provider.query(c);
                    return data;
                }
            } catch (Exception e) {
                // The exception is only printed, and the launcher lookup still runs.
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                    c = null;
                }
            }
        }

        //2. 如果rom没有查到合适的数据，则认为返回空，那么就根据launcher当前版本与数据库里面的最大版本比较
        int appVersionCodeInt = SystemUtils.getAppVersionCode(cs);
        // Reached when the system version is unparsable, no newer ROM row exists, or the ROM query
        // failed; the builder is cleared and reused for the launcher query.
        whereBuilder.setLength(0);
        whereBuilder.append(UpgradeInfo.Impl.COLUMN_EXTRA_INT1).append("> ? AND ");
        whereBuilder.append(UpgradeInfo.Impl.COLUMN_TYPE).append(" = ?  ");
        whereParam[0] = Integer.toString(appVersionCodeInt);
        whereParam[1] = Integer.toString(UpgradeInfo.TYPE_LANCHER);
        where = whereBuilder.toString();
        try {
            c = resolver.query(CONTENT_URI, provider.getColumnNames(), where, whereParam,
                    UpgradeInfo.Impl.COLUMN_EXTRA_INT1 + " DESC");
            if (c != null && c.moveToFirst()) {
                data = provider.query(c);
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        //3. 如果不是以上两种情况，则返回空
        return data;
    }

    /**
     * 根据id获取升级数据
     *
     * @param id
     * @return 对应的升级数据，没有则为null
     */
    @Override
    public UpgradeInfo get(long id) {
        UpgradeInfo data = null;
        Cursor c = null;
        try {
            // The id in the URI selects the row; no where clause is passed, and null is returned
            // when no row matches or the query throws.
            c = resolver.query(getSingleURI(id),
                    provider.getColumnNames(), null, null, UpgradeInfo.Impl.COLUMN_EXTRA_INT1 + " DESC");

            if (c != null && c.moveToFirst()) {
                data = provider.query(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        return data;

    }

    @Override
    public boolean save(UpgradeInfo ui, Context context) {
        return false;
    }

    /**
     * 判断是否有可升级信息
     */
    @Override
    public boolean hasData(Context context) {
        // Runs the full two-step lookup, so it costs two queries whenever no newer ROM record
        // exists.
        return (get(context) != null);
    }


    @Override
    public void saveShowed(long _id, int data) {
        ContentValues values = new ContentValues();
        values.put(UpgradeInfo.Impl.COLUMN_SHOWED, data);
        // result is the number of rows updated, 0 when no record has this id; the value is only
        // logged.
        int result = resolver.update(getSingleURI(_id), values, null, null);
        LogManager.d(TAG, "saveShowed: " + result);
    }
}
