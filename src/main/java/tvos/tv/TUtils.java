/*
 * Holds shared constants and static logging helpers: numbered message type codes, a handler cap
 * and a process-wide debug flag with a getter and setter. logd and loge put a fixed prefix in
 * front of every message and write it to the Android log whether or not the debug flag is set.
 */
package tvos.tv;

import android.util.Log;

public class TUtils {
    /**
     * The message type codes are plain ints from 0 to 11 with no gaps, so two types given the same
     * number could not be told apart.
     */
    public static final int MESSAGE_TYPE_STATUS_UPDATE = 0;
    public static final int MESSAGE_TYPE_SCAN = 1;
    public static final int MESSAGE_TYPE_SET_SOURCE = 2;
    public static final int MESSAGE_TYPE_CI_STATUS = 3;
    public static final int MESSAGE_TYPE_PVR_EVENT = 4;
    public static final int MESSAGE_TYPE_BOOKING_REMIND_EVENT = 5;
    public static final int MESSAGE_TYPE_CEC_EVENT = 6;
    public static final int MESSAGE_TYPE_FUNCTION_EVENT = 7;
    public static final int MESSAGE_TYPE_TOT_UPDATE_EVENT = 8;
    public static final int MESSAGE_TYPE_TTX_NEWSFLASH_EVENT = 9;
    public static final int MESSAGE_TYPE_CLIENT_SESSION = 10;
    public static final int MESSAGE_TYPE_SOURCE_CHANGED = 11;
    protected static final int MAX_HANDLER = 30;
    private static boolean tv_called_debug = true;

    public static final boolean isDebugEnabled() {
        return tv_called_debug;
    }

    public static final void logd(String tag, String msg) {
        Log.d(tag, "svn10245," + msg);
    }

    public static final void loge(String tag, String msg) {
        Log.e(tag, "svn10245," + msg);
    }

    public static final void setDebugEnabled(boolean enabled) {
        tv_called_debug = enabled;
    }

    /**
     * The trace goes to standard error through printStackTrace, not through logd or loge.
     */
    public static final void showStackTrace() {
        // Deliberately triggers an exception to print the current stack trace
        try {
            String nullString = null;
            nullString.equals("aaa");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
