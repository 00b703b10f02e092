package com.tellelor.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tellelor.venus.base.XHApp;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.xh.basic_core.helper.CoreInit;
import com.xh.basic_utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {

    @Test
    public void appStartsFromItsManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XHApp);
        assertEquals(app, Utils.getAppContext());
        // CoreInitTask ran: a 401 can send the user to the login screen
        assertNotNull(CoreInit.getInstance().getOnGoLoginCallback());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(XHMain3Activty.class.getName(), launch.getComponent().getClassName());
        try (ActivityController<XHMain3Activty> c = Robolectric.buildActivity(XHMain3Activty.class, launch).setup()) {
            Activity activity = c.get();
            waitUntil(() -> activity.findViewById(R.id.tablayout) != null);
        }
    }
}
