/*
 * Tests the password flows against the store's coach record. They cover recovery with the SMS code
 * on PsdBackActivity and the change from the main screen's menu on PsdUpdateActivity. They also
 * cover the form rules that keep a change from being sent, and the server refusing a wrong old
 * password. Each test reads the password back from store.coach(MOBILE); the change tests also
 * check the UserServiceImpl that logIn returns.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torvolio.gqtteacher.services.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTestBase {

    /** With the code sent by SMS the coach sets a new password, which the server then holds. */
    @Test
    public void findPasswordSetsNewPassword() throws Exception {
        final PsdBackActivity back = Robolectric.setupActivity(PsdBackActivity.class);
        // The next button starts disabled and becomes enabled only once the code request has been
        // answered.
        assertFalse(back.findViewById(R.id.btn_next).isEnabled());
        type(back, R.id.find_psd_phone_edit, MOBILE);
        back.findViewById(R.id.btn_submmit).performClick();
        waitFor(() -> back.findViewById(R.id.btn_next).isEnabled());
        // store.sentCode gives the code the store issued for that number, so the test types
        // exactly the code the server accepts.
        type(back, R.id.validator_code, store.sentCode(MOBILE));
        type(back, R.id.reset_psd_new, "newpass1");
        back.findViewById(R.id.btn_next).performClick();
        // The success toast is the signal that the asynchronous reset finished; waiting on it
        // keeps the store check from racing the request.
        waitFor(() -> "找回密码成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("newpass1", store.coach(MOBILE).path("password").asText());
        // Advancing the main looper by a second runs work the screen delays after success, so
        // isFinishing and the result code are read only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
    }

    /** The changed password goes to the server, the coach is logged out and sent to login, main closed. */
    @Test
    public void changePasswordReturnsToLogin() throws Exception {
        final UserServiceImpl users = logIn();
        // The password is saved in the user service first, so the later check can see the logout
        // clear it to "".
        users.savePassword(PASSWORD);
        MainActivity main = MainScreenTest.openMain();
        main.findViewById(R.id.menu_item_psd).performClick();
        final PsdUpdateActivity update = MainScreenTest.open(main, PsdUpdateActivity.class);
        type(update, R.id.login_old_pass, PASSWORD);
        type(update, R.id.login_new_pass, "newpass1");
        type(update, R.id.login_new_pass_confirm, "newpass1");
        update.findViewById(R.id.btn_submmit).performClick();
        // A null current user marks the logout that follows a successful change.
        waitFor(() -> users.getCurrentUser() == null);

        assertEquals("newpass1", store.coach(MOBILE).path("password").asText());
        assertEquals("", users.getPassword());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only after the looper advances has the login screen been started; checking main as well
        // shows the whole stack closes, not just the form.
        Intent started = shadowOf(update).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(update.isFinishing());
        assertTrue(main.isFinishing());
    }

    /** PsdUpdate's rules (required, 6-16 letters or digits, confirmation equal) stop the request. */
    @Test
    public void psdUpdateRulesKeepRequestBack() throws Exception {
        logIn();
        PsdUpdateActivity update = Robolectric.setupActivity(PsdUpdateActivity.class);
        // Each row is old, new, confirm. In order they break: empty old, old too short (3
        // letters), new too short (4), new with an underscore, empty confirmation, confirmation
        // differing.
        String[][] cases = {
                {"", "newpass1", "newpass1"},
                {"abc", "newpass1", "newpass1"},
                {PASSWORD, "new1", "new1"},
                {PASSWORD, "new_pass1", "new_pass1"},
                {PASSWORD, "newpass1", ""},
                {PASSWORD, "newpass1", "newpass2"},
        };
        for (String[] c : cases) {
            type(update, R.id.login_old_pass, c[0]);
            type(update, R.id.login_new_pass, c[1]);
            type(update, R.id.login_new_pass_confirm, c[2]);
            update.findViewById(R.id.btn_submmit).performClick();
            // a request would disable the button until the server answers
            assertTrue(String.join("/", c), update.findViewById(R.id.btn_submmit).isEnabled());
        }
        // The store still holding the original password confirms that no case reached the server.
        assertEquals(PASSWORD, store.coach(MOBILE).path("password").asText());
    }

    /** A wrong old password is refused by the server: its message shows and the coach stays logged in. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        UserServiceImpl users = logIn();
        PsdUpdateActivity update = Robolectric.setupActivity(PsdUpdateActivity.class);
        type(update, R.id.login_old_pass, "wrong99");
        type(update, R.id.login_new_pass, "newpass1");
        type(update, R.id.login_new_pass_confirm, "newpass1");
        update.findViewById(R.id.btn_submmit).performClick();
        // Any toast ends the wait; the next assertion checks that it is the server's refusal text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, store.coach(MOBILE).path("password").asText());
        assertTrue(users.getCurrentUser() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No screen started after a second confirms that the refusal neither logs out nor leads to
        // login.
        assertNull(shadowOf(update).getNextStartedActivity());
    }
}
