/*
 * Stores and reads four weather-related strings (time stamp, IP address, city name and city id)
 * under the WEATHER_INFO preference group. Getters return an empty string for a missing key, and
 * the clear methods write an empty string rather than removing the key.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.utils.PrefUtil;

import java.lang.ref.WeakReference;

public class WeatherInfoHelper {
    /**
     * Held weakly so the helper does not keep the Context alive; every call reads it again.
     */
    private WeakReference<Context> mContext;

    private static final String WEATHER_INFO = "WEATHER_INFO";

    public WeatherInfoHelper(Context context){
        mContext = new WeakReference<>(context);
    }

    public void putTimeStamp(String timeStamp){
        // Null or empty input is stored as "".
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "timeStamp",(TextUtils.isEmpty(timeStamp))?"":timeStamp);
    }

    public void putIpAddress(String ipAddress){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "ipAddress",(TextUtils.isEmpty(ipAddress))?"":ipAddress);
    }

    public void putCityName(String cityName){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "cityName",(TextUtils.isEmpty(cityName))?"":cityName);
    }

    public void putCityId(String cityId){
        // Stored as given, without the empty-to-"" conversion the other setters apply.
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "cityId", cityId);
    }

    public String getTimeStamp(){
        return PrefUtil.getString(mContext.get(),WEATHER_INFO,"timeStamp","");
    }

    public String getIpAddress(){
        return PrefUtil.getString(mContext.get(),WEATHER_INFO,"ipAddress","");
    }

    public String getCityName(){
        return PrefUtil.getString(mContext.get(),WEATHER_INFO,"cityName","");
    }

    public String getCityId(){
        return PrefUtil.getString(mContext.get(),WEATHER_INFO,"cityId","");
    }

    public void clearTimeStamp(){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "timeStamp","");
    }

    public void clearIpAddress(){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "ipAddress","");
    }

    public void clearCityName(){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "cityName","");
    }

    public void clearCityId(){
        PrefUtil.putString(mContext.get(), WEATHER_INFO, "cityId","");
    }


}
