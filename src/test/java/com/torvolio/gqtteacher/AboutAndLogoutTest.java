/*
 * Drives the main screen's side menu. openMainScreen logs in through the real login screen with
 * the remember box ticked, then loads the main screen. Each test then clicks one menu item and
 * checks which activity the main screen starts. The logout test also reads the UserServiceImpl
 * singleton, which AppTestBase clears before every test, to see that the current user is dropped
 * while the account remains filled in.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torvolio.gqtteacher.services.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutAndLogoutTest extends AppTestBase {

    /** "关于我们" in the side menu opens the about screen. */
    @Test
    public void menuOpensAboutUs() throws Exception {
        MainActivity main = openMainScreen();
        main.findViewById(R.id.menu_item_about_us).performClick();

        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // return the next intent or null.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, started).setup().get();
        String shown = texts(about.getWindow().getDecorView());
        // The whole decor view is searched, so the title and version text may sit anywhere on the
        // screen.
        assertTrue(shown, shown.contains("关于我们") && shown.contains("版本 1.0"));
    }

    /** "退出登录" closes the main screen and opens login, which keeps the account but no longer the password. */
    @Test
    public void menuLogsOutAndForgetsPassword() throws Exception {
        UserServiceImpl users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        MainActivity main = openMainScreen();
        // The password is stored only because openMainScreen ticked login_keep_pass, so the empty
        // field checked below comes from logging out, not from it never being saved.
        assertEquals(PASSWORD, users.getPassword());
        main.findViewById(R.id.menu_item_logout).performClick();

        assertNull(users.getCurrentUser());
        assertTrue(main.isFinishing());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertEquals(MOBILE, ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_pass)).getText().toString());
        // Idling lets any work the new login screen posts run; no started activity then shows it
        // does not log in again by itself, unlike the remembered case in LoginRulesTest.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Logs in on the login screen with "remember" on and waits until the main screen has loaded. */
    private MainActivity openMainScreen() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_account, MOBILE);
        type(login, R.id.login_pass, PASSWORD);
        login.findViewById(R.id.login_keep_pass).performClick();
        login.findViewById(R.id.login_submit).performClick();
        // The login reply is handled on the main looper, so waitFor idles it until an intent is
        // queued; peeking leaves that intent for the next step.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Waits until the latest dialog is no longer showing, so the screen has finished loading
        // before the caller clicks anything.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }
}
