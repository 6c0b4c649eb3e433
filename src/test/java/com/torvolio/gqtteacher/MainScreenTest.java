/*
 * Tests the main screen: the class list with pull-to-refresh and its empty view, leaving the bus
 * on destroy, the start-up update check, and the side menu with back presses. Every test here
 * calls logIn before building screens. Its static helpers are reused by other test classes.
 * openMain builds MainActivity and waits for rows or the empty text. open builds whatever an
 * activity just started, from its intent, and openRow taps a button in the first class row and
 * hands on to open.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.torvolio.gqtteacher.adapter.ClassAdapter;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.event.GQTTeacherAppBus;
import com.torvolio.gqtteacher.model.UserClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /** The coach's classes come from the server; pulling reloads them; none shows the empty view. */
    @Test
    public void mainScreenListsClassesReloadsOnPullAndShowsEmptyView() throws Exception {
        logIn();
        MainActivity main = openMain();
        View content = main.findViewById(R.id.frame_content);
        String shown = texts(content);
        // The assertion message is the whole shown text, so a failure reports what was actually
        // rendered.
        assertTrue(shown, shown.contains("高尔夫入门体验课") && shown.contains("06月01日 周六 09:00")
                && shown.contains("湘江高尔夫练习场") && shown.contains("3\n/10") && shown.contains("￥200/人"));

        // Emptying the coach's classes array in the store makes the next reload return no classes.
        store.coach(MOBILE).withArray("classes").removeAll();
        final PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.listview);
        pullDown(list);
        waitFor(() -> texts(content).contains("暂无课程"));
        assertFalse(texts(content).contains("高尔夫入门体验课"));
        ListView rows = list.getRefreshableView();
        // With no classes, the ListView holds only its headers and footers, so its count equals
        // their sum.
        assertEquals(rows.getHeaderViewsCount() + rows.getFooterViewsCount(), rows.getCount());

        // a class with no remain count shows no sign-ups
        UserClass open = new ObjectMapper().readValue(
                "{\"name\":\"新课\",\"start_date\":\"2030-06-01 09:00 6\",\"stock\":\"10\",\"remain\":\"\"}", UserClass.class);
        // Renders one row straight from a ClassAdapter over that single parsed class, with no
        // server round trip and no view to reuse.
        View row = new ClassAdapter(main, Collections.singletonList(open)).getView(0, null, rows);
        assertEquals("0", ((TextView) row.findViewById(R.id.apply_number)).getText().toString());
    }

    /** A closed main screen's class list leaves the bus, so update events no longer reach it. */
    @Test
    public void closedMainScreenLeavesBus() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getChildCount() > 0);
        // The fragment is taken from the content frame before destroy, while the fragment manager
        // still holds it.
        Fragment classes = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
        controller.pause().stop().destroy();
        // The test relies on unregister throwing for an object that is not registered; a fragment
        // still registered would be removed quietly and the assertion would fail.
        assertThrows(IllegalArgumentException.class, () -> GQTTeacherAppBus.main.unregister(classes));
    }

    /** The update check at start: the same version on the server brings no dialog, a newer one does. */
    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        logIn();
        openMain();
        // Exactly one completed task is awaited, taken here as the start-up update check of the
        // first openMain.
        final ThreadPoolExecutor checks = (ThreadPoolExecutor) MyApplication.getInstance().getExecutorService();
        waitFor(() -> checks.getCompletedTaskCount() == 1);
        // Idling the main looper runs whatever the finished check posted back, so a missing dialog
        // means none was posted rather than one still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising version_code to 2 makes the second openMain see a newer version; version_name
        // "1.1" shows up in the dialog message.
        store.appVersion().put("version_code", 2).put("version_name", "1.1");
        openMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本 1.1 已发布，是否下载更新？", shadowOf(dialog).getMessage().toString());
    }

    /** The menu button opens and closes the side menu; back closes an open menu, then twice ends every held screen. */
    @Test
    public void menuToggleAndBackTwiceExits() throws Exception {
        logIn();
        MainActivity main = openMain();
        SlidingMenu menu = main.getSlidingMenu();
        View menuButton = main.findViewById(R.id.frame_content).findViewById(R.id.top_left_btn);
        menuButton.performClick();
        assertTrue(menu.isMenuShowing());
        menuButton.performClick();
        assertFalse(menu.isMenuShowing());

        // Opening a class detail screen adds a second held screen, so the last back press can be
        // checked to end both.
        ClassDetailActivity other = openRow(main, R.id.btn_detail, ClassDetailActivity.class);

        // The menu is reopened so the first back press is spent closing it instead of arming the
        // exit.
        menuButton.performClick();
        main.onBackPressed();
        assertFalse(menu.isMenuShowing());
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The next press ends main together with the detail screen opened earlier.
        main.onBackPressed();
        assertTrue(main.isFinishing() && other.isFinishing());
    }

    /** The user's pull-to-refresh gesture: press, drag down, release. */
    static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from y 120 to 900 in steps of 20, which is 40 events, with each event time offset
        // by its y in milliseconds. That drags 800 pixels down from the press at y 100, with x
        // fixed at 100.
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** Builds the screen the given one has just started, from the intent it started it with. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity pops the intent from the shadow's queue, so each started screen
        // can be opened once; with none started it gives null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a button of the first class row and builds the screen it starts. */
    static <T extends Activity> T openRow(MainActivity main, int buttonId, Class<T> type) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
        // Child indices count header views, so the first class row sits at the header count; with
        // one header it is child 1.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(buttonId).performClick();
        return open(main, type);
    }

    /** The main screen with its class list loaded. */
    static MainActivity openMain() throws Exception {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
        // Ready when the list has more children than headers plus footers, so at least one class
        // row, or when a load with no classes shows the empty text.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() || texts(main.findViewById(R.id.frame_content)).contains("暂无课程"));
        return main;
    }
}
