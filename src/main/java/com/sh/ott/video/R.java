package com.sh.ott.video;

/**
 * 自定义属性的id，方便外部代码访问
 */
public final class R {
    private R() {

    }

    public static final class attr {
        private attr() {

        }

        public static final int enableAudioFocus = 0x7f0301e4;
        public static final int enableLooping = 0x7f0301e7;
        public static final int playerBackgroundColor = 0x7f030472;
        public static final int screenScaleType = 0x7f0304dd;
    }

    public static final class styleable {
        private styleable() {

        }

        public static final int[] BaseVideoView = {
                0x7f0301e4, 0x7f0301e7, 0x7f030472, 0x7f0304dd
        };
        public static final int BaseVideoView_enableAudioFocus = 0;
        public static final int BaseVideoView_enableLooping = 1;
        public static final int BaseVideoView_playerBackgroundColor = 2;
        public static final int BaseVideoView_screenScaleType = 3;
    }

    public static final class Id {
        private Id() {

        }

        public static final int screen_mode_params;
        public static final int screen_mode_params_normal_view;
        public static final int type_4_3 = 0x7f090718;
        public static final int type_16_9 = 0x7f090716;
        public static final int type_center_crop = 0x7f090719;
        public static final int type_match_parent = 0x7f090720;
        public static final int type_original = 0x7f09072b;
        public static final int type_18_9 = 0x7f090717;
        public static final int type_default = 0x7f09071e;

        static {
            screen_mode_params = 0x7f090535;
            screen_mode_params_normal_view = 0x7f090536;
        }
    }

    public static final class string {
        private string() {

        }

        public static final int app_name = 0x7f120039;
    }
}
