// Stand-in for the material design library's com.gc.materialdesign.views.ButtonRectangle:
// a plain Button with its text, enabled state and click, usable from XML layouts.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 矩形按钮
 */
public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
