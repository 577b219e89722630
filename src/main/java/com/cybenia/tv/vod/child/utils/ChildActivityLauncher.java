/*
 * Static helpers that build Intents for the child-mode screens and start them from the given
 * Context. Most screens receive their arguments as Intent extras. The video-detail and
 * subcategory-play screens instead receive them as query parameters on a data Uri. Both detail
 * shortcuts call startChildVideoPlayerActvityUri with vid and sourceId set to 0 and with no
 * back-home or new-task flag.
 */
package com.cybenia.tv.vod.child.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cybenia.tv.vod.activity.FeedbackActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.child.allclassify.ChildAllClassifyActivity;
import com.cybenia.tv.vod.child.cartoon.ChildCartoonActivity;
import com.cybenia.tv.vod.child.detail.ChildVideoDetailActivity;
import com.cybenia.tv.vod.child.grid.ChildGridListActivity;
import com.cybenia.tv.vod.child.history.ChildHorCActivity;
import com.cybenia.tv.vod.child.home.ChildHomeActivity;
import com.cybenia.tv.vod.child.labeldetail.ChildLabelDetailActivity;
import com.cybenia.tv.vod.child.search.ChildSearchInputActivity;
import com.cybenia.tv.vod.child.search.ChildSearchResultActivity;
import com.cybenia.tv.vod.child.setting.ChildControlActvity;
import com.cybenia.tv.vod.child.setting.ChildSettingActivity;
import com.cybenia.tv.vod.child.setting.ChildSettingAlarmActivity;
import com.cybenia.tv.vod.child.setting.ChildSettingUserActivity;
import com.cybenia.tv.vod.child.subcategoryplay.ChildSubcategoryPlayActivity;
import com.cybenia.tv.vod.utils.ActivityLauncher;

public class ChildActivityLauncher {

	/**
	 * The argument order differs from startChildVideoDetailDts: here from comes last, while
	 * startChildVideoPlayerActvityUri takes it first.
	 */
	public static void startChildVideoDetailActivity(Context context, int aid, int type, int from) {
		startChildVideoPlayerActvityUri(context, from, aid, type, 0, false, 0, false, false);
	}

	public static void startChildVideoDetailDts(Context context, int from, int aid, int type, boolean isDtsVideo) {
		startChildVideoPlayerActvityUri(context, from, aid, type, 0, isDtsVideo, 0, false, false);
	}

	/**
	 * pagesource, aid and source_id are always in the query, type and vid only when non-zero, and
	 * dts and backhome are added as 1 only when their flags are set. For from 3, aid 100, type 0,
	 * vid 0 and both flags false, the query is pagesource=3&aid=100&source_id=0.
	 */
	public static void startChildVideoPlayerActvityUri(Context context, int from, int aid, int type, int vid, boolean isDtsVideo, int sourceId, boolean backToHome, boolean newTask) {
		Intent intent = new Intent(context, ChildVideoDetailActivity.class);

		Uri.Builder uriBuilder = new Uri.Builder().scheme("yt").appendPath("sohu.tv").path("/childvideodetail.internal")
				.appendQueryParameter("pagesource", String.valueOf(from))
				.appendQueryParameter("aid", String.valueOf(aid));
		if (type != 0)
			uriBuilder.appendQueryParameter("type", String.valueOf(type));
		if (vid != 0)
			uriBuilder.appendQueryParameter("vid", String.valueOf(vid));
		if (isDtsVideo) {
			uriBuilder.appendQueryParameter("dts", String.valueOf(1));
		}
		uriBuilder.appendQueryParameter("source_id", String.valueOf(sourceId));
		if (backToHome)
			uriBuilder.appendQueryParameter("backhome", String.valueOf(1));
		Uri uri = uriBuilder.build();

		intent.setData(uri);
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that is
		// not an Activity, so newTask must be true in that case.
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}


	public static void startAllClassify(Context context) {
		Intent intent = new Intent(context, ChildAllClassifyActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The label id travels as the label_id extra.
	 */
	public static void startLabelDetail(Context context, String labelId){
		Intent intent = new Intent(context, ChildLabelDetailActivity.class);
		intent.putExtra("label_id", labelId);
		context.startActivity(intent);
	}

	public static void startSubCategoryPlayActivity(Context context, int cateId, int videoType) {
		Intent intent = new Intent(context, ChildSubcategoryPlayActivity.class);

		// Category id and video type go in as query parameters, the same way as on the detail Uri,
		// not as extras.
		Uri.Builder uriBuilder = new Uri.Builder().scheme("yt").appendPath("sohu.tv").path("/subcategoryplay.internal")
				.appendQueryParameter("cate_id", String.valueOf(cateId))
				.appendQueryParameter("video_type", String.valueOf(videoType));
		Uri uri = uriBuilder.build();

		intent.setData(uri);
		context.startActivity(intent);
	}

	public static void startChildHomeActivity(Context context){
		Intent intent = new Intent(context, ChildHomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * This overload selects the list by zone id; the overload below passes a filter string and a
	 * title instead, and both send DATA_TYPE.
	 */
	public static void startChildGridListActivity(Context context, int videoType, int cateId) {
		Intent intent = new Intent(context, ChildGridListActivity.class);
		intent.putExtra("DATA_TYPE", videoType);
		intent.putExtra("ZONE_ID", cateId);
		context.startActivity(intent);
	}

	public static void startChildGridListActivity(Context context, int videoType, String filterParam, String title) {
		Intent intent = new Intent(context, ChildGridListActivity.class);
		intent.putExtra("DATA_TYPE", videoType);
		intent.putExtra("FILTER_PARAM", filterParam);
		intent.putExtra("TITLE", title);
		context.startActivity(intent);
	}

	public static void startChildSearchInputActivity(Context context){
		Intent intent = new Intent(context, ChildSearchInputActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The keyword travels as the search_txt extra.
	 */
	public static void startChildSearchResultActivity(Context context, String keyword){
		Intent intent = new Intent(context, ChildSearchResultActivity.class);
		intent.putExtra("search_txt", keyword);
		context.startActivity(intent);
	}

	/**
	 * History and collection open the same ChildHorCActivity and differ only in
	 * history_collection_type: 0 for history and 1 for collection.
	 */
	public static void startChildHistoryActivity(Context context) {
		Intent intent = new Intent(context, ChildHorCActivity.class);
		intent.putExtra("history_collection_type", 0);
		context.startActivity(intent);
	}

	public static void startChildCollectionActivity(Context context) {
		Intent intent = new Intent(context, ChildHorCActivity.class);
		intent.putExtra("history_collection_type", 1);
		context.startActivity(intent);
	}

	/**
	 * Sends the same DATA_TYPE and ZONE_ID extras as the zone-id grid list, but to the cartoon
	 * screen.
	 */
	public static void startChildCartoonActivity(Context context, int videoType, int cateId) {
		Intent intent = new Intent(context, ChildCartoonActivity.class);
		intent.putExtra("DATA_TYPE", videoType);
		intent.putExtra("ZONE_ID", cateId);
		context.startActivity(intent);
	}

	public static void startChildControlActivity(Context context){
		Intent intent = new Intent(context, ChildControlActvity.class);
		context.startActivity(intent);
	}

	public static void startChildSettingActivity(Context context){
		Intent intent = new Intent(context, ChildSettingActivity.class);
		context.startActivity(intent);
	}

	public static void startChildAlarmActivity(Context context){
		Intent intent = new Intent(context, ChildSettingAlarmActivity.class);
		context.startActivity(intent);
	}

	public static void startUserInfoActivity(Context context){
		Intent intent = new Intent(context, ChildSettingUserActivity.class);
		context.startActivity(intent);
	}

	public static void startLoginActivity(Context context){
		Intent intent = new Intent(context, LoginActivity.class);
		// Login and feedback both pass source 1.
		intent.putExtra("source", 1);
		context.startActivity(intent);
	}

	public static void startFeedbackActivity(Context context){
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra("source", 1);
		context.startActivity(intent);
	}

	public static void startPayActivity(Context context, long paySourceComeFrom) {
		// Only paySourceComeFrom varies; every other pay argument is fixed.
		ActivityLauncher.startPayActivity(context, 0, 0, "", "", 0, paySourceComeFrom, false, false, 0, true, 0);
	}
}
