// Stand-in for the SlidingMenu library's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (the
// variant with setBackgroundImage and setAboveCanvasTransformer), written from the app's callers.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: 菜单视图在内容视图之后; 打开时内容右移, 只留 behind offset 宽的内容在屏幕上
 */
public class SlidingMenu extends ViewGroup {

    /** 菜单关闭时只有从内容左边缘划动才打开菜单 */
    public static final int TOUCHMODE_MARGIN = 0;

    /**
     * 绘制菜单或内容之前变换画布, percentOpen 为 0(关闭) 到 1(打开)
     */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final int mMarginWidth;
    private final int mTouchSlop;
    private final Paint mFadePaint = new Paint();
    private boolean mMenuShowing;
    private int mBehindOffset;
    private Drawable mShadowDrawable;
    private boolean mFadeEnabled;
    private float mFadeDegree;
    private float mBehindScrollScale;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private Drawable mBackgroundImage;
    private CanvasTransformer mBehindCanvasTransformer;
    private CanvasTransformer mAboveCanvasTransformer;
    private boolean mTracking;
    private float mDownX;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        addView(mBehind);
        addView(mAbove);
        mMarginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFadePaint.setColor(Color.BLACK);
    }

    /** 放入内容视图 */
    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view);
    }

    /** 放入菜单视图 */
    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view);
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        mShadowDrawable = shadowDrawable;
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getContext().getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        mFadeEnabled = fadeEnabled;
    }

    public void setBehindScrollScale(float behindScrollScale) {
        mBehindScrollScale = behindScrollScale;
    }

    public void setFadeDegree(float fadeDegree) {
        mFadeDegree = fadeDegree;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        mTouchModeAbove = touchModeAbove;
    }

    public void setBackgroundImage(int resId) {
        mBackgroundImage = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        mBehindCanvasTransformer = transformer;
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        mAboveCanvasTransformer = transformer;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    /** 打开或关闭菜单 */
    public void toggle() {
        mMenuShowing = !mMenuShowing;
        mBehind.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
        requestLayout();
        invalidate();
    }

    /**
     * This gives only 0 or 1, so the menu opens or shuts in one jump, while the library slides it
     * and passes the fractions in between to the canvas transformers.
     */
    private float getPercentOpen() {
        return mMenuShowing ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        mBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset),
                MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int menuWidth = Math.max(0, width - mBehindOffset);
        int aboveLeft = (int) (menuWidth * getPercentOpen());
        mAbove.layout(aboveLeft, 0, aboveLeft + width, height);
        // 菜单随内容移动, 移动的距离按 behindScrollScale 缩小
        int behindLeft = (int) ((aboveLeft - menuWidth) * mBehindScrollScale);
        mBehind.layout(behindLeft, 0, behindLeft + menuWidth, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBackgroundImage != null) {
            mBackgroundImage.setBounds(0, 0, getWidth(), getHeight());
            mBackgroundImage.draw(canvas);
        }
        float percentOpen = getPercentOpen();
        long drawingTime = getDrawingTime();
        if (mBehind.getVisibility() == View.VISIBLE) {
            drawTransformed(canvas, mBehind, mBehindCanvasTransformer, percentOpen, drawingTime);
            if (mFadeEnabled) {
                // The menu is visible only while percentOpen is 1, so this alpha is always 0 and
                // the fade never shows in this stub, unlike the library, which darkens the menu as
                // it slides.
                mFadePaint.setAlpha((int) (mFadeDegree * 255 * (1 - percentOpen)));
                canvas.drawRect(mBehind.getLeft(), 0, mBehind.getRight(), getHeight(), mFadePaint);
            }
        }
        if (mShadowDrawable != null) {
            int left = mAbove.getLeft();
            mShadowDrawable.setBounds(left - mShadowDrawable.getIntrinsicWidth(), 0, left, getHeight());
            mShadowDrawable.draw(canvas);
        }
        drawTransformed(canvas, mAbove, mAboveCanvasTransformer, percentOpen, drawingTime);
    }

    /** 在子视图自己的坐标里变换画布后画出它 */
    private void drawTransformed(Canvas canvas, View child, CanvasTransformer transformer,
            float percentOpen, long drawingTime) {
        int save = canvas.save();
        if (transformer != null) {
            canvas.translate(child.getLeft(), child.getTop());
            transformer.transformCanvas(canvas, percentOpen);
            canvas.translate(-child.getLeft(), -child.getTop());
        }
        drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
    }

    /**
     * 菜单打开时点一下内容就关闭菜单; 关闭时从左边缘向右划动打开菜单
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = ev.getX();
            mTracking = mMenuShowing ? mDownX >= mAbove.getLeft()
                    : mTouchModeAbove == TOUCHMODE_MARGIN && mDownX <= mMarginWidth;
            return mMenuShowing && mTracking;
        case MotionEvent.ACTION_MOVE:
            return openBySwipe(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTracking) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            openBySwipe(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mMenuShowing) {
            mTracking = false;
            toggle();
        }
        return true;
    }

    /**
     * A swipe past the touch slop toggles the menu in one step; in the library the content instead
     * follows the finger and then settles open or shut.
     */
    private boolean openBySwipe(MotionEvent ev) {
        if (mTracking && !mMenuShowing && ev.getX() - mDownX > mTouchSlop) {
            mTracking = false;
            toggle();
            return true;
        }
        return false;
    }
}
