/*
 * Serves the upgradeInfo_table table under authority "com.cybenia.tv.UpgradeInfo" and path
 * "upgradeinfo", backed by UpgradeInfoDbProvider; all URI matching and database work comes from
 * BaseDBContentProvider.
 */
package com.cybenia.vod.moudle.upgrade.db.upgrade;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.cybenia.vod.moudle.upgrade.db.BaseDBContentProvider;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

public class UpgradeInfoContentProvider extends BaseDBContentProvider<UpgradeInfo> {
    public final static String authroity = "com.cybenia.tv.UpgradeInfo";
    public final static String path = "upgradeinfo";
    public final static Uri CONTENT_URI = Uri.parse("content://" + authroity + "/" + path);


    public static Uri getSingleURI(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    public UpgradeInfoContentProvider() {
        super(authroity, path,new UpgradeInfoDbProvider());
    }


    @Override
    protected void checkConlumns(ContentValues value) {

    }
}
