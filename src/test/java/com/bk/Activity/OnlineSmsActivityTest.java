/*
 * Tests the online message screen and device registration against a stub server on port 8080 that
 * answers from files under stubs/server. openOnline reaches the screen from a tab's online entry
 * the way a user would. Device.boot runs background work inline, so fetched data is in place when
 * a test checks it. The server lives for the whole class, so what it records accumulates across
 * tests.
 */
package com.bk.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.sms.model.SmsMessage;

import com.parthmobisoft.englishsmscollection.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;

import stubserver.StubServer;

/** The online screen and device registration, against the stub server on the app's address. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OnlineSmsActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(8080, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void boot() {
        Device.boot();
    }

    /** Opens the online screen from the given tab's "onlinesms" entry. */
    private static OnlineSmsActivity openOnline(int tab) {
        MainActivity main = (MainActivity) Device.launch();
        // The online entry sits in the same page as the grid, so it is looked up from the grid's
        // parent.
        View page = (View) Device.showTab(main, tab).getParent();
        page.findViewById(R.id.onlinesms).performClick();
        return (OnlineSmsActivity) Device.next(main);
    }

    private static RecyclerView list(OnlineSmsActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.topMessageList);
    }

    private static ArrayList<Object> messages(OnlineSmsActivity activity) {
        return ReflectionHelpers.getField(activity, "messages");
    }

    @Test
    public void eachTabsOnlineEntryListsTheFirstBatchUnderItsTitle() {
        String[] titles = {"Online Shayari", "Online SMS", "Online Status"};
        String[] firsts = {"A smile is the shortest distance between two hearts.",
                "Good morning! Have a wonderful day.", "Busy making memories."};
        for (int tab = 0; tab < 3; tab++) {
            OnlineSmsActivity activity = openOnline(tab);
            // The tab index, 0 to 2, is passed on as the isshayri extra.
            assertEquals(tab, activity.getIntent().getIntExtra("isshayri", -1));
            assertEquals(titles[tab], activity.getSupportActionBar().getTitle());

            // The screen has shown a progress dialog and already closed it by the time the first
            // batch is in.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            assertFalse(progress.isShowing());

            RecyclerView list = list(activity);
            // The first batch holds 10 messages, the first with id 1.
            assertEquals(10, list.getAdapter().getItemCount());
            SmsMessage first = (SmsMessage) messages(activity).get(0);
            assertEquals(1, first.getId());
            assertEquals(firsts[tab], first.getMessage());
        }
    }

    @Test
    public void reachingTheEndFetchesAndInsertsTheNextBatch() {
        OnlineSmsActivity activity = openOnline(1);
        RecyclerView list = list(activity);
        assertEquals(10, list.getAdapter().getItemCount());

        // Showing index 9, the last of 10, binds it, which makes OnlineMessageAdapter ask for the
        // batch after the largest id; idling delivers the result.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();

        // Five more arrive, 10 + 5 = 15, and the largest id becomes 15.
        assertEquals(15, list.getAdapter().getItemCount());
        int max = 0;
        for (Object message : messages(activity)) {
            max = Math.max(max, ((SmsMessage) message).getId());
        }
        assertEquals(15, max);
    }

    @Test
    public void withoutConnectionTheScreenSaysSoAndFetchesNothing() {
        // Must run before openOnline, so the screen starts with no network.
        Device.disconnect();
        OnlineSmsActivity activity = openOnline(2);
        assertEquals("Sorry, you don't have internet connection, please connect to internet",
                ShadowToast.getTextOfLatestToast());
        // No adapter is set, which shows that nothing was fetched or listed.
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void backOrAMenuItemClosesTheScreen() {
        OnlineSmsActivity activity = openOnline(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh screen is opened because the first one is already finishing.
        activity = openOnline(0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceIsRegisteredOnceAndTheFlagIsSet() {
        // Counted relative to what the server already holds, since other tests in the class also
        // launch MainActivity and register against the same server.
        int before = server.tokens().size();
        MainActivity main = (MainActivity) Device.launch();
        assertEquals(before + 1, server.tokens().size());
        // The newest token recorded is the app's device id.
        assertEquals(ApplicationLoader.deviceId, server.tokens().get(before));
        // The registration is also recorded as a true Token flag in shared preferences.
        assertTrue(main.getSharedPreferences("LastSelectedTabIndex", Context.MODE_PRIVATE)
                .getBoolean("Token", false));

        // A second launch in the same test keeps those preferences, and no second token reaches
        // the server.
        Device.launch();
        assertEquals(before + 1, server.tokens().size());
    }
}
