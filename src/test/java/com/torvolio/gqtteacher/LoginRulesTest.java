package com.torvolio.gqtteacher;

import android.content.Intent;
import android.widget.EditText;

import com.torvolio.gqtteacher.services.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginRulesTest extends AppTestBase {

    /** A remembered account and password log in by themselves when the login screen opens. */
    @Test
    public void rememberedAccountLogsInOnOpening() throws Exception {
        UserServiceImpl users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        users.saveRememberStatus(true);
        users.saveAccount(MOBILE);
        users.savePassword(PASSWORD);

        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("王建国", users.getCurrentUser().getCoach().getMerchant().getName());
    }

    /** A wrong password shows the server's message and stays on the login screen. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.login_pass)).setText("wrong99");
        login.findViewById(R.id.login_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The Validator's mobile and password rules on the login screen: the first broken rule is shown. */
    @Test
    public void mobileAndPasswordPatterns() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        String[][] cases = {
                // account, password, account error, password error
                {"", PASSWORD, "不能为空", null},
                {"12800138000", PASSWORD, "请输入正确的手机号码", null},
                {"1380013800", PASSWORD, "请输入正确的手机号码", null},
                {MOBILE, "", null, "不能为空"},
                {MOBILE, "abc12", null, "密码为6-16位字母或数字"},
                {MOBILE, "abc_123", null, "密码为6-16位字母或数字"},
                {"15912345678", "Abcdefgh12345678", null, null},
        };
        EditText account = (EditText) login.findViewById(R.id.login_account);
        EditText password = (EditText) login.findViewById(R.id.login_pass);
        for (String[] c : cases) {
            account.setError(null);
            password.setError(null);
            account.setText(c[0]);
            password.setText(c[1]);
            login.findViewById(R.id.login_submit).performClick();
            String which = c[0] + "/" + c[1];
            assertEquals(which, c[2], account.getError() == null ? null : account.getError().toString());
            assertEquals(which, c[3], password.getError() == null ? null : password.getError().toString());
        }
        // the last pair passed every rule, so it went to the server, which knows no such coach
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
