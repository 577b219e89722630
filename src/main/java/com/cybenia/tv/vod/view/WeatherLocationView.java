/*
 * Callbacks that show either a location's weather code, temperature and PM2.5, or a location
 * error.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.LocationInfo;

public interface WeatherLocationView {
    void displayWeatherLocationErrorView();

    void displayWeatherLocationView(LocationInfo locationInfo,int wCode,int temp,int pm25);
}
