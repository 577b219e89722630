package app.json

// 解析用 Json 的构建配置
object JsonConfigAction : Function1<bd.d_2, Unit> {
    /**
     * Sets the two config flags read later in JsonResponseConverter's builder checks.
     */
    override fun invoke(builder: bd.d_2) {
        builder.c = true
        builder.h = true
    }
}
