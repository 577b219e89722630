/*
 * Gson type token that captures List<PianHuaItem> for deserializing a JSON array.
 */
package app.launcher

import com.google.gson.reflect.TypeToken
import com.cybenia.tv.vod.lib.model.PianHuaItem

class PianHuaListTypeToken : TypeToken<List<PianHuaItem>?>()
