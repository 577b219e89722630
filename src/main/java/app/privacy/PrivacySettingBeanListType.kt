package app.privacy

import com.google.gson.reflect.TypeToken
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingBean

/**
 * Gson 反序列化 PrivacySettingBean 列表所用的类型
 */
class PrivacySettingBeanListType : TypeToken<List<PrivacySettingBean>>() {
}
