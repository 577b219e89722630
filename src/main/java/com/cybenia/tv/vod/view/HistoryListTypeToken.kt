/*
 * Subclassing TypeToken lets Gson keep the List<OnlySeeItem> element type at runtime.
 */
package com.cybenia.tv.vod.view

import com.google.gson.reflect.TypeToken
import menu.VideoInfoOnlySeeItem as OnlySeeItem

class HistoryListTypeToken: TypeToken<List<OnlySeeItem>>() {
}
