/*
 * Groups int id constants, named for network and request errors, in a class with a private
 * constructor so it is never instantiated.
 */
package app.resources;

public final class ErrorStringIds {
    public static final int app_name = 2131886137;
    /**
     * Fields with no initializer here are assigned in the static block. Unlike app_name and
     * net_dialog_msg, they are not compile-time constants, so other classes read them at run time
     * and they cannot serve as switch case labels.
     */
    public static final int net_connect_error;
    public static final int net_connect_timeout_error;
    public static final int net_dialog_msg = 2131886443;
    public static final int net_download_error;
    public static final int net_error;
    public static final int net_host_error;
    public static final int net_networking_error;
    public static final int net_no_cache_error;
    public static final int net_null_error;
    public static final int net_other_error;
    public static final int net_parse_error;
    public static final int net_request_error;
    public static final int net_server_error;
    public static final int net_url_error;
    public static final int no_error_message;
    public static final int request_failure;

    static {
        net_connect_error = 2131886441;
        net_connect_timeout_error = 2131886442;
        net_download_error = 2131886444;
        net_error = 2131886445;
        net_host_error = 2131886446;
        net_networking_error = 2131886447;
        net_no_cache_error = 2131886448;
        net_null_error = 2131886449;
        net_other_error = 2131886450;
        net_parse_error = 2131886451;
        net_request_error = 2131886452;
        net_server_error = 2131886453;
        net_url_error = 2131886454;
        no_error_message = 2131886461;
        request_failure = 2131886486;
    }

    /**
     * Private so the class serves only as a holder of static values.
     */
    private ErrorStringIds() {
    }
}
