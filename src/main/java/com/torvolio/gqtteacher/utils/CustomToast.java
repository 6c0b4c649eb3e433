package com.torvolio.gqtteacher.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message to the user as a short toast.
 */
public class CustomToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
