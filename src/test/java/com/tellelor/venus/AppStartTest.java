/*
 * Robolectric tests of app start. They check the manifest's application class and its setup, and
 * the launch intent resolving to XHMain3Activty. They check that the first-run consent dialogs
 * hold back AppInitService until both are accepted, and that two refusals finish the activity.
 * They also cover the launcher's tabs, logged out and signed in as an organisation account, and
 * the two older main activities. AppTest's setup logs out before each test, and agreePolicies must
 * run before launch whenever a test needs the screen without consent dialogs.
 */
package com.tellelor.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellelor.venus.base.XHApp;
import com.tellelor.venus.mvp.XHMain2Activty;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.XHMainActivty;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.tellelor.venus.mvp.fragment.MainFragment;
import com.tellelor.venus.mvp.fragment.OrganizationsMainFragment;
import com.tellelor.venus.service.AppInitService;
import com.tellelor.venus.utils.GuideSPUtils;
import com.xh.basic_core.helper.CoreInit;
import com.xh.basic_utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    /**
     * Resolves the launch intent from the manifest, as the home screen would, and checks that it
     * targets XHMain3Activty. It then opens the activity with that intent, so the activity gets
     * the same action and categories as a real start.
     */
    private static XHMain3Activty launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(XHMain3Activty.class.getName(), launch.getComponent().getClassName());
        return open(XHMain3Activty.class, launch);
    }

    @Test
    public void appStartsFromItsManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XHApp);
        // The same instance means XHApp handed itself to the utility library while it was created.
        assertEquals(app, Utils.getAppContext());
        // CoreInitTask ran: a 401 sends the user to the login screen
        assertNotNull(CoreInit.getInstance().getOnGoLoginCallback());
    }

    @Test
    public void firstStartAsksForConsentThenStartsTheSdks() throws Exception {
        XHMain3Activty activity = launch();
        // getNextStartedService removes what it returns, so null here means no service was started
        // before consent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        click(activity, R.id.dialog_privacy_policy_tv_yes);
        // the children's policy follows, then the SDKs start
        click(activity, R.id.dialog_privacy_policy_tv_yes);
        // After both policies are accepted, no consent button is left in the activity's views.
        assertNull(activity.findViewById(R.id.dialog_privacy_policy_tv_yes));
        // This is the first service started since the check above, so it must be AppInitService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppInitService.class.getName(), service.getComponent().getClassName());
        // started with startForegroundService, the service puts itself in the foreground
        AppInitService init = Robolectric.buildService(AppInitService.class, service).create().get();
        // Creating the service with the captured intent runs its onCreate. The shadow records the
        // notification passed to startForeground.
        assertNotNull(shadowOf(init).getLastForegroundNotification());
        // The accepted answers are stored in GuideSPUtils, and the second launch below reads them.
        assertTrue(GuideSPUtils.getInstance().isPrivacyPolicyShown());
        assertTrue(GuideSPUtils.getInstance().isChilrenPolicyShown());

        // the next start asks nothing
        XHMain3Activty again = launch();
        // The launch in the same test sees the stored answers, so no consent dialog is shown.
        assertNull(again.findViewById(R.id.dialog_privacy_policy_tv_yes));
    }

    @Test
    public void decliningTwiceExits() throws Exception {
        XHMain3Activty activity = launch();
        click(activity, R.id.dialog_privacy_policy_tv_no);
        // a second chance
        assertNotNull(activity.findViewById(R.id.dialog_privacy_policy_tv_no));
        // After one refusal the activity keeps running.
        assertFalse(activity.isFinishing());
        click(activity, R.id.dialog_privacy_policy_tv_no);
        // The second refusal finishes the activity and stores nothing, so the next start would ask
        // again.
        assertTrue(activity.isFinishing());
        assertFalse(GuideSPUtils.getInstance().isPrivacyPolicyShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void launcherShowsFourTabsAndStudyNeedsLogin() throws Exception {
        // Stored consent first, so no dialog covers the tab bar.
        agreePolicies();
        XHMain3Activty activity = launch();
        // Waits on the last label, since the tabs may appear only after posted work runs.
        waitUntil(() -> text(decor(activity), "我的") != null);
        for (String tab : new String[]{"首页", "课程", "学习", "我的"}) {
            assertNotNull(tab, text(decor(activity), tab));
        }
        // Both fragments are looked up by their class name as tag. A missing one would make
        // isVisible throw a NullPointerException instead of failing the assertion.
        assertTrue(fragment(activity, MainFragment.class).isVisible());
        assertFalse(fragment(activity, OrganizationsMainFragment.class).isVisible());

        // The user is logged out here, so tapping this tab must start LoginAuthActivtiy rather
        // than switch tabs.
        tab(activity, "学习");
        next(LoginAuthActivtiy.class);
    }

    @Test
    public void organisationUserGetsTheOrganisationPage() throws Exception {
        agreePolicies();
        // Signs in through the backend with a seeded account before launching, so the launcher
        // decides its page from the stored user.
        signIn("13800000003", "123456");
        XHMain3Activty activity = launch();
        waitUntil(() -> fragment(activity, OrganizationsMainFragment.class).isVisible());
        assertFalse(fragment(activity, MainFragment.class).isVisible());
        // No "课程" label means the course tab is not shown to this user.
        assertNull(text(decor(activity), "课程"));
    }

    @Test
    public void olderShellsOpen() throws Exception {
        agreePolicies();
        // Both activities are opened with no intent, and each must show the "我的" and "课程" labels.
        for (Class<? extends FragmentActivity> shell : new Class[]{XHMainActivty.class, XHMain2Activty.class}) {
            Activity activity = open(shell);
            waitUntil(() -> text(decor(activity), "我的") != null);
            assertNotNull(text(decor(activity), "课程"));
        }
    }

    /**
     * Finds the fragment tagged with the type's fully qualified name, or null.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }
}
