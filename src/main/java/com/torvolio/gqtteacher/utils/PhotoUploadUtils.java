package com.torvolio.gqtteacher.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Subclasses must supply doInBackground; this base shows a horizontal progress dialog while the
 * task runs, moves it on each published count and closes it at the end.
 */
public abstract class PhotoUploadUtils extends
		AsyncTask<String, Integer, String> {

	private ProgressDialog dialog = null;
	String applyNumber = "";
	private Activity activity;

	public PhotoUploadUtils(Activity activity) {

		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialog(activity);
		dialog.setTitle("正在上传...");
		// Progress text assumes a total of seven photos.
		dialog.setMessage("0张/7张");
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setProgress(0);
		dialog.show();
	}

	protected String doInBackground(Void... params) {

		return "";
	}

	protected void onProgressUpdate(Integer... progress) {

		// progress[0] is the count shown as done, displayed as "n张/7张".
		dialog.setProgress(progress[0]);
		dialog.setMessage(progress[0] + "张/7张");

	}

	protected void onPostExecute(String result) {
		dialog.dismiss();
	}

}
