// Stand-in for the ad SDK's report queues (the ad service is not rebuilt): the SDK keeps a primary
// and a secondary queue of reports and releases both when it starts; here the queues hold nothing.
package app.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdReporter {
    public static Context context;

    private static final List<String> PRIMARY = new ArrayList<>();
    private static final List<String> SECONDARY = new ArrayList<>();

    private AdReporter() {
    }

    public static List<String> getPrimary() {
        return PRIMARY;
    }

    public static List<String> getSecondary() {
        return SECONDARY;
    }

    public static void release(List<String> queue) {
        queue.clear();
    }
}
