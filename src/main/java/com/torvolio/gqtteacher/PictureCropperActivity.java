/*
 * Opens a screen that inflates activity_class_publish, binds its annotated views through
 * ButterKnife and passes itself to addActivity, and does nothing else.
 */
package com.torvolio.gqtteacher;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torvolio.gqtteacher.activity.base.BaseActivity;

public class PictureCropperActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_publish);
		ButterKnife.inject(this);
        addActivity(this);
	}

}
