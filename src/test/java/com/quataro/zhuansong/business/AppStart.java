/*
 * Runs the app start once and reports it instead of asserting anything, so it fails only if a step
 * throws. start brings up the backend, optionally signs a merchant in, and builds the splash
 * screen. It then waits for the screen the splash routes to and opens it. signInMerchant prepares
 * session, permissions and location. settle advances the main looper in small steps while
 * background threads work. printTexts and screenshot report the final screen on standard output
 * and as a PNG.
 */
package com.quataro.zhuansong.business;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.login.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import backend.Store;

/**
 * The start: runs the app under Robolectric against the backend stand-in, as a device would start
 * it (the manifest's application, then the launcher), follows its routing, then prints the screen
 * reached with its visible texts and writes target/app-start.png.
 * mvn -q test -Dtest=AppStart                      logged out: the login screen
 * mvn -q test -Dtest=AppStart -Dstart.signedIn=true a merchant with an approved store: the home map
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first so the app's earliest requests reach it, and stopped in finally even when
        // a step throws.
        Backend backend = Backend.start();
        try {
            // Boolean.getBoolean reads the system property, so without -Dstart.signedIn=true the
            // app starts logged out.
            if (Boolean.getBoolean("start.signedIn")) {
                signInMerchant(backend.store);
            }
            Activity screen = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Intent next = null;
            // Polls every 50 ms of settling, for up to 15 s, until the splash starts another
            // activity. If it never does, next stays null and the splash itself is reported.
            for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; settle(50)) {
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next != null) {
                // The class comes from the intent's component name, and the intent is passed on so
                // its extras reach the screen.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                // Gives the reached screen 3 s to load its data before the report.
                settle(3000);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            System.out.println("Screenshot: " + screenshot(screen, new File("target/app-start.png")));
        } finally {
            backend.stop();
        }
    }

    /**
     * A merchant whose store is approved, signed in, with the device's location permissions and a
     * location fix near the store.
     */
    private static void signInMerchant(Store store) {
        // Store status 1 gives the user an approved store, and the shop fields fill what the home
        // screen shows.
        Store.User user = store.addUser("13800138000", "abc12345");
        Store.Shop shop = store.setStore(user, 1);
        shop.name = "楚河汉街店";
        shop.contacts_name = "张三";
        shop.contacts_phone = "13800138000";
        shop.address_name = "楚河汉街";
        shop.address_station = "1栋101";
        shop.address_detail = "湖北省武汉市武昌区楚河汉街";
        shop.district = "420106";
        shop.lat = "30.5550";
        shop.lng = "114.3450";
        // Saving the login token leaves the app signed in as a real login would.
        UserManager.getInstance().saveToken(store.login(user));

        // Location and storage permissions are granted up front, so the app's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The fix at 30.5600,114.3400 lies 0.005 degrees from the shop's 30.5550,114.3450 on each
        // axis.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5600);
        fix.setLongitude(114.3400);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
    }

    /**
     * Lets the app work for a while: background threads run, the main looper follows in step.
     */
    private static void settle(long millis) throws InterruptedException {
        // Each step idles the main looper by 50 ms of its clock and then sleeps 20 ms of real
        // time, so background threads progress. It ends after millis of wall time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with its whole subtree, so only what a user would see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field prints its hint instead, and a TextView with neither text nor hint
            // prints nothing.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static File screenshot(Activity screen, File out) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Fixed 720x1280 frame: the decor view is measured and laid out to exactly that size so
        // the drawing has defined bounds.
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when missing. The returned file is what start prints.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
