/*
 * Sends subscription requests to the cloud and reports the results as EventBus events. loadData
 * passes a load id to the AsyncHttpDataLoader, which is built with this object as its
 * IDataLoaderCallback. createLoader describes the request for that id with a URL and a Gson
 * response type, and onLoadSuccess or onLoadFailure turn the outcome for the same id into a
 * DeleteSubscribeEvent, SubscribeCheckEvent or AddSubscribeEvent. The login passport is read from
 * LoginUserInformationHelper at construction. Separately, getListFromAttach converts subscription
 * album records into Subscribe items for display.
 */
package com.cybenia.vod.moudle.usercenter.cloud;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.AsyncHttpDataLoader;
import com.cybenia.vod.http.IDataLoaderCallback;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.play.event.AddSubscribeEvent;
import com.cybenia.vod.moudle.play.event.DeleteSubscribeEvent;
import com.cybenia.vod.moudle.play.event.SubscribeCheckEvent;
import com.cybenia.vod.moudle.usercenter.entity.CommonNullEntity;
import com.cybenia.vod.moudle.usercenter.entity.CommonUserCenterSubResponse;
import com.cybenia.vod.moudle.usercenter.entity.Subscribe;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeAddRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeCheckRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeCountRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeRecordAlbum;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.UserRecord;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.utils.CategoryUtil;
import com.calmelia.tv.util.file.FormatUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudSubscribe implements IDataLoaderCallback {
	private Context mContext;
	private AsyncHttpDataLoader mLoader;
	private LoginUserInformationHelper mHelper;
	private String mPassPort;
	/**
	 * Load ids shared by loadData, createLoader and the success and failure handlers; each id
	 * selects its own URL field and response type below.
	 */
	private static final int DELETE_SINGLE_RECOED = 1;
	private static final int CHECK_WHETHER_SUBSCRIBE = 2;
	private static final int ADD_SINGLE_RECORD = 3;
	private static final int CONSUME_SUBSCRIBE = 4;
	private static final int CHECK_WHETHER_SUBSCRIBE_UPDATE = 5;
	private String urlOfDeleteSingleRecord = "";
	private String urlOfCheckWhetherSubscribe = "";
	private String urlOfAddSingleRecord = "";
	private String urlOfConsumeSubscribe = "";
	private String urlOfCheckWhetherSubscribeUpdate = "";
	/**
	 * Creates the loader with this object as its callback and caches the login passport once.
	 */
	public CloudSubscribe(Context context, CloudCallback callback) {
		mHelper = LoginUserInformationHelper.getHelper(context);
		mContext = context;

		mLoader = new AsyncHttpDataLoader(mContext, this);
		getPassportInfo();
	}

	public void loadData(int loadID) {
		if (mLoader != null) {
			mLoader.loadData(loadID);
		}
	}

	/**
	 * Rereads the passport from the helper, replacing the value cached at construction.
	 */
	public void getPassportInfo() {
		mPassPort = mHelper.getLoginPassport();
	}

	/**
	 * Produces one Subscribe per album record in order; a null album yields a null entry.
	 */
	public static ArrayList<BaseMediaItemInfo> getListFromAttach(Context context, SubscribeRecordRoot root) {
		ArrayList<BaseMediaItemInfo> list = new ArrayList<BaseMediaItemInfo>();
		List<SubscribeRecordAlbum> records = root.getAlbums();
		for (SubscribeRecordAlbum subscribeRecordAlbum : records) {
			list.add(getSubscribeFromRecord(context, subscribeRecordAlbum));
		}
		return list;
	}

	private static Subscribe getSubscribeFromRecord(Context context,
			SubscribeRecordAlbum subscribeRecordAlbum) {
		if (subscribeRecordAlbum == null) {
			return null;
		}
		int realCateCode = subscribeRecordAlbum.getCate_code();
		int sid = subscribeRecordAlbum.getAlbum_id();
		boolean isLoadByAlbum = CategoryUtil.isLongVideo(context, CategoryUtil
				.translateCateCodeId(realCateCode));
		Subscribe subscribe = new Subscribe();
		subscribe.setSubjectId(sid);
		subscribe.setAlbumTitle(subscribeRecordAlbum.getAlbum_title());
		// A record without a video gets an empty video title and video id 0.
		subscribe.setVideoTitle(subscribeRecordAlbum.getVideo() != null ? subscribeRecordAlbum.getVideo().getVideo_title() : "");
		subscribe.setCategoryId(CategoryUtil.translateCateCodeId(realCateCode));
		subscribe.setVideoId(subscribeRecordAlbum.getVideo() != null ? subscribeRecordAlbum.getVideo().getVideo_id() : 0);
		// Long-video categories use the album's vertical picture and other categories the
		// horizontal one, with no fallback between the two.
		subscribe
				.setPosterUrl(isLoadByAlbum ? subscribeRecordAlbum.getAlbum_ver_pic() : subscribeRecordAlbum.getAlbum_hor_pic());
		subscribe.setVideoType(isLoadByAlbum ? UserRecord.LONG_VIDEO : UserRecord.SHORT_VIDEO);
		subscribe.setOrder(subscribeRecordAlbum.getPl_order());
		subscribe.setEpisode(subscribeRecordAlbum.getPl_lssue_time());
		subscribe.setFavorId(
				FormatUtil.StringToLong(subscribeRecordAlbum.getFavorite_id()));
		subscribe.setTotalTimeLength(
				FormatUtil.StringToLong(subscribeRecordAlbum.getTime_length()));
		// Any positive remind count marks the subscription as updated, e.g. 3 gives true and 0
		// gives false.
		subscribe.setHasUpdate(subscribeRecordAlbum.getRemind_count() > 0 ? true : false);
		subscribe.setType(subscribeRecordAlbum.getType());
		return subscribe;
	}

	@Override
	public LoaderInfo createLoader(int loaderId) {
		LoaderInfo loaderInfo = null;
		if (loaderId == DELETE_SINGLE_RECOED) {
			loaderInfo = new LoaderInfo();
			loaderInfo.loaderID = DELETE_SINGLE_RECOED;
			loaderInfo.responseType = new TypeToken<OttAPIResponse<CommonUserCenterSubResponse>>() {
			}.getType();
			loaderInfo.url = urlOfDeleteSingleRecord;
		} else if (loaderId == CHECK_WHETHER_SUBSCRIBE) {
			loaderInfo = new LoaderInfo();
			loaderInfo.loaderID = CHECK_WHETHER_SUBSCRIBE;
			loaderInfo.responseType = new TypeToken<OttAPIResponse<SubscribeCheckRecordRoot>>() {
			}.getType();
			loaderInfo.url = urlOfCheckWhetherSubscribe;
		} else if (loaderId == ADD_SINGLE_RECORD) {
			loaderInfo = new LoaderInfo();
			loaderInfo.loaderID = ADD_SINGLE_RECORD;
			loaderInfo.responseType = new TypeToken<OttAPIResponse<SubscribeAddRecordRoot>>() {
			}.getType();
			loaderInfo.url = urlOfAddSingleRecord;
		} else if (loaderId == CONSUME_SUBSCRIBE) {
			loaderInfo = new LoaderInfo();
			loaderInfo.loaderID = CONSUME_SUBSCRIBE;
			loaderInfo.responseType = new TypeToken<OttAPIResponse<CommonNullEntity>>() {
			}.getType();
			loaderInfo.url = urlOfConsumeSubscribe;
		} else if (loaderId == CHECK_WHETHER_SUBSCRIBE_UPDATE) {
			loaderInfo = new LoaderInfo();
			loaderInfo.loaderID = CHECK_WHETHER_SUBSCRIBE_UPDATE;
			loaderInfo.responseType = new TypeToken<OttAPIResponse<SubscribeCountRecordRoot>>() {
			}.getType();
			loaderInfo.url = urlOfCheckWhetherSubscribeUpdate;
		}
		return loaderInfo;
	}

	@Override
	public void onLoadSuccess(int loaderId, Map<String, Object> result) {
		// The result payload is extracted once and then cast according to the id. Delete and add
		// always post an event, carrying null when there is no payload, while a check result is
		// posted only if it is a SubscribeCheckRecordRoot. Only these three ids produce an event
		// here.
		Object resultData = ReqResultUtils.getResultData(result);
		if (loaderId == DELETE_SINGLE_RECOED) {
			EventBus.getDefault().post(new DeleteSubscribeEvent(resultData != null ? (CommonUserCenterSubResponse) resultData : null));
		} else if (loaderId == CHECK_WHETHER_SUBSCRIBE) {
			if (resultData != null && resultData instanceof SubscribeCheckRecordRoot) {
				EventBus.getDefault().post(new SubscribeCheckEvent((SubscribeCheckRecordRoot)resultData));
			}
		} else if (loaderId == ADD_SINGLE_RECORD) {
			LogManager.d("CloudSubscribe", "关注成功");
			EventBus.getDefault().post(new AddSubscribeEvent(resultData != null ? (SubscribeAddRecordRoot)resultData : null));
		}
	}

	@Override
	public void onLoadFailure(int loaderId, Map<String, Object> result) {
		 if (loaderId == DELETE_SINGLE_RECOED) {
			EventBus.getDefault().post(new DeleteSubscribeEvent(null));
		} else if (loaderId == CHECK_WHETHER_SUBSCRIBE) {
			EventBus.getDefault().post(new SubscribeCheckEvent(null));
		} else if (loaderId == ADD_SINGLE_RECORD) {
			 // For a failed add, the result data is checked for the Integer error code 30002,
			 // which is only logged before the null event is posted.
			 Object obj = ReqResultUtils.getResultData(result);
			 if(obj != null && obj instanceof Integer){
				 if(((Integer) obj) == 30002){
					 LogManager.e("CloudSubscribe", "token失效");
				 }
			 }
			EventBus.getDefault().post(new AddSubscribeEvent(null));
		 }
	}
}
