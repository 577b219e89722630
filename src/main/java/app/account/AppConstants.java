package app.account;

/**
 * Process-wide launcher and client state shared by the tab list, the launcher screen and the
 * configuration client: the tab positions found in the last tab list and the request flags.
 */
public final class AppConstants {
    /** Tab the launcher moves to when asked to open "my" page; -1 while none is waiting. */
    public static int PENDING_TAB = -1;
    /** Position of the tab flagged as first page in the last tab list. */
    public static int firstPagePosition;
    /** Position of the VIP tab (type 107) in the last tab list. */
    public static int vipTabPosition;
    /** Tab index the launcher opens first, recomputed from each tab list. */
    public static int firstPageTabIndex;
    /** Tab index of the special target tab, -1 when the list has none. */
    public static int specialTabIndex = -1;
    /** True while a business request of the configuration client is on its way. */
    public static boolean sendingBizRequest;
    /** True until the configuration client has sent its verification once. */
    public static boolean needVerify = true;

    private AppConstants() {
    }
}
