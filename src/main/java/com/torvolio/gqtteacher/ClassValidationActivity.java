/*
 * Hosts two tabs in one fragment container: a scanning tab (index 0) and a manual validation tab
 * (index 1), switched by tapping their images. switchTab looks up the tab's fragment by tag and
 * creates it when absent. It hands the fragment to addToContent unless it is already resumed, and
 * for either known index it updates the title and the two underline views. onCreate binds the
 * views and opens tab 0, and the top-left image closes the screen.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseFragmentActivity;
import com.torvolio.gqtteacher.fragment.CaptureFragment;
import com.torvolio.gqtteacher.fragment.ManualValidationFragment;

/**
 * 类描述：上课验证功能<br>
 */
public class ClassValidationActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * lineScan and lineManual act as tab underlines. switchTab makes the selected tab's line
     * VISIBLE and the other INVISIBLE, so the hidden one still keeps its space in the layout.
     */
    @InjectView(R.id.scan_line)
    View lineScan;
    @InjectView(R.id.scan_main)
    ImageView imgScanMain;
    @InjectView(R.id.manual_main)
    ImageView imgManualMain;
    @InjectView(R.id.top_title_view)
    TextView mTopTitleView;
    @InjectView(R.id.manual_line)
    View lineManual;
    @InjectView(R.id.top_left_btn)
    ImageView imgTopLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_validation);
        // Views must be bound before switchTab(0), because it writes to mTopTitleView and both
        // underline views.
        ButterKnife.inject(this);
        switchTab(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        imgManualMain.setOnClickListener(this);
        imgScanMain.setOnClickListener(this);
        imgTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            case R.id.manual_main:
                switchTab(1);
                break;
            case R.id.scan_main:
                switchTab(0);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void switchTab(int tabIndex) {
        Fragment fragment = null;
        String tag = "";
        switch (tabIndex) {
            case 0:
                fragment = getSupportFragmentManager().findFragmentByTag(CaptureFragment.TAG);
                if (null == fragment) {
                    fragment = CaptureFragment.newInstance(this);
                }
                // A resumed fragment is already on screen, so it is dropped to skip a needless
                // replace, while the labels below are still refreshed. Example: tapping the scan
                // image while the scan tab is showing runs no transaction and only sets the same
                // title again.
                if (fragment.isResumed()) {
                    fragment = null;
                }
                tag = CaptureFragment.TAG;
                mTopTitleView.setText("扫描");
                lineScan.setVisibility(View.VISIBLE);
                lineManual.setVisibility(View.INVISIBLE);
                break;
            case 1:
                fragment = getSupportFragmentManager().findFragmentByTag(ManualValidationFragment.TAG);
                if (null == fragment) {
                    fragment = ManualValidationFragment.newInstance(this);
                }
                if (fragment.isResumed()) {
                    fragment = null;
                }
                tag = ManualValidationFragment.TAG;
                mTopTitleView.setText("手工验证");
                lineScan.setVisibility(View.INVISIBLE);
                lineManual.setVisibility(View.VISIBLE);
                break;
        }
        // Null here means either an index other than 0 or 1, or an already resumed fragment. In
        // both cases the container is left as it is, and an unknown index changes nothing at all.
        if (fragment != null) {
            addToContent(fragment, tag);
        }
    }

    public void addToContent(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing with the tag is what lets switchTab find the same fragment again through
        // findFragmentByTag. commit only schedules the transaction, so the new fragment is not yet
        // in place when this method returns.
        ft.replace(R.id.sign_fragment_content, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    /**
     * Public entry to switchTab with the same indices: 0 for scanning and 1 for manual validation.
     */
    public void switchView(int index) {
        switchTab(index);
    }

}
