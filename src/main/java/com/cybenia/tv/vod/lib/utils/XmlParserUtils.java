/*
 * Reads a province, city and area hierarchy from an XML file on disk with an Android pull parser
 * and returns it as one LocationInfo. parseXml walks the parser events once. It keeps the element
 * currently open at each level and a pending list of its children. A closing tag attaches the
 * pending list to its parent and starts a fresh list. The Province > City > Area nesting comes
 * only from tag order and is not checked.
 */
package com.cybenia.tv.vod.lib.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.LocationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlParserUtils {

    private static final String TAG_PROVINCE = "Province";
    private static final String TAG_CITY = "City";
    private static final String TAG_AREA = "Area";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_ID = "id";


    /**
     * Returns null for an empty path, a missing file, or when no Province tag closed. Each element
     * reads its name and id attributes from the null namespace as strings, and other tags are
     * ignored. Example: <Province><City><Area/></City></Province> yields one province holding one
     * city holding one area.
     */
    public static LocationInfo parseXml(String filePath) {
        LocationInfo locationInfo = null;
        // Created outside the try so that provinces finished before a parse error still reach the
        // size check after the finally.
        List<LocationInfo.Province> provinceList = new ArrayList<>();
        if (!TextUtils.isEmpty(filePath)) {
            FileInputStream inputStream = null;
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    return null;
                }

                // 声明省份对象
                LocationInfo.Province province = null;
                // 声明城市对象
                LocationInfo.Province.City city = null;
                // 声明区县对象
                LocationInfo.Province.City.Area area = null;

                // 声明城市链表
                List<LocationInfo.Province.City> cityList = new ArrayList<>();
                // 声明区县链表
                List<LocationInfo.Province.City.Area> areas = new ArrayList<>();

                // 创建文件流对象
                inputStream = new FileInputStream(file);
                // 创建pull解析器
                XmlPullParser xmlPullParser = Xml.newPullParser();
                // 设置编码
                xmlPullParser.setInput(inputStream, "UTF-8");
                // 事件类型
                int eventType = xmlPullParser.getEventType();

                // 解析Xml
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName() is null for events other than tags, so each branch checks for
                    // emptiness before comparing.
                    String tagName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_PROVINCE)) {
                                province = new LocationInfo.Province();
                                province.setName(xmlPullParser.getAttributeValue(null, ATTR_NAME));
                                province.setId(xmlPullParser.getAttributeValue(null, ATTR_ID));
                            } else if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_CITY)) {
                                city = new LocationInfo.Province.City();
                                city.setName(xmlPullParser.getAttributeValue(null, ATTR_NAME));
                                city.setId(xmlPullParser.getAttributeValue(null, ATTR_ID));
                            } else if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_AREA)) {
                                area = new LocationInfo.Province.City.Area();
                                area.setName(xmlPullParser.getAttributeValue(null, ATTR_NAME));
                                area.setId(xmlPullParser.getAttributeValue(null, ATTR_ID));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_PROVINCE)) {
                                // The closing Province takes every city gathered since the
                                // previous Province closed. The list is then replaced rather than
                                // cleared, so the list handed to the province is not changed by
                                // later cities.
                                province.setCityList(cityList);
                                provinceList.add(province);
                                cityList = new ArrayList<>();
                            } else if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_CITY)) {
                                // Works the same way for areas: the closing City takes the pending
                                // areas, and a new list collects areas for the next city.
                                city.setAreaList(areas);
                                cityList.add(city);
                                areas = new ArrayList<>();
                            } else if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, TAG_AREA)) {
                                areas.add(area);
                            }
                            break;
                    }
                    // 更新事件类型
                    eventType = xmlPullParser.next();
                }
            } catch (Exception e) {
                // Any parse or I/O failure is only logged, and the method still returns the
                // provinces that completed.
                AppLogger.d("Exception during parsing XML file: " + e);
            } finally {
                AssetUtils.closeIOQuietly(inputStream);
            }
            // An empty province list yields null, not an empty LocationInfo.
            if (provinceList.size() > 0) {
                locationInfo = new LocationInfo();
                locationInfo.setProvinceList(provinceList);
            }
        }
        return locationInfo;
    }
}
