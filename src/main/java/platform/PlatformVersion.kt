package platform

/** The platform the code runs on. */
object PlatformVersion {
    object Sdk {
        /** Android's API level, read by reflection; null off Android. */
        val sdkVersion: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int
        }.getOrNull()
    }
}
