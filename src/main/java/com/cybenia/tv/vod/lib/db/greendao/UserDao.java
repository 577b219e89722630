package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER" (the signed-in user as login and pay replies fill it in; it has no key column).
 */
public class UserDao extends AbstractDao<User, Void> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property SmallImage = new Property(2, String.class, "smallImage", false, "SMALL_IMAGE");
        public final static Property AuthToken = new Property(3, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Passport = new Property(4, String.class, "passport", false, "PASSPORT");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Utype = new Property(7, String.class, "utype", false, "UTYPE");
        public final static Property Mail = new Property(8, String.class, "mail", false, "MAIL");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property VipStatus = new Property(11, Integer.class, "vipStatus", false, "VIP_STATUS");
        public final static Property VipTime = new Property(12, String.class, "vipTime", false, "VIP_TIME");
        public final static Property VipExpireIn = new Property(13, String.class, "vipExpireIn", false, "VIP_EXPIRE_IN");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'USER_ID' TEXT," + // 0: userId
                "'NICK_NAME' TEXT," + // 1: nickName
                "'SMALL_IMAGE' TEXT," + // 2: smallImage
                "'AUTH_TOKEN' TEXT," + // 3: authToken
                "'PASSPORT' TEXT," + // 4: passport
                "'PASSWORD' TEXT," + // 5: password
                "'MOBILE' TEXT," + // 6: mobile
                "'UTYPE' TEXT," + // 7: utype
                "'MAIL' TEXT," + // 8: mail
                "'GENDER' TEXT," + // 9: gender
                "'BIRTHDAY' TEXT," + // 10: birthday
                "'VIP_STATUS' INTEGER," + // 11: vipStatus
                "'VIP_TIME' TEXT," + // 12: vipTime
                "'VIP_EXPIRE_IN' TEXT);"); // 13: vipExpireIn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String smallImage = entity.getSmallImage();
        if (smallImage != null) {
            stmt.bindString(3, smallImage);
        }

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(4, authToken);
        }

        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(5, passport);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String utype = entity.getUtype();
        if (utype != null) {
            stmt.bindString(8, utype);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(9, mail);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }

        Integer vipStatus = entity.getVipStatus();
        if (vipStatus != null) {
            stmt.bindLong(12, vipStatus);
        }

        String vipTime = entity.getVipTime();
        if (vipTime != null) {
            stmt.bindString(13, vipTime);
        }

        String vipExpireIn = entity.getVipExpireIn();
        if (vipExpireIn != null) {
            stmt.bindString(14, vipExpireIn);
        }
    }

    @Override
    public Void getKey(User entity) {
        // The entity has no key column: rows are only ever inserted.
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return false;
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmallImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassport(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVipStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setVipTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVipExpireIn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(User entity, long rowId) {
        // Not supported: the entity has no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
}
