/*
 * Robolectric tests of the launch path and the login screen, both of which read and write the
 * "loginInfo" preferences. splashThenNext launches the welcome screen, advances the main looper
 * three seconds, polls for a started activity and follows it, so a test can see which screen the
 * splash chose from the stored autoLogin, user and password. The login tests fill the user and
 * password fields and press submit, then check toasts, finishing and the stored profile.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lange.torvanex.R;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.WelcomeActivity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The start from the launcher, and logging in. */
public class StartAndLoginTest extends AppTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0);
    }

    private static Activity splashThenNext() {
        // Advancing three seconds runs the welcome screen's timed work. The next started activity
        // is then polled for, since a login request can finish later.
        Host.launch(WelcomeActivity.class);
        idleMainLooper(3, TimeUnit.SECONDS);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.follow();
    }

    @Test
    public void splashOpensMainWithoutAutoLoginAndLoginWhenNothingIsStored() {
        // With nothing stored, the splash opens Main. With only autoLogin set and no user stored,
        // it opens Login.
        assertTrue(splashThenNext() instanceof MainActivity);
        prefs().edit().putBoolean("autoLogin", true).commit();
        assertTrue(splashThenNext() instanceof LoginActivity);
    }

    @Test
    public void splashLogsInSilentlyWithTheStoredUser() {
        // Stored credentials let the splash log in quietly. It saves the corp code C1001 and a
        // 32-character token.
        prefs().edit().putBoolean("autoLogin", true).putString("userCode", "hengda").putString("password", "123456").commit();
        assertTrue(splashThenNext() instanceof MainActivity);
        assertEquals("C1001", prefs().getString("corpCode", ""));
        assertEquals(32, prefs().getString("token", "").length());
    }

    @Test
    public void splashWhoseAutoLoginCannotLogInOpensLogin() {
        prefs().edit().putBoolean("autoLogin", true).putString("userCode", "hengda").putString("password", "123456").commit();
        // Both an unreachable network and a wrong stored password send the splash to Login.
        Host.network(false);
        assertTrue(splashThenNext() instanceof LoginActivity);
        Host.network(true);
        prefs().edit().putString("password", "654321").commit();
        assertTrue(splashThenNext() instanceof LoginActivity);
    }

    private static void login(LoginActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.etNumber)).setText(user);
        ((EditText) a.findViewById(R.id.etPwd)).setText(password);
        a.findViewById(R.id.subBtn).performClick();
    }

    @Test
    public void loginStoresTheProfileAndOpensMain() {
        LoginActivity a = Host.launch(LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.cb_islogin)).setChecked(true);
        assertTrue(prefs().getBoolean("autoLogin", false));
        login(a, "lina", "123456");
        Wait.until(a::isFinishing);
        assertTrue(Host.follow() instanceof MainActivity);
        assertEquals("李娜", prefs().getString("userName", ""));
        assertEquals("2", prefs().getString("corp_type", ""));
        assertTrue(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity a = Host.launch(LoginActivity.class);
        login(a, "lina", "654321");
        Wait.until(() -> "用户名或密码错误".equals(toast()));
        // A failed login leaves the screen open and stores no token.
        assertTrue(!a.isFinishing() && prefs().getString("token", "").isEmpty());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        LoginActivity a = Host.launch(LoginActivity.class);
        // A user of a single space counts as empty, and so does an empty password. Each is refused
        // with a toast, and no dialog is ever shown.
        login(a, " ", "123456");
        assertEquals("用户名不能为空", toast());
        login(a, "lina", "");
        assertEquals("密码不能为空", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
