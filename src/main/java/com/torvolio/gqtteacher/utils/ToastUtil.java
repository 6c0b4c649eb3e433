/*
 * Shows Android toasts using the application context, with every overload calling the
 * three-argument show. A toast appears only when isDebug is true, so the overloads without that
 * flag pass DEBUG, which is false, and show nothing.
 */
package com.torvolio.gqtteacher.utils;

import android.widget.Toast;

import com.torvolio.gqtteacher.app.MyApplication;

public class ToastUtil {

    private static final boolean DEBUG = false;

    public static void show(int id) {
        show(MyApplication.getInstance().getString(id), Toast.LENGTH_SHORT, DEBUG);
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT, DEBUG);
    }

    public static void show(int id, boolean isDebug) {
        show(MyApplication.getInstance().getString(id), Toast.LENGTH_SHORT, isDebug);
    }

    public static void show(String text, boolean isDebug) {
        show(text, Toast.LENGTH_SHORT, isDebug);
    }

    public static void show(String text, int type, boolean isDebug) {
        if (isDebug) {
            // LENGTH_SHORT is 0 and LENGTH_LONG is 1, so only LENGTH_LONG takes this branch and
            // any other value shows a short toast.
            if (type > 0) {
                Toast.makeText(MyApplication.getInstance(), text, type).show();
            } else {
                Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
