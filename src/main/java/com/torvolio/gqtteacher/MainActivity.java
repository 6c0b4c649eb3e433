/*
 * Hosts the main screen: a MenuFragment sits behind a sliding menu and a MainFragment in front,
 * and both are scaled as the menu opens. onCreate stores the instance and screen width in statics,
 * builds the layout, registers with the application's activity manager and starts an update check.
 * Pressing back closes an open menu. Otherwise the app exits only on a second press within two
 * seconds, tracked by isExitApp and reset by a delayed handler message. onResume and onPause keep
 * isForeground and Umeng session timing in step.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.fragment.MainFragment;
import com.torvolio.gqtteacher.fragment.MenuFragment;
import com.torvolio.gqtteacher.utils.ToastUtil;
import com.torvolio.gqtteacher.utils.UpdateManager;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends SlidingFragmentActivity {

    private boolean isExitApp = false;
    private MenuFragment mMenuFragment;
    private SlidingMenu mSlidingMenu;
    /**
     * Set on each onCreate and never cleared here, so getInstance returns the most recently
     * created instance, or null before the first one.
     */
    private static MainActivity sInstance;
    public static boolean isForeground = false;
    /**
     * Display width in pixels, filled by onCreate. It stays 0 until the first MainActivity is
     * created.
     */
    public static int sScreenWidth;

    @SuppressLint("HandlerLeak")
    private Handler mHandler  = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0 :
                isExitApp = false;
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        mSlidingMenu = getSlidingMenu();
        getScreenWidth();
        initLayout();
        MyApplication.getInstance().getActivityManager().push(this);
        new UpdateManager(this).checkUpdate(true);
    }

    private void getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        sScreenWidth = dm.widthPixels;
    }

    @SuppressLint("Recycle")
    private void initLayout() {
        setBehindContentView(R.layout.frame_menu_layout);
        mMenuFragment = new MenuFragment();
        // Allowing state loss lets this commit go through even after state has been saved, at the
        // cost of the change possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_menu, mMenuFragment).commitAllowingStateLoss();

        setContentView(R.layout.frame_content_layout);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new MainFragment())
                .commitAllowingStateLoss();

        mSlidingMenu.setShadowDrawable(null);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeEnabled(false);
        mSlidingMenu.setBehindScrollScale(0.25f);
        mSlidingMenu.setFadeDegree(0.25f);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setBackgroundImage(R.drawable.icon_main_bg);
        mSlidingMenu.setBehindCanvasTransformer(new CanvasTransformer() {

            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // Scales the menu from 0.75 when closed up to 1.0 when fully open. At half open,
                // 0.5 * 0.25 + 0.75 gives 0.875. The pivot sits half a width to the left of the
                // canvas.
                float scale = (float) (percentOpen * 0.25 + 0.75);
                canvas.scale(scale, scale, -canvas.getWidth() / 2, canvas.getHeight() / 2);
            }
        });
        mSlidingMenu.setAboveCanvasTransformer(new CanvasTransformer() {

            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // Shrinks the content from 1.0 when closed to 0.75 when fully open. At half open
                // it is 0.875. The pivot is the left edge at mid-height.
                float scale = (float) (1 - percentOpen * 0.25);
                canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.isForeground = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainActivity.isForeground = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.toggle();
        } else {
            // Exit only on a second back press within two seconds
            if (!isExitApp) {
                ToastUtil.show(R.string.exit_app_message, true);
                isExitApp = true;
                // Clearing any pending message first means an earlier timer cannot end the new
                // window early. For example, with a press at time 0, the flag holds until the
                // message fires at 2000 ms.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // A second press inside the window hands exit to the application object.
                MyApplication.getInstance().exit(this);
            }
        }
    }

    public static MainActivity getInstance() {
        return sInstance;
    }

}
