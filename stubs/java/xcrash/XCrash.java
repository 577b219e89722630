// Stand-in for the xCrash native crash library (not served by any registry), written from the
// app's callers. No crash handler is installed in this build (appinit.XCrashInitTask only marks
// the start), so there is no crash log directory.
package xcrash;

public final class XCrash {

    private static String logDir;

    private XCrash() {
    }

    /** The directory crash logs are written to, or null while no crash handler is installed. */
    public static String getLogDir() {
        return logDir;
    }
}
