/*
 * Fetches a location configuration from the network, decides whether the location XML cached in
 * the app cache directory is still current, and downloads it on a worker thread if it is not. It
 * then parses the file and gives the view a province, city and area selection. The cache check
 * compares the server timestamp with the one kept by WeatherInfoHelper. mTimeStamp carries the new
 * timestamp from the network callback to MyHandler, which stores it after a successful download
 * and clears the stored one on any error. setWeatherLocationView must be called before
 * requestLocationConfigInfo, because every outcome is reported to the view.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.LocationInfo;
import com.cybenia.tv.vod.lib.utils.XmlParserUtils;
import com.cybenia.tv.vod.utils.WeatherInfoHelper;
import com.cybenia.tv.vod.view.WeatherLocationView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class WeatherLocationPresenterImpl {
    /**
     * Name of the cached XML, resolved under mXmlParentFile both when downloading and when
     * parsing.
     */
    private static final String XML_FILE_NAME = "location.xml";
    private static final int REQUEST_TIMEOUT = 5000;
    /**
     * Message codes posted from the download thread to MyHandler.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_SUCCESS = 2;

    private File mXmlParentFile;
    /**
     * Timestamp of the config response that started the current download, held until MyHandler
     * persists it on success.
     */
    private String mTimeStamp;
    /**
     * Created on the first download. The no-argument Handler constructor binds it to the Looper of
     * the creating thread, so download results are handled on that thread.
     */
    private MyHandler mHandler;
    private LocationInfo locationInfo;
    private WeatherInfoHelper mHelper;

    private WeatherLocationView mView;

    public WeatherLocationPresenterImpl(Context context) {
        mHelper = new WeatherInfoHelper(context);
        // If the system clears this cache directory, the existence check in onNext fails and the
        // XML is downloaded again.
        mXmlParentFile = context.getCacheDir();
    }

    public void setWeatherLocationView(WeatherLocationView view) {
        mView = view;
    }

    public void requestLocationConfigInfo() {
        // Read before the request, so onNext compares against the timestamp stored by the last
        // successful download.
        String preTimeStamp = mHelper.getTimeStamp();
        NetworkApi.getLocationConfigInfo(new Observer<LocationConfigInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LocationConfigInfo value) {
                AppLogger.d("requestLocationConfigInfo(): onNext().");
                // A response without data or area information ends here silently; the view gets
                // neither content nor the error view.
                if (value == null
                        || value.getData() == null
                        || value.getData().getArea() == null) {
                    return;
                }

                String timeStamp = value.getData().getArea().getTimestamp();
                File file = new File(mXmlParentFile, XML_FILE_NAME);
                // The cached file is reused only when it exists and both timestamps are non-empty
                // and equal. For example, a server timestamp "A" against a stored "A" loads the
                // file, while an empty stored timestamp, which is cleared after a failed download,
                // forces a fresh download.
                if (file.exists() && !TextUtils.isEmpty(timeStamp)
                        && !TextUtils.isEmpty(preTimeStamp)
                        && TextUtils.equals(timeStamp, preTimeStamp)) {
                    AppLogger.d("Location file exists, load and parse.");
                    loadLocationInfo();
                } else {
                    AppLogger.d("Need to download XML file about location information");
                    // Must be set before the download starts, because MyHandler persists this
                    // value when MSG_SUCCESS arrives.
                    mTimeStamp = timeStamp;
                    downloadLocationFile(value.getData().getArea().getUrl());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestLocationConfigInfo()--onError(): " + e);
                mView.displayWeatherLocationErrorView();
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLocationConfigInfo(): onComplete().");
            }
        });
    }

    private void loadLocationInfo() {
        locationInfo = XmlParserUtils.parseXml(mXmlParentFile.getAbsolutePath()
                + "/" + XML_FILE_NAME);
        if (locationInfo == null
                || locationInfo.getProvinceList() == null
                || locationInfo.getProvinceList().size() <= 0) {
            mView.displayWeatherLocationErrorView();
            return;
        }

        // Each lookup depends on the one before. A -1 at one level makes the following lookups
        // return -1 as well, and the view receives -1 for every level that was not found.
        int provincePos = getProvincePos();
        int cityPos = getCityPos(provincePos);
        int areaPos = getAreaPos(provincePos, cityPos);
        mView.displayWeatherLocationView(locationInfo, provincePos, cityPos, areaPos);
    }

    private void downloadLocationFile(String url) {
        if (TextUtils.isEmpty(url)) {
            mView.displayWeatherLocationErrorView();
            return;
        }

        if (mHandler == null) {
            mHandler = new MyHandler();
        }

        Thread childThread = new Thread(new MyRunnable(url));
        childThread.start();
    }

    /**
     * Copies the XML into the cache directory off the calling thread and reports the result to
     * MyHandler as MSG_SUCCESS or MSG_ERROR.
     */
    private class MyRunnable implements Runnable {

        String mUrl;

        MyRunnable(String url) {
            mUrl = url;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(mUrl)) {
                AppLogger.d("XML file's url is unavailable.");
                mHandler.sendEmptyMessage(MSG_ERROR);
            }

            URL url;
            HttpURLConnection conn;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                url = new URL(mUrl);    //one must prefix URL path with HTTP or HTTPS
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(REQUEST_TIMEOUT);
                conn.setRequestMethod("GET");
                // Only HTTP 200 writes the file; any other status reports MSG_ERROR and leaves an
                // existing cached file untouched.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                    //create XML file
                    File file = new File(mXmlParentFile, XML_FILE_NAME);
                    // The previous copy is removed before writing. If the copy below fails, the
                    // file is left incomplete, but MSG_ERROR clears the stored timestamp, so the
                    // next request downloads again instead of reusing it.
                    if (file.exists()) {
                        file.delete();
                    }
                    fileOutputStream = new FileOutputStream(file);
                    int readTemp;
                    try {
                        while ((readTemp = inputStream.read()) != -1) {
                            fileOutputStream.write(readTemp);
                        }
                        fileOutputStream.flush();
                        // Sent only after the whole stream has been copied and flushed, so
                        // MyHandler parses a complete file.
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    } catch (Exception e) {
                        AppLogger.e("Exception during copy file: " + e);
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            } catch (Exception e1) {
                AppLogger.e("Exception during copy file: " + e1);
                mHandler.sendEmptyMessage(MSG_ERROR);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e2) {
                    AppLogger.e("Exception during closing inputStream or fileOutputStream.");
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        }
    }

    /**
     * On error, clears the stored timestamp and shows the error view. On success, stores
     * mTimeStamp and then parses the new file.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ERROR:
                    mHelper.clearTimeStamp();
                    mView.displayWeatherLocationErrorView();
                    break;
                case MSG_SUCCESS:
                    // The timestamp is stored before parsing. If the parse then fails, the
                    // timestamp stays stored, so the next request reuses the same file.
                    mHelper.putTimeStamp(mTimeStamp);
                    loadLocationInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches the first two characters of the helper's city id followed by "0000"; a city id
     * "110105" looks for province "110000". Returns -1 for an empty tree or when no province
     * matches.
     */
    private int getProvincePos() {
        if (locationInfo == null
                || locationInfo.getProvinceList() == null
                || locationInfo.getProvinceList().size() <= 0) {
            return -1;
        }

        String id = mHelper.getCityId();
        StringBuilder provinceId = new StringBuilder();
        provinceId.append(id.substring(0, 2)).append("0000");
        for (LocationInfo.Province province : locationInfo.getProvinceList()) {
            String tmpId = province.getId();
            if (TextUtils.equals(provinceId.toString(), tmpId)) {
                return locationInfo.getProvinceList().indexOf(province);
            }
        }
        return -1;
    }

    /**
     * Matches the first four characters plus "00", so "110105" gives "110100". A province with a
     * single city returns 0 without comparing ids.
     */
    private int getCityPos(int provincePos) {
        if (provincePos < 0
                || locationInfo.getProvinceList().get(provincePos) == null) {
            return -1;
        }

        List<LocationInfo.Province.City> cityList = locationInfo.getProvinceList().get(provincePos).getCityList();
        if (cityList == null || cityList.size() <= 0) {
            return -1;
        }

        if (cityList.size() == 1) {
            return 0;
        }

        String id = mHelper.getCityId();
        StringBuilder cityId = new StringBuilder();
        cityId.append(id.substring(0, 4)).append("00");
        for (LocationInfo.Province.City city : cityList) {
            String tmpId = city.getId();
            if (TextUtils.equals(cityId.toString(), tmpId)) {
                return cityList.indexOf(city);
            }
        }
        return -1;
    }

    /**
     * Relies on provincePos being valid whenever cityPos is non-negative, which getCityPos
     * guarantees by returning -1 for a negative province. Areas are matched on the full id, such
     * as "110105" itself.
     */
    private int getAreaPos(int provincePos, int cityPos) {
        if (cityPos < 0
                || locationInfo.getProvinceList().get(provincePos) == null
                || locationInfo.getProvinceList().get(provincePos).getCityList().get(cityPos) == null) {
            return -1;
        }

        List<LocationInfo.Province.City.Area> areaList = locationInfo.getProvinceList().get(provincePos).getCityList().get(cityPos).getAreaList();
        if (areaList == null || areaList.size() <= 0) {
            return -1;
        }
        String id = mHelper.getCityId();
        for (LocationInfo.Province.City.Area area : areaList) {
            String tmpId = area.getId();
            if (TextUtils.equals(id, tmpId)) {
                return areaList.indexOf(area);
            }
        }
        return -1;
    }
}
