package app.account;

/** Formats a device value for a request header: a missing value is sent as "". */
public final class ParamFormatter {
    private ParamFormatter() {
    }

    public static String format(String value) {
        return value == null ? "" : value.trim();
    }
}
