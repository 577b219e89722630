/*
 * Writes user account records into a user table keyed by the "id" column. addOrUpdate first asks
 * hasSohuUser whether that id is stored, then calls update or insert, and each of these reports
 * through the given DBCallback. Before any write, getContentValuesByEntity normalizes the
 * passport.
 */
package com.cybenia.vod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.cybenia.vod.moudle.usercenter.entity.SohuUser;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.calmelia.tv.util.db.WhereStringBuilder;
import com.calmelia.tv.util.string.StringUtil;

public class SohuUserDbAccessHelper extends BaseDbAccessHelper {

    public SohuUserDbAccessHelper(Context context) {
        super(context);
    }
    @Override
    public String getTableName() {
        return "sohu_video_user";
    }

    @Override
    public ContentValues getContentValuesByEntity(Object object) {
        SohuUser entity = (SohuUser) object;
        ContentValues cv = new ContentValues();
        cv.put("id", entity.getUserId());
        cv.put("password", entity.getPassword());
        String passPort = entity.getPassport();
        // The passport must be non-null, since contains is called on it. When removing the domain
        // suffix leaves a mobile number, the bare number is stored; any other passport keeps the
        // suffix unchanged.
        if(passPort.contains("@sohu.com")) {
            String temp1 = passPort;
            passPort = passPort.replace("@sohu.com", "");
            // 如果去掉　@sohu.com 不是手机号码的话 就保持之前
            if(!UserUtils.isMobileNO(passPort)) {
                passPort = temp1;
            }
        }
        cv.put("passport", passPort);
        cv.put("nickName", entity.getNickName());
        cv.put("level", entity.getLevel());
        cv.put("score", entity.getScore());
        cv.put("sex", entity.getSex());
        cv.put("birthday", entity.getBirthday());
        cv.put("mobile", entity.getMobile());
        cv.put("mail", entity.getMail());
        cv.put("smallPhoto", entity.getSmallPhoto());
        cv.put("feeStatus", entity.getfeeStatus());
        cv.put("expiredate", entity.getVip_expire_date());
        return cv;
    }

    @Override
    public Object getEntityByCursor(Cursor cursor) {
        return null;
    }

    public void addOrUpdate(SohuUser sohuUser, DBCallback mDBCallback) {
        Log.e("test7","addOrUpdate sohuUser.getId() = "+sohuUser.getUserId()+" "+sohuUser.getPassport());
        // Returns without writing or calling back when the user id or the callback is null. The
        // caller then gets no notification.
        if(null == sohuUser.getUserId() || mDBCallback == null) return;
        boolean hasSohuUser = hasSohuUser(sohuUser.getUserId());
        if(hasSohuUser) {
            update(sohuUser, mDBCallback);
        } else {
            insert(sohuUser, mDBCallback);
        }
    }
    /**
     * A null user is reported through onFail. Otherwise onSuccess receives the number of updated
     * rows, and onFail is called when no row with that id exists.
     */
    public void update(SohuUser sohuUser, DBCallback mDBCallback){
        if(sohuUser == null){
            if(mDBCallback != null){
                mDBCallback.onFail("user is null");
            }
            return;
        }
        WhereStringBuilder whereStringBuilder = new WhereStringBuilder();
        String selectByColumn = whereStringBuilder.getWhereClauseStringByColumns("id");
        String[] selectArgs = new WhereStringBuilder().getWhereArgsByColumns(sohuUser.getUserId());
        int count=  updateData(getContentValuesByEntity(sohuUser), selectByColumn, selectArgs);
        Log.e("test7","update count = "+count);
        if(mDBCallback!=null){
            if(count>0){
                mDBCallback.onSuccess(count);
            }else{
                mDBCallback.onFail("更新数据库失败");
            }
        }
    }
    public void insert(SohuUser sohuUser, DBCallback mDBCallback){
        // The Uri returned by the insert is queried again to read the generated _id, which becomes
        // the onSuccess value. If that lookup finds no row, no callback is made.
        Uri id = insertData(getContentValuesByEntity(sohuUser));
        Cursor cursor = mContext.getContentResolver().query(id, null,null,null,null);
        if(cursor!=null && cursor.moveToFirst()){
            if(mDBCallback!=null){
                int insertId = cursor.getInt(cursor.getColumnIndex("_id"));
                Log.e("test7","insert insertId = "+ insertId);
                mDBCallback.onSuccess(insertId);
            }
        }
        if(cursor!=null){
            cursor.close();
        }
    }

    public boolean hasSohuUser(String userId){
        Cursor cursor;
        // An empty id is replaced by "-1" so the query still runs with a concrete argument. It
        // then finds a row only if one is stored under "-1".
        if (StringUtil.isEmptyStr(userId)) {
            userId = "-1";
        }
        WhereStringBuilder whereStringBuilder  = new WhereStringBuilder();
        String selectByColumn = whereStringBuilder.getWhereClauseStringByColumns("id");
        String selectArgs[] = whereStringBuilder.getWhereArgsByColumns(userId);
        boolean res = false;
        // The cursor is only checked for a first row and then closed. The row's contents are never
        // read.
        cursor = query(selectByColumn, selectArgs);
        if(cursor!=null && cursor.getCount()>0 && cursor.moveToFirst()) {
            res = true;
        }
        if(cursor!=null){
            cursor.close();
        }
        return res;
    }

}
