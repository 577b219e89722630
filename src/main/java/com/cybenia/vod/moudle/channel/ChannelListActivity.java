/*
 * Shows one channel's video list in a fragment chosen by the channel's type, and builds a filter
 * menu from screening data fetched for that channel. onCreate reads the channel from the intent,
 * installs the list fragment and starts the screening loader. onLoadSuccess turns each category
 * into a WheelData and restores its focus from sort, cat, year and area values saved in
 * preferences under keys built from the cate code. resetTitleAndLoader then writes the chosen
 * labels into the top bar subtitle and reloads the fragment with those filters. The shared
 * whellDatas list backs the menu, which the menu key or icon opens only once the list exists; on
 * failure or empty data the fragment reloads without filters.
 */
package com.cybenia.vod.moudle.channel;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.channel.entity.VideoCategoryData;
import com.cybenia.vod.moudle.channel.entity.VideoScreeningData;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.sp.PrefHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Activity whose top bar subtitle mirrors the focused option of each filter wheel and whose list
 * fragment is reloaded whenever the filters are applied.
 */
public class ChannelListActivity extends BaseActivity {
	public static final String MENU_TAG = "channel_list_menu";

	/**
	 * Taken from the "channel" intent extra; when null, onCreate only shows an error toast and no
	 * fragment or loader is started.
	 */
	public MediaChannel currentChannel;
	private MenuDialogFragment menuFragment;
	/**
	 * Stays null until a screening response with at least one category arrives, so switchMenu does
	 * nothing before then.
	 */
	List<WheelData> whellDatas = null;
	public VideoListFragment<BaseMediaItemInfo> fragment;
	/**
	 * Read from the "type" extra, keeping its current value (0 at first) when the extra is absent.
	 */
	public int mType;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_channel_list);

        last_page_source = getIntent().getStringExtra("page_source");
        // Appends a fixed code to the incoming page source to form this page's source value.
        current_page_source = last_page_source + "-" + "110101";

        getTopLayout();
        // The menu icon toggles the filter menu the same way the hardware menu key does in
        // onKeyUp.
        ImageView menuView = (ImageView) mTopLayout.findViewById(R.id.menu_icon);
        menuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchMenu();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            currentChannel = (MediaChannel) intent.getSerializableExtra("channel");
            mType = intent.getIntExtra("type", mType);
        }
        if (currentChannel != null) {
            // The subtitle starts as 全部 and is replaced once the screening data has loaded.
            mTopLayout.setTopLayoutItemsVisible(true, true, currentChannel.getCategory_title(), true, "", true, "全部",
                    false, false, false, false);

            mTopLayout.getmSubTitleView().setBackgroundResource(R.drawable.divide_line);
            // Type 1, 2 or 3 selects the long, short or custom list fragment; any other type
            // returns early, leaving fragment null and skipping the screening load.
            switch (currentChannel.getType()) {
            case 1:
                fragment = new VideoLongFragmentNew();
                break;
            case 2:
                fragment = new VideoShortFragment();
                break;
            case 3:
                fragment = new VideoCustomFragment();
                break;
            default:
                return;

            }
            // The fragment receives every intent extra, including the channel, as its arguments.
            fragment.setArguments(intent.getExtras());
            replaceFragment(fragment);
            // Runs only after fragment is assigned, because the load callbacks call reLoader on
            // it.
            loadData(LOADER_SCREENING_DATE);

        } else {
            ToastUtil.toast(ChannelListActivity.this, R.string.play_data_error);
        }
    }

    /**
     * Rebuilds only the subtitle from each wheel's focused value, without reloading the list. A
     * value at focus index 0 is shown only for the sort category (alias "o"), and a four-digit
     * value in the "year" category gets 年 appended. Example: sort wheel focused at 0 on "A", year
     * wheel at 2 on "2015", area wheel at 0 gives " A 2015年".
     */
    public void resetTitle() {
        StringBuilder sb = new StringBuilder();
        WheelData wheel;
        VideoCategoryData dataCategory;
        String temp;
        int index;
        Pattern p = Pattern.compile("\\d{4}");

        if ((whellDatas != null) && (whellDatas.size() > 0)) {
            for (int i = 0, size = whellDatas.size(); i < size; i++) {
                wheel = whellDatas.get(i);

                temp = "";
                dataCategory = (VideoCategoryData) wheel.data;
                index = wheel.getFocusIndex();
                // A focus index past the end of cateValues leaves temp empty, so that wheel adds
                // nothing to the subtitle.
                if ((dataCategory.cateValues != null) && (dataCategory.cateValues.size() > index)) {
                    temp = dataCategory.cateValues.get(index);
                }
                if (!TextUtils.isEmpty(temp)) {
                    if (index > 0) {
                        sb.append(" ");
                        sb.append(temp);
                        if ("year".equals(dataCategory.cateAlias) && p.matcher(temp).matches()) {
                            sb.append("年");
                        }
                    } else {// 第一个选项，除了排序，其它不需要显示
                        if ("o".equals(dataCategory.cateAlias)) {
                            sb.append(" ");
                            sb.append(temp);
                        }
                    }
                }
            }
        }
        if ((mTopLayout != null) && (mTopLayout.getmSubTitleView() != null)) {
            // The built text starts with a space whenever any wheel contributed; when none did,
            // the subtitle falls back to 全部.
            String catestr = sb.substring(0);
            if ((catestr == null) || (catestr.isEmpty())) {
                catestr = "全部";
            }
            mTopLayout.setTopLayoutItemsVisible(true, true, currentChannel.getCategory_title(), true, "", true, catestr,
                    false, false, false, false);
            mTopLayout.showMenuTip(true);
        }

    }

	/**
	 * Does the same subtitle building as resetTitle, but also takes the sort key from the sort
	 * wheel's focused searchKeys entry and then reloads the fragment with all four filters. Wheels
	 * whose data is null are skipped.
	 */
	private void resetTitleAndLoader()
	{
		WheelData wheel;
		VideoCategoryData dataCategory;
    	StringBuilder sb = new StringBuilder();
		String temp;
		int index;
		String year = "";
		String area = "";
		String cat = "";
		String sort = "";

		Pattern p = Pattern.compile("\\d{4}");

    	if((whellDatas != null) && (whellDatas.size()>0))
    	{
			for (int i = 0, size = whellDatas.size(); i < size; i++) {
				wheel = whellDatas.get(i);
				temp = "";

				dataCategory = (VideoCategoryData) wheel.data;
				if(dataCategory != null)
				{
					index = wheel.getFocusIndex();
					if((dataCategory.cateValues != null) && (dataCategory.cateValues.size() > index)){
						temp = dataCategory.cateValues.get(index);
					}

					// Only the sort category supplies a key here; year, cat and area come from
					// preferences below.
					if((dataCategory.searchKeys != null) && (dataCategory.searchKeys.size() > index)){
						if("o".equals(dataCategory.cateAlias)) {
							sort = dataCategory.searchKeys.get(index);
							LogManager.d("channel", "sort2 = " + sort);
						}
					}
					if (!TextUtils.isEmpty(temp)) {
						if (index > 0) {
							sb.append(" ");
							sb.append(temp);
							if("year".equals(dataCategory.cateAlias) && p.matcher(temp).matches())
							{
								sb.append("年");
							}
						} else{// 第一个选项，除了排序，其它不需要显示
							if("o".equals(dataCategory.cateAlias)) {
								sb.append(" ");
								sb.append(temp);
							}
						}
					}
				}
			}
		}

		if((mTopLayout != null) && (mTopLayout.getmSubTitleView() !=null))
		{
			String catestr = sb.substring(0);
			if((catestr == null) || (catestr.isEmpty()))
			{
				catestr = "全部";
			}
			mTopLayout.setTopLayoutItemsVisible(true, true, currentChannel.getCategory_title(), true, "", true,
					catestr, false, false, false, false);
			mTopLayout.showMenuTip(true);
		}

		if(currentChannel != null)
		{
			// A saved preference overrides the sort key taken from the wheel, which only serves as
			// the default. The year, cat and area values default to the channel's own values, and
			// the keys use the channel's cate code.
			sort = PrefHelper.getString(this, "channel_sort_" + currentChannel.getCate_code() + "_sort", sort);
			year = PrefHelper.getString(this, "channel_sort_" + currentChannel.getCate_code() + "_year", currentChannel.getYear());
			cat = PrefHelper.getString(this, "channel_sort_" + currentChannel.getCate_code() + "_cat", currentChannel.getCat());
			area = PrefHelper.getString(this, "channel_sort_" + currentChannel.getCate_code() + "_area", currentChannel.getArea());
		}

		LogManager.d("channel", "year = " + year);
		LogManager.d("channel", "area = " + area);
		LogManager.d("channel", "cat = " + cat);
		LogManager.d("channel", "sort3 = " + sort);

		if(fragment != null) {
			// Reloads the list with the resolved filters; this is the only filtered reload in this
			// class.
			fragment.reLoader(year, area, cat, sort);
		}
	}

	/**
	 * Puts the fragment into R.id.container; commit applies the transaction asynchronously.
	 */
	private void replaceFragment(Fragment fragment) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.container, fragment);
		ft.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back closes an open menu and is consumed instead of leaving the activity.
			if ((menuFragment != null) && menuFragment.isAdded()) {
				hiddeMenu();
				ret = true;
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret;
		// The menu key toggles the filter menu on release and is consumed even when no menu data
		// exists yet.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			switchMenu();
			ret = true;
		}  else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	/**
	 * Gets the dialog instance lazily and hands it the current wheel list on every toggle, so it
	 * always shows the latest data. It tells the list fragment not to load directly before showing
	 * or hiding the menu, and uses isAttach to decide which.
	 */
	private void switchMenu() {
		if (whellDatas != null) {
			if(menuFragment == null)
			{
				menuFragment = MenuDialogFragment.getInstance();
			}
			menuFragment.setDatas(whellDatas);
			fragment.setFirstLoader(false);//取消排序的直接加载
			if (menuFragment.isAttach()) {
				hiddeMenu();
			} else {
				showMenu();
			}
		}

	}

	public void hiddeMenu() {
		dismissDialog(MenuDialogFragment.TAG);

	}

	/**
	 * Logs a menu-open user event, then shows the menu dialog. A title containing 会员 is checked
	 * first, so it wins over any cate code; codes not listed log nothing.
	 */
	public void showMenu() {
		//sohu logger统计
		if(currentChannel.getCategory_title().contains("会员")){//VIP专享频道
			SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),"MainAPK_VIP_list",
					"MainAPK_VIP_list_btnmenu",null,null,null,null,null,null);

		}else if(currentChannel.getCate_code() == 100) {//影视频道
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_movie",
					"MainAPK_type_movie_btnmenu", null, null, null, null, null, null);

		}else if(currentChannel.getCate_code() == 101) {//电视剧频道
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_drama",
					"MainAPK_type_drama_btnmenu", null, null, null, null, null, null);

		}else if(currentChannel.getCate_code() == 106) {//综艺频道
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_show",
					"MainAPK_type_show_btnmenu", null, null, null, null, null, null);

		}else if(currentChannel.getCate_code() == 9004) {//搜狐自频道
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_sohu",
					"MainAPK_type_sohu_btnmenu", null, null, null, null, null, null);

		}else if(currentChannel.getCate_code() == 115) {//动漫频道
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_cartoon",
					"MainAPK_type_cartoon_btnmenu", null, null, null, null, null, null);

		}else if(currentChannel.getCate_code() == 107) {//纪录片
			SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_newsreel",
					"MainAPK_type_newsreel_btnmenu", null, null, null, null, null, null);

		}
		showDialog(MenuDialogFragment.TAG, menuFragment);

	}

	/**
	 * Clears references after the activity is destroyed, so load callbacks that arrive later find
	 * fragment null and skip reloading.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MenuDialogFragment.remove();
		fragment = null;
		menuFragment = null;
		currentChannel = null;
	}
	/**
	 * Loader id for the channel's screening (filter category) request.
	 */
	protected static final int LOADER_SCREENING_DATE = 1;

	@Override
	public LoaderInfo createLoader(int loaderID) {
		LoaderInfo result = null;
		switch (loaderID) {
			case LOADER_SCREENING_DATE:
				if(currentChannel != null) {
					String strURL = URLConstants.getChannelScreeningUrl(currentChannel.getCate_code(),
							currentChannel.getYear(), currentChannel.getArea(), currentChannel.getCat());

					Type type =
							new TypeToken<OttAPIResponse<VideoScreeningData>>() {
							}.getType();
					result = new LoaderInfo(loaderID, strURL, type);
				}
				break;
			default:
				break;
		}
		return result;
	}


	@Override
	public void onLoadSuccess(int loaderID, Map<String, Object> result) {
		Object object = ReqResultUtils.getResultData(result);
		String sort, cat, year, area;
		switch (loaderID) {
			case LOADER_SCREENING_DATE:
				if((object != null) && object instanceof VideoScreeningData)
				{
					VideoScreeningData data = (VideoScreeningData)object;

					if((data.categorys != null) && (data.categorys.size()>0))
					{
						// Replaced on every successful response, so the menu never keeps wheels
						// from a previous load.
						whellDatas = new ArrayList<WheelData>(data.categorys.size());

						// These preference keys use the cate code from the response, while
						// resetTitleAndLoader reads the same keys using the channel's cate code.
						sort = PrefHelper.getString(ChannelListActivity.this, "channel_sort_" + data.cateCode + "_sort", "");
						year = PrefHelper.getString(ChannelListActivity.this, "channel_sort_" + data.cateCode + "_year", "");
						cat = PrefHelper.getString(ChannelListActivity.this, "channel_sort_" + data.cateCode + "_cat", "");
						area = PrefHelper.getString(ChannelListActivity.this, "channel_sort_" + data.cateCode + "_area", "");
						LogManager.d("channel", "sort1 = " + sort);
						for(VideoCategoryData category:data.categorys)
						{
							// Categories without values are dropped and get no wheel.
							if((category.cateValues != null) && (category.cateValues.size() != 0))
							{
								String first  = category.cateValues.get(0);
								if("全部".equals(first))
								{
									// A first option of 全部 is made specific, e.g. category name
									// "X" gives "全部X".
									category.cateValues.set(0, "全部" + category.cateName);
								}

								WheelData wheelData = new WheelData(category.cateName, category.cateValues, category.searchKeys, 7);
								wheelData.data = category;
								// 把外部选中的排序显示出来，这里不一定和外部一样
								if ((category.searchKeys != null) && (category.searchKeys.size() > 0) &&
										(category.cateAlias != null) && category.cateAlias.equals("o")) {

									// Focus rule shared by the sort, cat, year and area blocks: a
									// non-empty saved value focuses the matching searchKeys entry,
									// otherwise the entry equal to defaultKeys is focused. If
									// nothing matches, focus keeps the WheelData's initial value.
									// Example: searchKeys [k0, k1, k2] with saved sort "k1" gives
									// focus 1.
									for (int i = 0, icount = category.searchKeys.size(); i < icount; i++) {

										String key = category.searchKeys.get(i);

										// 找 sort 规定的值
										if (!TextUtils.isEmpty(sort)) {
											if (sort.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										} else {
											// 找默认值
											if ((category.defaultKeys != null) && category.defaultKeys.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										}
									}
								}

								// 把选中的分类加载到标题栏
								if ((category.searchKeys != null) && (category.searchKeys.size() > 0) &&
										(category.cateAlias != null) && category.cateAlias.equals("cat")) {

									// Same focus rule for the "cat" category using the saved cat
									// value.
									for (int i = 0, icount = category.searchKeys.size(); i < icount; i++) {

										String key = category.searchKeys.get(i);

										// 找 cat 规定的值
										if (!TextUtils.isEmpty(cat)) {
											if (cat.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										} else {
											// 找默认值
											if ((category.defaultKeys != null) && category.defaultKeys.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										}
									}
								}

								// 把选中的年份加载到标题栏
								if ((category.searchKeys != null) && (category.searchKeys.size() > 0) &&
										(category.cateAlias != null) && category.cateAlias.equals("year")) {

									// Same focus rule for the "year" category using the saved year
									// value.
									for (int i = 0, icount = category.searchKeys.size(); i < icount; i++) {

										String key = category.searchKeys.get(i);

										// 找 year 规定的值
										if (!TextUtils.isEmpty(year)) {
											if (year.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										} else {
											// 找默认值
											if ((category.defaultKeys != null) && category.defaultKeys.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										}
									}
								}

								// 把选中的地区显示出来，这里不一定和外部一样
								if ((category.searchKeys != null) && (category.searchKeys.size() > 0) &&
										(category.cateAlias != null) && category.cateAlias.equals("area")) {

									// Same focus rule for the "area" category using the saved area
									// value.
									for (int i = 0, icount = category.searchKeys.size(); i < icount; i++) {

										String key = category.searchKeys.get(i);

										// 找 area 规定的值
										if (!TextUtils.isEmpty(area)) {
											if (area.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										} else {
											// 找默认值
											if ((category.defaultKeys != null) && category.defaultKeys.equals(key)) {
												wheelData.setFocusIndex(i);
												break;
											}
										}
									}
								}

								whellDatas.add(wheelData);
							}
						}
						// Runs after every wheel has been added, because the title and the sort
						// key are read from the finished list.
						resetTitleAndLoader();
					} else {
						// With no categories the menu tip is hidden and the list loads without
						// filters.
						mTopLayout.showMenuTip(false);
						if (fragment != null) {
							fragment.reLoader();
						}
					}
				} else {
					if (fragment != null) {
						fragment.reLoader();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadFailure(int loaderID, Map<String, Object> result) {
		super.onLoadFailure(loaderID, result);
		switch (loaderID) {
			case LOADER_SCREENING_DATE:
				if (fragment != null) {
					fragment.reLoader();
				}
				break;
			default:
				break;
		}
	}
}
