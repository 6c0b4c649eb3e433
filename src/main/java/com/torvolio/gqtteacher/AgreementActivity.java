/*
 * Displays a registration agreement, kept as an HTML raw resource, in a web view below a titled
 * header whose back arrow acts like the back key; setValue reads the whole resource into memory
 * and loads it as one page.
 */
package com.torvolio.gqtteacher;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.top_title_view)
    TextView mTopTitleView;
    @InjectView(R.id.webview)
    WebView mWebView;
    @InjectView(R.id.top_left_btn)
    ImageView mTopLeftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreenment);
        ButterKnife.inject(this);
        addActivity(this);
    }

    protected void initViews() {
        super.initViews();
        mTopTitleView.setText("注册协议");
        mTopLeftBtn.setOnClickListener(this);
        setValue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;

            default:
                break;
        }

    }

    /**
     * 读取 raw 资源 rulejiaolian 中的 HTML 内容，并显示出来
     */
    private void setValue() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        try {

            InputStream in = getResources().openRawResource(R.raw.rulejiaolian);

            // The buffer is sized from available() and filled by a single read, then the stream is
            // closed before the bytes are used.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();

            // new String decodes the bytes with the platform default charset, UTF-8 on Android,
            // before the text is loaded as HTML.
            mWebView.loadDataWithBaseURL(null, new String(buffer), "text/html", "UTF-8", null);

        } catch (IOException e) {

            // If reading fails the web view is left empty and the exception is only printed.
            e.printStackTrace();

        }

    }
}
