package playerStateListener;

import android.media.MediaCodecInfo;

/**
 * Decoder capability checks used by PlayerCapability.
 */
public final class VideoCodecCapabilityUtil {
    private VideoCodecCapabilityUtil() {
    }

    /** True when the decoder can play a 3840x2160 picture. */
    public static boolean is4kSupported(MediaCodecInfo.VideoCapabilities capabilities) {
        return capabilities.isSizeSupported(3840, 2160);
    }
}
