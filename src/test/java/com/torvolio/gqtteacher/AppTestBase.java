/*
 * Base for the app's Robolectric tests. Before each test it starts StubServer on port 18080 and
 * keeps its Store, so tests can read and edit the server's data. It also nulls three static fields
 * by reflection, so UserServiceImpl, DatabaseHelper and ProgressBarUtils are built again against
 * the new Application. Helpers log the seed coach in through ApiServices, fill text fields, pump
 * the main looper until a condition holds, and gather visible text for assertions.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.LoginCallBack;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.DatabaseHelper;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh app (MyApplication from the manifest) and the stand-in server in its seed
 * state; the app's singletons, which outlive one test's Application, start anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The seed coach's login: logIn and the login screens use it, and store.coach(MOBILE) finds
     * that coach's data.
     */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "abc123";

    protected Store store;

    @Before
    public void startServer() throws Exception {
        store = StubServer.start(18080);
        reset(UserServiceImpl.class, "service");
        reset(DatabaseHelper.class, "helper");
        reset(ProgressBarUtils.class, "mDialog");
    }

    /**
     * The field must exist under exactly this name, or getDeclaredField throws
     * NoSuchFieldException and every test fails in setup.
     */
    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logs the seed coach in through the app's own service and keeps the user, as LoginActivity does. */
    protected static UserServiceImpl logIn() throws Exception {
        // A one-element array lets the anonymous callback pass its result out, since a captured
        // local must be effectively final.
        final LoginUserType[] answer = new LoginUserType[1];
        ApiServices.getsUserService().login(MOBILE, PASSWORD, new LoginCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType data, Response response) {
                answer[0] = data;
            }

            @Override
            public void failure(RetrofitError error) {
                // Rethrowing makes a failed login surface as the server's error while waitFor
                // idles the looper, instead of as a plain timeout.
                throw error;
            }
        });
        waitFor(() -> answer[0] != null);
        UserServiceImpl users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        // Tests that open screens directly, without the login screen, rely on this stored user.
        users.setCurrentUser(answer[0].getUser());
        return users;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds: Retrofit answers on it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with a 25 ms sleep give about five seconds. The sleep gives the HTTP call
        // time to finish, and the next idle runs the callback that was posted to the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** All texts shown under a view, one string. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible is skipped together with all of its children, so texts
        // reports only what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, which includes EditText and Button, adds its text plus a newline; that
        // newline is why tests match strings such as "长沙\n…". Other views that are not groups add
        // nothing.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
