/*
 * Robolectric tests of the login screen against ServerTest's stub server. They cover a
 * single-student login, a student picked from a dialog, refused logins, no network, a stopped
 * server, and the screen's links and back key. Success is checked by catching the next started
 * activity, building IndexActivity from that intent and reading the name it shows from the
 * application object.
 */
package com.telvetro.zhjxt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetro.zhjxt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    private LoginActivity login(String name, String password, boolean remember) {
        // Each call builds a fresh activity, so anything left from an earlier login in the same
        // test can only come through saved preferences or the application object.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_check_password)).setChecked(remember);
        // Returns right after the click; callers wait for the outcome themselves.
        activity.findViewById(R.id.bt_login_format).performClick();
        return activity;
    }

    private static void assertIndexShows(LoginActivity activity, String name) throws Exception {
        // The next activity starts only after the server replies, so it is polled first.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        // Building IndexActivity from the caught intent reads the name that login stored on the
        // application.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        assertEquals(name, ((TextView) index.findViewById(R.id.tv_user_name)).getText().toString());
    }

    private static SharedPreferences prefs(LoginActivity activity, String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void oneStudentLogsInAndIsRemembered() throws Exception {
        // These credentials get one student back, so login goes straight to the home screen.
        LoginActivity activity = login("zhangsan", "123456", true);
        assertIndexShows(activity, "张小明");
        // login_families keeps the student's name, head picture path and id after a successful
        // login.
        SharedPreferences families = prefs(activity, "login_families");
        assertEquals("张小明", families.getString("name", ""));
        assertEquals("head/t1.png", families.getString("url", ""));
        assertEquals("101", families.getString("id", ""));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = again.findViewById(R.id.et_login_password);
        // The fields are filled only after setup() returns, so the test waits for the password to
        // appear.
        waitFor(() -> password.getText().length() > 0);
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("123456", password.getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_check_password)).isChecked());

        ((CheckBox) again.findViewById(R.id.cb_check_password)).setChecked(false);
        // Logging in again with the box unchecked must leave zhjxt_families with an empty password
        // and keynum.
        again.findViewById(R.id.bt_login_format).performClick();
        assertIndexShows(again, "张小明");
        // The empty default cannot tell a removed key from an empty stored value, so the test
        // accepts either.
        assertEquals("", prefs(again, "zhjxt_families").getString("password", ""));
        assertEquals("", prefs(again, "zhjxt_families").getString("keynum", ""));
    }

    @Test
    public void severalStudentsAreOfferedAndTheTappedOneLogsIn() throws Exception {
        LoginActivity activity = login("lisi", "654321", false);
        // These credentials get several students back, shown as a list in a dialog that appears
        // after the reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_student___) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView students = dialog.findViewById(R.id.lv_student___);
        assertEquals(2, students.getAdapter().getCount());
        TextView row = (TextView) students.getAdapter().getView(1, null, students);
        // The row text pads a two-character name with four spaces between the characters.
        assertEquals("李    梅", row.getText().toString());

        // performItemClick(view, position, id) picks the second student as a user tap would.
        students.performItemClick(row, 1, 1);
        assertIndexShows(activity, "李梅#6");
        SharedPreferences families = prefs(activity, "login_families");
        // The picked student's id is stored.
        assertEquals("202", families.getString("id", ""));
        assertEquals("1", families.getString("isitem", ""));
        // Remember was unchecked, so no password is kept.
        assertEquals("", prefs(activity, "zhjxt_families").getString("password", ""));
    }

    @Test
    public void refusedLoginsToastTheReason() throws Exception {
        // A wrong password, an unknown user and an empty password each end in their own toast.
        login("zhangsan", "wrong", false);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login("nobody", "123456", false);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        login("zhangsan", "", false);
        waitFor(() -> "用户名或密码为空!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noNetworkAndServerDownAreToasted() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A null active network makes ConnectionUtil report no network; the toast is checked
        // without waiting, and no activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity activity = login("zhangsan", "123456", false);
        assertEquals("当前无网络连接，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network back and the stub server stopped, the request fails and the timeout
        // toast is expected.
        server.stop();
        login("zhangsan", "123456", false);
        waitFor(() -> "连接超时!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linksOpenNewsAndForgottenPasswordAndBackAsksAgain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The two news links open NewsDataActivity with type "0" and "1".
        activity.findViewById(R.id.ll_top).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDataActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("0", news.getStringExtra("type"));
        activity.findViewById(R.id.ll_word).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        // The bottom link opens the forgotten-password screen, and that screen's back button
        // finishes it.
        activity.findViewById(R.id.ll_bottom).performClick();
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class, forget).setup().get();
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());

        // One back press only shows the press-again toast; the KeyEvent arguments are down time,
        // event time, action, key code and repeat count.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(1000, 1000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertEquals("再按一次就返回桌面了", ShadowToast.getTextOfLatestToast());
    }
}
