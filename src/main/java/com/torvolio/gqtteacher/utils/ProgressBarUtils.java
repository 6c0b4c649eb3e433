/*
 * Shows one shared CustomerProgressBar at a time, closing any previous one first, and hides it on
 * request. The bar cannot be cancelled by Back or an outside touch, so every show needs a matching
 * hideProgressBar.
 */
package com.torvolio.gqtteacher.utils;

import android.content.Context;

import com.torvolio.gqtteacher.widgets.CustomerProgressBar;

public class ProgressBarUtils {
	private static CustomerProgressBar mDialog;

	private static void initProgressBar(Context context, String message) {
		mDialog = new CustomerProgressBar(context, message);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	public static void showProgressBar(final Context context) {

		// A null context does nothing and leaves any current bar open.
		if (context != null) {
			hideProgressBar();
			initProgressBar(context, "");
		}
	}

	public static void showProgressBar(final Context context, String message) {

		if (context != null) {
			hideProgressBar();
			initProgressBar(context, message);

		}
	}

	public static void hideProgressBar() {
		if (mDialog != null) {
			mDialog.cancel();
			mDialog = null;
		}
	}

}
