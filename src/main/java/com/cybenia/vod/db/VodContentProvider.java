/*
 * Content provider whose onCreate installs VodDbCreateHelper as its database helper.
 */
package com.cybenia.vod.db;

import com.calmelia.tv.util.db.BaseContentProvider;

public class VodContentProvider extends BaseContentProvider {
    @Override
    public boolean onCreate() {
        setSQLiteOpenHelper(new VodDbCreateHelper(getContext()));
        return true;
    }
}
