package config;

/** The video view's shared configuration: the ratio type that new video views start with. */
public final class VideoConfig {
    public static int videoViewRatioType;

    private VideoConfig() {
    }
}
