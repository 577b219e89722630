/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger;

import android.content.Context;

import com.sohu.logger.bean.LogItem;

import java.util.ArrayList;
import java.util.List;

public class SohuLoggerAgent {
    private static final SohuLoggerAgent INSTANCE = new SohuLoggerAgent();
    private final List<String> events = new ArrayList<>();

    public static SohuLoggerAgent getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int mode, String poid, String client, String platform, String partnerNo,
            String sver, String type, String apkType, int interval) {
    }

    public synchronized void onUserBehavior(Context context, String page, String action, String p1, String p2,
            String p3, String p4, String p5, String p6) {
        events.add(page + "/" + action);
    }

    public synchronized void onEvent(Context context, LogItem item) {
        events.add(String.valueOf(item.getParamsMap()));
    }

    public synchronized void onLogMccInfo(Context context, String code) {
        events.add(code);
    }

    public synchronized void sendLogUrl(Context context, String url) {
        events.add(url);
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    /** The events logged so far, as "page/action", item parameters, codes or urls. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
