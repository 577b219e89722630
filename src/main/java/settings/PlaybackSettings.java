package settings;

import java.util.HashMap;

/**
 * The video player's playback settings, one instance for the process: whether the logo shows or
 * is hidden over the video, whether an ad is playing, and the map the saved settings live in.
 */
public final class PlaybackSettings {
    private static final PlaybackSettings INSTANCE = new PlaybackSettings();

    public static final HashMap<String, Object> settingsMap = new HashMap<>();

    public boolean logoEnabled;
    public boolean hideLogoEnabled;
    public boolean adPlaying;

    private PlaybackSettings() {
    }

    public static PlaybackSettings getInstance() {
        return INSTANCE;
    }
}
