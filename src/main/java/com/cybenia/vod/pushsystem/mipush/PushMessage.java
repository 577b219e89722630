/*
 * Plain data holders, one per push message kind, with public fields and no behavior;
 * PushMessageListener receives one per callback.
 */
package com.cybenia.vod.pushsystem.mipush;

public class PushMessage {
    public static class Scan {
        public String title;
        public String content;
    }

    public static class Login {
        public String title;
        public String content;
        public String auth_token;
        public String passport;
    }

    public static class Pay {
        public String title;
        public String content;
        public String order_sn;
        public String passport;
    }

    public static class Failure {
        public String title;
        public String content;
    }

    public static class Ticket {
        public String passport;
        public int title_count;
        public int type;
    }
}
