/*
 * Lets the user pick a weather location on three linked wheels: province, city and area. onCreate
 * and onNewIntent find the views, then build a WeatherLocationPresenterImpl that requests location
 * data; this class implements displayWeatherLocationView and displayWeatherLocationErrorView to
 * show the result. Changing a wheel's selection refills the wheels below it through
 * onWheelChanged. Focus callbacks and key handling switch each wheel's focusability, so D-pad
 * moves either stay inside a wheel or cross to the next one. Pressing back stores the chosen area,
 * or the city when the area has no id, through WeatherInfoHelper and reports the change against
 * the id read at start.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.LocationInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.WeatherLocationPresenterImpl;
import com.cybenia.tv.vod.utils.WeatherInfoHelper;
import com.cybenia.tv.vod.view.WeatherLocationView;
import com.cybenia.tv.vod.widget.WheelViewWithTitle;

import java.util.List;

public class WeatherLocationActivity extends BaseActivity implements WeatherLocationView,
        ViewTreeObserver.OnGlobalFocusChangeListener, WheelViewWithTitle.IWheelChangedListener {
    private WheelViewWithTitle wheel_province;
    private WheelViewWithTitle wheel_city;
    private WheelViewWithTitle wheel_area;
    private TextView tv_weather_location;
    private LinearLayout layout_error;
    private LoadingView layout_loading;
    private RelativeLayout layout_weather_location;

    private WeatherLocationPresenterImpl mPresenterImpl;
    private WeatherInfoHelper mWeatherInfoHelper;
    /**
     * Stored location id read during setup; on back it is sent as the previous id in the update
     * event, and this class never changes it afterwards.
     */
    private String mOldAreaId;

    /**
     * Wheel identifiers passed to setWheelData, compared with the integer tags of the focused
     * item's RecyclerView, and handed back in onWheelChanged; focus outside any wheel counts as 0
     * below, so none of them may be 0.
     */
    public static final int WHEEL_PROVINCE = 1;
    public static final int WHEEL_CITY = 2;
    public static final int WHEEL_AREA = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_location);
        // initView must run first, because initData writes the stored name into
        // tv_weather_location.
        initView();
        initData();

        RequestManager.getInstance().onWeatherLocationExposureEvent();
        setPageName("6_weather_location");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the listeners and a new presenter, so the location data is
        // requested again; the page name set in onCreate is kept.
        initView();
        initData();

        RequestManager.getInstance().onWeatherLocationExposureEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWeatherInfoHelper = null;
    }

    private void initView() {
        layout_error = (LinearLayout) findViewById(R.id.err_view);
        layout_loading = (LoadingView) findViewById(R.id.loading_view);
        layout_weather_location = (RelativeLayout) findViewById(R.id.layout_weather_location);
        // Lets onGlobalFocusChanged see every focus move inside the page, including moves between
        // items of different wheels.
        layout_weather_location.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        tv_weather_location = (TextView) findViewById(R.id.tv_weather_location);
        wheel_province = (WheelViewWithTitle) findViewById(R.id.wheel_province);
        wheel_province.setIWheelChangedListener(this);
        wheel_province.setTitleTxt(getResources().getString(R.string.weather_province));
        if (!Util.isSupportTouchVersion(this)) {
            wheel_province.setSelected(true);
        } else {
            wheel_province.setSelected(false);
        }
        wheel_city = (WheelViewWithTitle) findViewById(R.id.wheel_city);
        wheel_city.setIWheelChangedListener(this);
        wheel_city.setTitleTxt(getResources().getString(R.string.weather_city));
        wheel_area = (WheelViewWithTitle) findViewById(R.id.wheel_area);
        wheel_area.setIWheelChangedListener(this);
        wheel_area.setTitleTxt(getResources().getString(R.string.weather_area));
    }

    private void initData() {
        mPresenterImpl = new WeatherLocationPresenterImpl(this);
        mPresenterImpl.setWeatherLocationView(this);
        // The view is attached to the presenter before the request is made, so an answer through
        // WeatherLocationView can reach this activity.
        mPresenterImpl.requestLocationConfigInfo();

        mWeatherInfoHelper = new WeatherInfoHelper(this);
        // An empty stored name shows as an empty label.
        tv_weather_location.setText(TextUtils.isEmpty(mWeatherInfoHelper.getCityName()) ? "" : mWeatherInfoHelper.getCityName());
        mOldAreaId = mWeatherInfoHelper.getCityId();
    }

    /**
     * Each position below 0 falls back to 0 for the data lookup. The scroll calls still receive
     * the raw positions. An absent or empty city list for the chosen province shows the error
     * view. The area list is passed on without a check.
     */
    @Override
    public void displayWeatherLocationView(LocationInfo locationInfo, int provincePosition, int cityPosition, int areaPosition) {
        if (locationInfo != null && locationInfo.getProvinceList() != null && locationInfo.getProvinceList().size() > 0
                && locationInfo.getProvinceList().get(provincePosition >= 0 ? provincePosition : 0).getCityList() != null
                && locationInfo.getProvinceList().get(provincePosition >= 0 ? provincePosition : 0).getCityList().size() > 0) {
            // Success hides loading and error and shows the wheels;
            // displayWeatherLocationErrorView does the reverse, so exactly one of the three views
            // is visible after either call.
            layout_loading.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            layout_weather_location.setVisibility(View.VISIBLE);

            // Data is set top-down: with positions (2, 1, 0) the city wheel lists province 2's
            // cities and the area wheel lists the areas of city 1 in province 2.
            wheel_province.setWheelData(WHEEL_PROVINCE, provincePosition >= 0 ? provincePosition : 0, (List) locationInfo.getProvinceList());
            wheel_city.setWheelData(WHEEL_CITY, cityPosition >= 0 ? cityPosition : 0, (List) locationInfo.getProvinceList().get(provincePosition >= 0 ? provincePosition : 0).getCityList());
            wheel_area.setWheelData(WHEEL_AREA, areaPosition >= 0 ? areaPosition : 0, (List) locationInfo.getProvinceList().get(provincePosition >= 0 ? provincePosition : 0).getCityList().get(cityPosition >= 0 ? cityPosition : 0).getAreaList());

            wheel_province.scrollWheelToPosition(provincePosition);
            wheel_city.scrollWheelToPosition(cityPosition);
            wheel_area.scrollWheelToPosition(areaPosition);
        } else {
            displayWeatherLocationErrorView();
        }
    }

    @Override
    public void displayWeatherLocationErrorView() {
        layout_loading.setVisibility(View.GONE);
        layout_weather_location.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // A tag stays 0 when the view's parent is not a RecyclerView. The tag is cast to int, so
        // each wheel's RecyclerView must carry an Integer tag.
        int oldTag = 0;
        int newTag = 0;
        if (oldFocus != null && oldFocus.getParent() instanceof RecyclerView) {
            oldTag = (int) ((RecyclerView) oldFocus.getParent()).getTag();
        }
        if (newFocus != null && newFocus.getParent() != null && newFocus.getParent() instanceof RecyclerView) {
            newTag = (int) ((RecyclerView) newFocus.getParent()).getTag();
        }
        // Only a move between different lists changes the highlight. For example, moving from a
        // province item (tag 1) to a city item (tag 2) gives the city wheel the focus state and
        // takes it from the others. A move to tag 0 matches no case and leaves all three
        // unchanged.
        if (oldTag != newTag) {
            switch (newTag) {
                case WHEEL_PROVINCE:
                    wheel_province.requestWheelFocus();
                    wheel_city.lostWheelFocus();
                    wheel_area.lostWheelFocus();
                    break;
                case WHEEL_CITY:
                    wheel_province.lostWheelFocus();
                    wheel_city.requestWheelFocus();
                    wheel_area.lostWheelFocus();
                    break;
                case WHEEL_AREA:
                    wheel_province.lostWheelFocus();
                    wheel_city.lostWheelFocus();
                    wheel_area.requestWheelFocus();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The area wins over the city: the city is stored only when the area is null or has an
            // empty id, and nothing is stored when both lack an id.
            LocationInfo.Province.City.Area area = (LocationInfo.Province.City.Area) wheel_area.getSelectedWheelValue();
            LocationInfo.Province.City city = (LocationInfo.Province.City) wheel_city.getSelectedWheelValue();
            if (area != null && !TextUtils.isEmpty(area.getId())) {
                mWeatherInfoHelper.putCityName(area.getName());
                mWeatherInfoHelper.putCityId(area.getId());
                RequestManager.getInstance().onWeatherLocationUpdateEvent(mOldAreaId, area.getId());
            } else if (city != null && !TextUtils.isEmpty(city.getId())) {
                mWeatherInfoHelper.putCityId(city.getId());
                mWeatherInfoHelper.putCityName(city.getName());
                RequestManager.getInstance().onWeatherLocationUpdateEvent(mOldAreaId, city.getId());
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up and down keep focus inside the wheel that holds it. The other two wheels block
            // their descendants, and the current wheel's own container is made not focusable.
            // setViewFocusable lifts these locks.
            View view = getCurrentFocus();
            if (view != null) {
                if (view.getParent() instanceof RecyclerView) {
                    int tag = (int) ((RecyclerView) view.getParent()).getTag();
                    switch (tag) {
                        case WHEEL_PROVINCE:
                            wheel_province.setFocusable(false);
                            wheel_city.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            wheel_area.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            break;
                        case WHEEL_CITY:
                            wheel_city.setFocusable(false);
                            wheel_province.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            wheel_area.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            break;
                        case WHEEL_AREA:
                            wheel_area.setFocusable(false);
                            wheel_province.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            wheel_city.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
                            break;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Left and right lift the locks only when the current wheel is idle. While it still
            // scrolls, the locks from an earlier up or down press stay, so focus cannot cross to a
            // neighbouring wheel.
            View view = getCurrentFocus();
            if (view != null) {
                if (view.getParent() instanceof RecyclerView) {
                    int tag = (int) ((RecyclerView) view.getParent()).getTag();
                    switch (tag) {
                        case WHEEL_PROVINCE:
                            if (wheel_province.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                setViewFocusable();
                            }
                            break;
                        case WHEEL_CITY:
                            if (wheel_city.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                setViewFocusable();
                            }
                            break;
                        case WHEEL_AREA:
                            if (wheel_area.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                setViewFocusable();
                            }
                            break;
                    }
                }
            }
        }
        // The key is always passed on, so back still reaches the base handling after saving, and
        // the framework makes the D-pad move under the focus rules just set.
        return super.onKeyDown(keyCode, event);
    }

    private final static int MSG_PROVINCE = 1;
    private final static int MSG_CITY = 2;

    @Override
    public void onWheelChanged(int wheelTag) {
        // Any locks left by an up or down press are lifted as soon as a selection changes.
        setViewFocusable();

        switch (wheelTag) {
            case WHEEL_PROVINCE:
                LocationInfo.Province province = (LocationInfo.Province) wheel_province.getSelectedWheelValue();
                if (province != null && province.getCityList() != null && province.getCityList().size() > 0) {
                    // A province change resets the city wheel to its first city and the area wheel
                    // to that city's areas; a province with no cities leaves both lower wheels as
                    // they were.
                    wheel_city.setWheelData(WHEEL_CITY, 0, (List) province.getCityList());
                    if (province.getCityList().get(0) != null && province.getCityList().get(0).getAreaList() != null && province.getCityList().get(0).getAreaList().size() >= 0) {
                        wheel_area.setWheelData(WHEEL_AREA, 0, (List) province.getCityList().get(0).getAreaList());
                    }
                }

                break;
            case WHEEL_CITY:
                LocationInfo.Province.City city = (LocationInfo.Province.City) wheel_city.getSelectedWheelValue();
                if (city != null && city.getAreaList() != null && city.getAreaList().size() >= 0) {
                    wheel_area.setWheelData(WHEEL_AREA, 0, (List) city.getAreaList());
                }
                break;
            case WHEEL_AREA:
                break;
        }
    }

    /**
     * Shows the selected area's name, or the selected city's name when the area is null or its
     * name equals the fixed string compared below. The label is left unchanged when both are null.
     * Calls made before initView do nothing.
     */
    public void updateCurLocation() {
        if (wheel_area != null) {
            LocationInfo.Province.City.Area area = (LocationInfo.Province.City.Area) wheel_area.getSelectedWheelValue();
            if (area != null && !area.getName().equals("无")) {
                tv_weather_location.setText(area.getName());
            } else {
                LocationInfo.Province.City city = (LocationInfo.Province.City) wheel_city.getSelectedWheelValue();
                if (city != null) {
                    tv_weather_location.setText(city.getName());
                }
            }
        }

    }

    /**
     * Undoes the up and down locks: every wheel again lets focus reach its items and is focusable
     * itself.
     */
    private void setViewFocusable() {
        wheel_province.setDescendantFocusability(RecyclerView.FOCUS_BEFORE_DESCENDANTS);
        wheel_city.setDescendantFocusability(RecyclerView.FOCUS_BEFORE_DESCENDANTS);
        wheel_area.setDescendantFocusability(RecyclerView.FOCUS_BEFORE_DESCENDANTS);
        wheel_province.setFocusable(true);
        wheel_city.setFocusable(true);
        wheel_area.setFocusable(true);
    }

    /**
     * Unknown tags, including 0, return 0, the same value as a first-item selection.
     */
    public int getSelectedPos(int wheelTag) {
        int selectedPos = 0;
        switch (wheelTag) {
            case WHEEL_PROVINCE:
                selectedPos = wheel_province.getSelectedPos();
                break;
            case WHEEL_CITY:
                selectedPos = wheel_city.getSelectedPos();
                break;
            case WHEEL_AREA:
                selectedPos = wheel_area.getSelectedPos();
                break;
        }
        return selectedPos;
    }
}
