/*
 * Requests media audio focus from the system and forwards every focus change to an optional
 * FocusChangeListener. On API 26 and later it builds one AudioFocusRequest on first use and reuses
 * it on later calls. That request uses media usage and music content, pauses when ducked, and has
 * this object as its change listener. Older versions use the stream-based request with
 * STREAM_MUSIC, and the request result is not returned to the caller.
 */
package app.account3;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * 应用程序中处理音频焦点的行为
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public AudioAttributes focusAttributes;
    /**
     * Cached so that repeated requests on API 26 and later reuse the same request object.
     */
    public AudioFocusRequest focusRequest;
    /**
     * When this is null, focus changes are ignored.
     */
    public FocusChangeListener listener;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * 申请音频焦点
     */
    public final void requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                if (focusAttributes == null) {
                    focusAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                }
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(focusAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }


    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Copied to a local so that a listener set to null between the check and the call cannot
        // cause a NullPointerException.
        FocusChangeListener listener = this.listener;
        if (listener != null) {
            listener.onAudioFocusChange(focusChange);
        }
    }

    public interface FocusChangeListener {
        /**
         * 音频焦点变化
         *
         * @param focus 焦点变化值
         */
        void onAudioFocusChange(int focus);
    }
}
