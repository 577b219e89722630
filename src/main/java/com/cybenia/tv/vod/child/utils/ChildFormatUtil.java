/*
 * Formats timestamps as dot-separated year.month.day strings and turns such a birth date into an
 * age label. It also writes and reads the child's profile in the child_setting SharedPreferences.
 * getAge parses both today and the birth date with parseBirth, so both must be in the pattern that
 * format produces. The preference methods share the same keys. Readers default to -1 for gender,
 * an empty string for birth date and nickname, and 0 for alarm seconds.
 */
package com.cybenia.tv.vod.child.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.lib.utils.ChildConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChildFormatUtil {
	private static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd";

	public static String format(long timeInMillis) {
		return format(DATE_FORMAT_PATTERN, timeInMillis);
	}

	public static String format(String formatPattern, long timeInMillis) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern, Locale.CHINA);
		Date date = new Date(timeInMillis);
		String result = "";
		try {
			result = simpleDateFormat.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Empty input gives an empty string; an unparseable date falls back to today, which yields a
	 * zero day count.
	 */
	public static String getAge(String bornDate) {
		String result = "";
		if (TextUtils.isEmpty(bornDate)) {
			return result;
		}
		Integer[] curDate = parseBirth(ChildFormatUtil.format(System.currentTimeMillis()));
		Integer[] bDate;
		try {
			bDate = parseBirth(bornDate);
		} catch (NumberFormatException e) {
			bDate = parseBirth(ChildFormatUtil.format(System.currentTimeMillis()));
		}
		// Subtracts field by field and borrows. Take current month 3 and day 10 against birth
		// month 5 and day 20, two years earlier. That gives day -10 and month -2. Borrowing makes
		// day 20 and month -3, then year 1 and month 9, so the years-and-months label is used.
		int dday = curDate[2] - bDate[2];
		int month = curDate[1] - bDate[1];
		int year = curDate[0] - bDate[0];
		if (dday < 0) {
			month--;
			dday += 30;//without calculating the actual number of days per month
		}
		if (month < 0) {
			year--;
			month += 12;
		}

		if (year > 0 && month > 0) {//has years and months
			result = String.format("%d岁%d个月", year, month);
		} else if (year > 0) {//has years only
			result = String.format("%d岁", year);
		} else if (month > 0) {//has months only
			result = String.format("%d个月", month);
		} else {//has days only
			result = String.format("%d天", dday);
		}
		return result;
	}

	/**
	 * Expects exactly three dot-separated integers in year, month, day order; any other count or a
	 * non-numeric part throws NumberFormatException.
	 */
	public static Integer[] parseBirth(String bday) throws NumberFormatException {
		String[] date = bday.split("\\.");
		if (date.length != 3) {
			throw new NumberFormatException();
		}
		Integer[] dI = new Integer[3];
		for (int i = 0; i < 3; i++) {
			dI[i] = Integer.valueOf(date[i]);
		}
		return dI;
	}

	/**
	 * 将儿童基本信息写入设置sp
	 */
	public static void updateSettingPreferences(Context context, ChildInfo.DataBean childInfo){
		if(childInfo==null){
			return;
		}
		// Profile fields and alarm seconds are written in two separate commits; getSetting() must
		// be non-null, or the second write throws a NullPointerException.
		SharedPreferences childSP = context.getSharedPreferences("child_setting", Context.MODE_PRIVATE);
		childSP.edit()
				.putString(ChildConstants.SP_SETTING_BIRTH, childInfo.getBirthday())
				.putString(ChildConstants.SP_SETTING_NICKNAME, childInfo.getNickname())
				.putInt(ChildConstants.SP_SETTING_GENDER, childInfo.getSex())
				.commit();

		childSP.edit()
				.putInt("alarm", childInfo.getSetting().getDayTotalSecs())
				.commit();
	}

	/**
	 * 儿童基本信息是否设置成功
	 */
	public static boolean isSPAllSet(Context context){
		SharedPreferences childSP = context.getSharedPreferences("child_setting", Context.MODE_PRIVATE);
		// Counts as complete only when birth date and nickname are non-empty and gender is not the
		// -1 default.
		return !TextUtils.isEmpty(childSP.getString(ChildConstants.SP_SETTING_BIRTH, ""))
				&& childSP.getInt(ChildConstants.SP_SETTING_GENDER, -1)!=-1
				&& !TextUtils.isEmpty(childSP.getString(ChildConstants.SP_SETTING_NICKNAME, ""));
	}

	public static ChildInfo.DataBean getChildInfoFromLocal(Context context){
		ChildInfo.DataBean childInfo = new ChildInfo.DataBean();
		SharedPreferences childSP = context.getSharedPreferences("child_setting", Context.MODE_PRIVATE);
		childInfo.setSex(childSP.getInt(ChildConstants.SP_SETTING_GENDER, -1));
		childInfo.setBirthday(childSP.getString(ChildConstants.SP_SETTING_BIRTH, ""));
		childInfo.setNickname(childSP.getString(ChildConstants.SP_SETTING_NICKNAME, ""));

		ChildInfo.DataBean.SettingBean settingBean = new ChildInfo.DataBean.SettingBean();
		settingBean.setDayTotalSecs(childSP.getInt("alarm", 0));
		childInfo.setSetting(settingBean);
		return childInfo;
	}
}
