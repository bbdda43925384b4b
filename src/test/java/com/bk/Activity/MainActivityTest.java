/*
 * Tests the main screen: the tab choice and how it carries across launches, each tab's category
 * grid, the menu actions and the exit confirmation on Back. Each test gets a fresh launch,
 * prepared by Device.boot.
 */
package com.bk.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.parthmobisoft.englishsmscollection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // boot precedes launch, so the device settings are in place before the application exists.
        Device.boot();
        activity = (MainActivity) Device.launch();
    }

    @Test
    public void pickedTabMovesPagerAndIsOpenedAgainAfterStateSave() {
        Device.showTab(activity, 2);
        assertEquals(2, activity.viewPager.getCurrentItem());

        // This Bundle is discarded and the new launch gets no saved state. Reopening on tab 2
        // therefore shows that the choice is kept somewhere other than the Bundle.
        activity.onSaveInstanceState(new Bundle());
        MainActivity again = (MainActivity) Device.launch();
        assertEquals(2, again.viewPager.getCurrentItem());
    }

    @Test
    public void gridsListEachTabsCategoriesInTwoColumns() {
        // Category counts and first titles for tabs 0, 1 and 2, matching the lists SmsLoader
        // builds.
        int[] counts = {8, 8, 12};
        String[] firsts = {"Love Shayari", "Love SMS", "Love Status"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView grid = Device.showTab(activity, tab);
            assertEquals(counts[tab], grid.getAdapter().getItemCount());
            assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // The row view itself is the TextView, so the first row's text is read straight from
            // it.
            TextView first = (TextView) grid.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(firsts[tab], first.getText().toString());
        }
    }

    @Test
    public void menuOpensAboutShareRateAndMoreApps() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_aboutus));
        // Device.next starts the activity the About item asked for, so the check runs on a real
        // AboutUs instance.
        assertTrue(Device.next(activity) instanceof AboutUs);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_shareAppLink));
        // Each menu action is checked right after it is selected, so only its own started intent
        // is pending.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rateus));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the store path in the link is checked.
        assertTrue(rate.getDataString().contains("/store/apps/details?id="));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_otherapp));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/search?q="));
    }

    @Test
    public void backAsksBeforeExitingAndOnlyYesCloses() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No dismisses the dialog and keeps the screen open; idling lets the click's posted work
        // run before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes is the only choice that finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
