/*
 * Drives the login screen through Robolectric. It fills the account and password fields with the
 * shared test coach's credentials and submits, then checks that the started screen is
 * MainActivity. It then builds that screen from the same intent and reads all text under its menu
 * frame.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /** The coach logs in and the main screen's menu shows the merchant's name and phone. */
    @Test
    public void loginOpensMainScreenWithMerchantInMenu() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.login_pass)).setText(PASSWORD);
        login.findViewById(R.id.login_submit).performClick();
        // Login answers asynchronously, so the wait peeks until an intent appears; peeking leaves
        // it queued for the get that follows.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        String menu = texts(main.findViewById(R.id.frame_menu));
        assertTrue(menu, menu.contains("王建国") && menu.contains(MOBILE));
    }
}
