/*
 * Keeps at most one progress dialog in the static sProgressDialog: each show method cancels and
 * drops the current dialog before creating a new one, and hideProgressDialog cancels it and clears
 * the reference. Dialogs must be shown from the UI thread with a context that can host a window.
 */
package com.torvolio.gqtteacher.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.torvolio.gqtteacher.R;

public class DialogUtils {

	private static ProgressDialog sProgressDialog;

	public static void showProgressDialog(Context context, int resorceId) {
		showProgressDialog(context, context.getResources().getString(resorceId));
	}

	/**
	 * This kind uses progress_view as its content and can be closed with Back but not by touching
	 * outside.
	 */
	public static void showProgressDialog(Context context, CharSequence message) {
		if (sProgressDialog != null) {
			sProgressDialog.cancel();
			sProgressDialog = null;
		}
		View view = LayoutInflater.from(context).inflate(
				R.layout.progress_view, null);
		sProgressDialog = new ProgressDialog(context);
		sProgressDialog.setView(view);
		sProgressDialog.setCancelable(true);
		sProgressDialog.setCanceledOnTouchOutside(false);
		sProgressDialog.setMessage(message);
		sProgressDialog.show();
	}

	public static void showVisitLocationProgressDialog(Context context,
			int resourceId) {
		showVisitLocationProgressDialog(context, context.getResources()
				.getString(resourceId));

	}

	public static void showVisitLocationProgressDialog(Context context,
			CharSequence message) {

		if (sProgressDialog != null) {
			sProgressDialog.cancel();
			sProgressDialog = null;
		}

		// This kind blocks Back and outside touches, so its Cancel button is the user's only way
		// out; the static reference stays set until the next show or hide call.
		sProgressDialog = new ProgressDialog(context);
		sProgressDialog.setCancelable(false);
		sProgressDialog.setCanceledOnTouchOutside(false);
		sProgressDialog.setMessage(message);
		sProgressDialog.setButton(context.getResources().getString(
				android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		sProgressDialog.show();

	}

	public static void hideProgressDialog() {
		if (sProgressDialog != null) {
			sProgressDialog.cancel();
			sProgressDialog = null;
		}
	}
}
