/*
 * Wraps android.util.Log so that a message is written only when a switch read from a properties
 * asset allows it and the message is not null. Each level method calls canShow first. It then
 * writes under either the fixed package tag or a tag the caller passes. Any Exception or Error
 * thrown by the write goes to printStackTrace instead of reaching the caller. The switch is
 * checked on every call, so no call order is required, and a new property value takes effect on
 * the next log call as far as CommonPropertiesHelper returns it.
 */
package com.calmelia.tv.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.calmelia.tv.util.CommonPropertiesHelper;

public class LogManager{

    public static final boolean DEBUG = true;
    private static final String TAG = "com.calmelia.tv";

    /**
     * Logging is on by default, and only a non-empty property value can turn it off. When a value
     * is present, only the exact lowercase string "true" keeps logging on. So "TRUE" or "yes"
     * silences all output, while a missing or empty entry leaves it enabled.
     */
    public static boolean canShow(){
        boolean canShow = true;
        String value = CommonPropertiesHelper.getValueA("/assets/domaincontrol.properties",CommonPropertiesHelper.SHOW_LOG);
        if(!TextUtils.isEmpty(value))
            canShow = "true".equals(value);
        return canShow;
    }

    public static void v(String msg) {
        if (canShow() && msg != null) {
            // The write is wrapped so that a failing Log call, whether it throws an Exception or
            // an Error, never propagates out of a logging method; every level method below repeats
            // this pattern.
            try {
                Log.v(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void d(String msg) {
        if (canShow() && msg != null) {
            try {
                Log.d(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void i(String msg) {
        if (canShow() && msg != null) {
            try {
                Log.i(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void w(String msg) {
        if (canShow() && msg != null) {
            try {
                Log.w(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    /**
     * Logs the throwable together with the message, but only when msg is non-null; a null msg
     * drops tr as well.
     */
    public static void w(String msg, Throwable tr) {
        if (canShow() && msg != null) {
            try {
                Log.w(TAG, msg, tr);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void e(String msg) {
        if (canShow() && msg != null) {
            try {
                Log.e(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    /**
     * Overloads taking TAG use the caller's tag instead of the class constant, which the parameter
     * shadows inside the method.
     */
    public static void v(String TAG, String msg) {
        if (canShow() && msg != null) {
            try {
                Log.v(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void d(String TAG, String msg) {
        if (canShow() && msg != null) {
            try {
                Log.d(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void i(String TAG, String msg) {
        if (canShow() && msg != null) {
            try {
                Log.i(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void w(String TAG, String msg) {
        if (canShow() && msg != null) {
            try {
                Log.w(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void w(String TAG, String msg, Throwable tr) {
        if (canShow() && msg != null) {
            try {
                Log.w(TAG, msg, tr);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void e(String TAG, String msg) {
        if (canShow() && msg != null) {
            try {
                Log.e(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    public static void e(String TAG, String msg, Throwable t) {
        if (canShow() && msg != null) {
            try {
                Log.e(TAG, msg, t);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error er) {
                printStackTrace(er);
            }
        }
    }

    /**
     * Separate Exception and Error overloads let the catch blocks above pass the caught object
     * straight through; both print the trace to standard error.
     */
    public static void printStackTrace(Exception e) {
        e.printStackTrace();
    }

    public static void printStackTrace(Error er) {
        er.printStackTrace();
    }
}
