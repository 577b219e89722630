/*
 * Defines the user table for the BaseTable framework: its name, fourteen column name constants and
 * their types for schema version 1. Every column is a text type. Nickname, sex and name use NTEXT,
 * and all the others use TEXT, including id, level, score and fee status. No update statements are
 * supplied.
 */
package com.cybenia.vod.db.tables;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class SohuUserTable extends BaseTable {
	public static final String TABLE_NAME = "sohu_video_user";
	/**
	 * The stored column name is plain "id". The USER_ prefix, like on every other constant here,
	 * exists only in Java.
	 */
	public static final String USER_ID = "id";
	public static final String USER_PASSWORD = "password";
	public static final String USER_PASSPORT = "passport";
	public static final String USER_NICKNAME = "nickName";
	public static final String USER_LEVEL = "level";
	public static final String USER_SCORE = "score";
	public static final String USER_SEX = "sex";
	public static final String USER_BIRTHDAY = "birthday";
	public static final String USER_MOBILE = "mobile";
	public static final String USER_MAIL = "mail";
	public static final String USER_SMALLPHOTO = "smallPhoto";
	public static final String USER_NAME = "name";
	public static final String USER_FEESTATUS = "feeStatus";
	/**
	 * The stored name is "expiredate" and the column is TEXT, so the stored date format is
	 * whatever the writing code puts there.
	 */
	public static final String USER_VIP_EXPIRE_DATE = "expiredate";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public SparseArray<ArrayList<TableColumnItem>> getTableItemMap() {
		// A single version key holds all fourteen columns, in the same order as the constants are
		// declared above.
		SparseArray<ArrayList<TableColumnItem>> map = new SparseArray<ArrayList<TableColumnItem>>();

		// version 1
		ArrayList<TableColumnItem> list_v1 = new ArrayList<TableColumnItem>();
		// id is declared TEXT, not INTEGER, unlike the id columns in the video tables.
		list_v1.add(new TableColumnItem(USER_ID, TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_PASSWORD,
				TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_PASSPORT,
				TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_NICKNAME,
				TableColumnItem.Type.NTEXT));
		list_v1.add(new TableColumnItem(USER_LEVEL, TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_SCORE, TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_SEX, TableColumnItem.Type.NTEXT));
		list_v1.add(new TableColumnItem(USER_BIRTHDAY,
				TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_MOBILE, TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_MAIL, TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_SMALLPHOTO,
				TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_NAME, TableColumnItem.Type.NTEXT));
		list_v1.add(new TableColumnItem(USER_FEESTATUS,
				TableColumnItem.Type.TEXT));
		list_v1.add(new TableColumnItem(USER_VIP_EXPIRE_DATE,
				TableColumnItem.Type.TEXT));
		map.put(1, list_v1);
		return map;
	}

	@Override
	public SparseArray<ArrayList<String>> getUpdateStringMap() {
		// Returns null rather than a version map, so no update statements are supplied for this
		// table.
		return null;
	}

}
