/*
 * Gson type token for a list of PianHuaItem whose elements may be null.
 */
package app.launcher

import com.google.gson.reflect.TypeToken
import com.cybenia.tv.vod.lib.model.PianHuaItem

class PianHuaTypeToken : TypeToken<List<PianHuaItem?>?>()
