/*
 * Test helper that prepares a Robolectric device and starts activities by building them from
 * intents, so tests move between screens as a user would. boot must come before the first use of
 * the application. launch, next and start turn an intent into a fully set-up activity. showTab and
 * click act on a running screen and then run the main looper, so posted work finishes before
 * assertions.
 */
package com.bk.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.parthmobisoft.englishsmscollection.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * Gives the app what a device gives it before it starts, then starts activities the way the system
 * does: from the manifest's launcher intent, or from the intent an activity started.
 */
final class Device {
    /**
     * Kept constant, so every run sees the same secure device id.
     */
    static final String ANDROID_ID = "3a1f0c9e5b7d2468";

    private Device() {
    }

    /** Call before the application is created (the test class is marked LazyApplication ON). */
    static void boot() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Background work runs at once on the calling thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Robolectric's device has a connected network; this takes it away. */
    static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // After this the connectivity manager reports no active network.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest; if the package had none, start would fail
        // on the null intent.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the given activity asked for last. */
    static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Picks a tab of the main screen and gives back its category grid. */
    static RecyclerView showTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        // Tab selection moves the pager through posted work; idling lets the page's fragment build
        // its view before it is looked up.
        ShadowLooper.idleMainLooper();
        // The view is read from what getItem returns, so that must be the fragment already on
        // screen for the lookup to find the grid.
        return (RecyclerView) ((MainActivity.TabPagerAdapter) main.viewPager.getAdapter())
                .getItem(index).getView().findViewById(R.id.mainList);
    }

    /** Clicks the view that shows the given text. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Matches views whose text contains the given text, ignoring case, and the first match is
        // clicked. No match throws IndexOutOfBoundsException from get(0).
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            // setup runs the activity through create, start, resume and becoming visible, so the
            // returned activity has its views in place.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion error instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
