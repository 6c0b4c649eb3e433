/*
 * A centred loading dialog built from the progress_view layout, styled with CustomProgressDialog
 * unless another theme is given, whose message replaces the layout's text when it is not empty.
 */
package com.torvolio.gqtteacher.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.torvolio.gqtteacher.R;

/**
 * 自定义加载进度条，依赖于style里面的样式。
 */
public class CustomerProgressBar extends Dialog {

    public CustomerProgressBar(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog, strMessage);
    }

    public CustomerProgressBar(Context context, int theme, String strMessage) {
        super(context, theme);
        this.setContentView(R.layout.progress_view);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // An empty message keeps the layout's loading text.
        if (!TextUtils.isEmpty(strMessage)) {
            ((TextView) findViewById(R.id.progress_message)).setText(strMessage);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing window focus dismisses the dialog, so it closes as soon as another window takes
        // focus.
        if (!hasFocus) {
            dismiss();
        }
    }
}
