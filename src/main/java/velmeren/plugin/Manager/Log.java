/*
 * Mirrors android.util.Log but drops every message unless DataManager's loggingEnabled is true.
 * That flag starts false and Reset sets it back to false, so nothing is written until something
 * turns logging on.
 */
package velmeren.plugin.Manager;

public class Log {

    public static void i(String tag, String msg) {
        if (DataManager.getInstance().loggingEnabled) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DataManager.getInstance().loggingEnabled) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DataManager.getInstance().loggingEnabled) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DataManager.getInstance().loggingEnabled) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DataManager.getInstance().loggingEnabled) {
            android.util.Log.v(tag, msg);
        }
    }

}
