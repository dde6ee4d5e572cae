/*
 * Launches the splash screen with the backend store in a chosen state and checks which screen it
 * starts next. A signed-out user or an unknown token leads to login, store status 1 leads to home,
 * and status 0 leads to the store application. The update tests publish a version in the store to
 * show that only one newer than the running app raises the update dialog.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.applybusiness.ApplyBusinessActivity;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.activity.login.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The launcher: version label, update check, then routing by login and store state.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {

    private String routeFromSplash() {
        ActivitySplash splash = launch(ActivitySplash.class);
        // Pins the running version to 1.0.0, the value the update tests compare published versions
        // against.
        assertEquals("V1.0.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void loggedOutOpensLogin() {
        assertEquals(ActivityLogin.class.getName(), routeFromSplash());
    }

    @Test
    public void approvedStoreOpensMain() {
        signedIn("13900000001", 1);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void noStoreOrOneUnderReviewOpensTheApplication() {
        signedIn("13900000002", 0);
        assertEquals(ApplyBusinessActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void unknownTokenIsLoggedOutToLogin() {
        // A token the backend store never issued.
        UserManager.getInstance().saveToken("Bearer stale");
        assertEquals(ActivityLogin.class.getName(), routeFromSplash());
        // Reaching login is not enough: the saved auth must also be cleared.
        assertFalse(UserManager.getInstance().isUserAuth());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        // Version 1.1.0, code 2, is newer than the 1.0.0 on the label, so the prompt must appear.
        backend.store.publishVersion("1.1.0", 2, false, "修复已知问题", new byte[]{'P', 'K', 3, 4});
        ActivitySplash splash = launch(ActivitySplash.class);
        // The update check answers asynchronously, so the dialog is waited for.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.1.0", shadowOf(prompt).getTitle().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the update still lets the splash go on to login. The install intent is then
        // taken from the application's queue and must be a view of the Android package MIME type.
        assertEquals(ActivityLogin.class.getName(), nextStarted(splash).getComponent().getClassName());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionIsNotOffered() {
        // The same version as the label, even with the flag set, raises no dialog, and routing
        // continues as usual.
        backend.store.publishVersion("1.0.0", 1, true, "当前版本", new byte[]{'P', 'K'});
        assertEquals(ActivityLogin.class.getName(), routeFromSplash());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
