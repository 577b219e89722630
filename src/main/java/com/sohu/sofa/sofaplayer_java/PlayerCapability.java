/*
 * Works out once which of the device's H.264 and H.265 decoders claim 4K support, and caches the
 * answer. getSupport4kType asks SofaMediaPlayer's default codec selector for a decoder per MIME
 * type, reads its video capabilities on API 21 and later, and tests them with
 * VideoCodecCapabilityUtil.is4kSupported. It then folds the two results into one enum value.
 */
package com.sohu.sofa.sofaplayer_java;

import playerStateListener.VideoCodecCapabilityUtil;

import android.media.MediaCodecInfo;
import android.os.Build;

public class PlayerCapability {

    /**
     * Stays null until the first call; after that every call returns the stored result.
     */
    public static CODEC_TYPE_RESULT codec_4k=null;

    public enum CODEC_TYPE_RESULT{
        NONE,
        H264,
        H265,
        H264_H265
    }

    public static CODEC_TYPE_RESULT getSupport4kType(){
        if (codec_4k != null){
            return codec_4k;
        }
        SofaMediaPlayer.DefaultMediaCodecSelector mediaCodecSelector = SofaMediaPlayer.DefaultMediaCodecSelector.sInstance;

        MediaCodecInfo mediaCodecInfo_h264 =  mediaCodecSelector.onMediaCodecSelect(null, "video/avc");
        MediaCodecInfo mediaCodecInfo_h265 =  mediaCodecSelector.onMediaCodecSelect(null, "video/hevc");
        boolean is4kH264 = false;
        boolean is4kH265 = false;
        // Below API 21 both flags stay false, so the result is NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecInfo.CodecCapabilities codecCapabilities_h264 = null;
            // If the selector returns null, the NullPointerException is caught here and that codec
            // counts as not supporting 4K.
            try {
                codecCapabilities_h264 = mediaCodecInfo_h264.getCapabilitiesForType("video/avc");
            }catch (Exception e){

            }
            if (codecCapabilities_h264!=null) {
                MediaCodecInfo.VideoCapabilities videoCapabilities_h264 = codecCapabilities_h264.getVideoCapabilities();
                is4kH264 = videoCapabilities_h264!=null && VideoCodecCapabilityUtil.is4kSupported(videoCapabilities_h264);
            }
            MediaCodecInfo.CodecCapabilities codecCapabilities_h265 = null;
            try {
                codecCapabilities_h265 = mediaCodecInfo_h265.getCapabilitiesForType("video/hevc");
            }catch (Exception e){

            }
            if (codecCapabilities_h265!=null) {
                MediaCodecInfo.VideoCapabilities videoCapabilities_h265 = codecCapabilities_h265.getVideoCapabilities();
                is4kH265 = videoCapabilities_h265!=null && VideoCodecCapabilityUtil.is4kSupported(videoCapabilities_h265);
            }
        }
        // For example, H.264 passing and H.265 failing gives H264; both failing gives NONE.
        if (is4kH264&&is4kH265){
            codec_4k = CODEC_TYPE_RESULT.H264_H265;
        }else if (is4kH264){
            codec_4k = CODEC_TYPE_RESULT.H264;
        }else if (is4kH265){
            codec_4k = CODEC_TYPE_RESULT.H265;
        }else {
            codec_4k = CODEC_TYPE_RESULT.NONE;
        }
        return codec_4k;
    }
}
