/*
 * Shows a fixed about page whose only behaviour is a titled header and a back arrow that acts like
 * the system back key.
 */
package com.torvolio.gqtteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;

public class AboutUsActivity extends BaseActivity  implements View.OnClickListener {

    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;
    @InjectView(R.id.top_left_btn)
    ImageView  btnTopLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // Must follow setContentView, since the injector looks the header ids up in the inflated
        // layout and throws when one is missing.
        ButterKnife.inject(this);
        addActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnTopLeft.setOnClickListener(this);
        tvTopTitle.setText("关于我们");

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is given this listener, so any other id falls to the empty default
        // branch.
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
