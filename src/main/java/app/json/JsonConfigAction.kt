package app.json

import kotlinx.serialization.json.JsonBuilder

// 解析用 Json 的构建配置
object JsonConfigAction : Function1<JsonBuilder, Unit> {
    /**
     * Unknown keys are skipped and a null or unknown value falls back to the property's default.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
    }
}
