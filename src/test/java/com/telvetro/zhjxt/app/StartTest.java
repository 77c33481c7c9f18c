package com.telvetro.zhjxt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.telvetro.zhjxt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher opens in Robolectric against the stub school server. */
public class StartTest extends ServerTest {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telvetro.zhjxt.app");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        for (int id : new int[] {R.id.et_login_name, R.id.et_login_password, R.id.cb_check_password, R.id.bt_login_format}) {
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE && login.findViewById(id).isShown());
        }
    }
}
