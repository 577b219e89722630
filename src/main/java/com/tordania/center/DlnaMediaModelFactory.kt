/*
 * Turns a DLNA metadata XML string into a DlnaMediaModel by parsing it with dom4j. It reads title
 * and creator from the root's item child and, when present, the attributes of item's valsaRo
 * child. Missing attributes fall back to per-field defaults, and auth_token and passport pass
 * through OralDrmState.process. Flags are mapped to booleans by exact string comparison. Any
 * exception during parsing or mapping is logged, and an all-default model is returned instead of
 * being propagated.
 */
package com.tordania.center

import android.text.TextUtils
import compress.OralDrmState
import com.tordania.LibDlnaLogger
import java.io.StringReader
import org.dom4j.Document
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.xml.sax.InputSource

object DlnaMediaModelFactory {
    const val IS_TEST = false

    /**
     * Never throws. The result has one of three shapes: an all-default model on any error; title
     * and creator only, with isValsaRo false, when valsaRo is absent; or a fully filled model with
     * isValsaRo true.
     */
    fun conversionFromMetaData(xml: String): DlnaMediaModel {
        try {
            val reader = SAXReader()
            // 不加载外部实体
            reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            val metaDataDocument: Document =
                reader.read(StringReader(xml))
            val rootElement = metaDataDocument.rootElement
            //<item>
            val itemElement: Element = rootElement.element("item")
            //<creator>
            val creator: String? = itemElement.elementTextTrim("creator")
            //<title>
            val title: String? = itemElement.elementTextTrim("title")

            //<valsaRo>
            val valsaRoElement: Element? = itemElement.element("valsaRo")

            // Title and creator are set before the valsaRo check so both return paths keep them.
            // Absent elements become empty strings.
            val model = DlnaMediaModel()
                .apply {
                    this.title = title ?: ""
                    this.creator = creator ?: ""
                }

            // Metadata without valsaRo still keeps the title and creator, while isValsaRo
            // stays false.
            if (valsaRoElement == null) {
                LibDlnaLogger.v("MetaData not can to conver valsaRo!!")
                return model
            }

            // attributeValue gives null for a missing attribute. The fallbacks below pick a
            // default per field, for example appVersion becomes "0" while apikey becomes "".
            val aid = valsaRoElement.attributeValue("aid")
            val vid = valsaRoElement.attributeValue("vid")
            val auth_token = valsaRoElement.attributeValue("auth_token")
            val startPos = valsaRoElement.attributeValue("startPos")
            val duration = valsaRoElement.attributeValue("duration")
            val passport = valsaRoElement.attributeValue("passport")
            val api_key = valsaRoElement.attributeValue("api_key")
            val isVip = valsaRoElement.attributeValue("isVip")
            val uid = valsaRoElement.attributeValue("uid")
            val appVer = valsaRoElement.attributeValue("appVer")
            val app_id = valsaRoElement.attributeValue("app_id")
            val ua = valsaRoElement.attributeValue("ua")
            val plat = valsaRoElement.attributeValue("plat")
            val appid = valsaRoElement.attributeValue("appid")
            val gid = valsaRoElement.attributeValue("gid")
            val isTrySee = valsaRoElement.attributeValue("isTrySee")
            val definition = valsaRoElement.attributeValue("definition")
            // 区分 1:ugc;2:pgc
            val site: String? = valsaRoElement.attributeValue("site")
            model.apply {
                this.aid = aid ?: ""
                this.vid = vid ?: ""
                this.uid = uid ?: ""
                // auth_token and passport have no Elvis default here, so how a missing attribute
                // ends up depends on what OralDrmState.process returns for null.
                this.authToken = OralDrmState.process(auth_token)
                // Only site exactly "2" gives true; "1", any other text or a missing attribute
                // give false.
                this.isPgc = TextUtils.equals("2", site)
                this.passport = OralDrmState.process(passport)
                // Tests the raw passport attribute, not the processed value: passport="" or a
                // missing attribute gives false, and any non-empty text gives true.
                this.isLogin = (!passport.isNullOrEmpty())
                this.startPos = startPos ?: "0"
                this.duration = duration ?: "0"
                this.apikey = api_key ?: ""
                this.appVersion = appVer ?: "0"
                // Only "1" counts as true, so "true", "01" or a missing attribute give false.
                this.isVip = TextUtils.equals("1", isVip)
                this.isTrySee = TextUtils.equals("1", isTrySee)
                this.isValsaRo = true
                this.ua = ua ?: ""
                this.plat = plat ?: ""
                this.app_id = app_id ?: ""
                this.appId = appid ?: ""
                this.gid = gid ?: ""
                // 清晰度为 0 时改用 1
                this.definition = if (TextUtils.equals("0", definition)) "1" else definition ?: "-1"
            }
            return model

        } catch (throwable: Throwable) {
            // Catching Throwable also traps errors, not just exceptions. Only the message is
            // logged, and control falls through to the default model below.
            LibDlnaLogger.e("createFromMetaData catch" + throwable.localizedMessage)
        }
        return DlnaMediaModel()
    }

    fun createFromModelMetaData(model: DlnaMediaModel): String {
        return ""
    }
}
