/*
 * Drives the category screen through the real launch path: launch the main activity, pick a tab,
 * tap a grid cell, then start the activity that tap requested. The tests cover the title and pages
 * of a category, and that every SmsLoader category opens under its own name. They also cover Back
 * and Next moving the pager and the title counter, the full-screen ad, and copy, share, direct
 * send and home.
 */
package com.bk.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import app.sms.model.Message;
import app.sms.model.SmsLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.parthmobisoft.englishsmscollection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DetailedActivityTest {
    /**
     * Appended to the page's text by copy, share and direct send; each of those tests compares
     * against the message text plus this.
     */
    private static final String FOOTER = " \n \n English SMS - https://englishsms.example/app";

    @Before
    public void boot() {
        // Runs before the test's first access to the application, which LazyApplication ON
        // postpones until then.
        Device.boot();
    }

    /** Opens a category the way a person does: a tap on the main screen's grid. */
    private DetailedActivity open(int tab, int position) {
        MainActivity main = (MainActivity) Device.launch();
        RecyclerView grid = Device.showTab(main, tab);
        // Clicking a bound grid row goes through CategoryAdapter's listener, so the intent carries
        // whatever MainActivity builds from that position.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (DetailedActivity) Device.next(main);
    }

    private static String title(DetailedActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void gridTapShowsTheCategorysTitleAndEveryMessageOnePerPage() {
        DetailedActivity activity = open(1, 3);

        // Tab 1 and position 3 arrive as MAIN_CATEGORY 1 and CATEGORY_ID 3.
        assertEquals(3, activity.getIntent().getIntExtra("CATEGORY_ID", -1));
        assertEquals(1, activity.getIntent().getIntExtra("MAIN_CATEGORY", -1));
        assertEquals("Success SMS", title(activity));
        assertEquals(4, activity.pager.getAdapter().getCount());
        // Collected as a set, so only which messages appear is checked, not their page order.
        HashSet<String> shown = new HashSet<String>();
        for (Message message : activity.messages) {
            shown.add(message.getText());
        }
        assertEquals(new HashSet<String>(Arrays.asList(
                "Success is the sum of small efforts repeated daily.",
                "Work hard in silence and let success make the noise.",
                "Start where you are, use what you have.",
                "Great things never come from comfort zones.")), shown);
    }

    @Test
    public void everyGridEntryOpensMessagesUnderItsOwnName() {
        Context context = RuntimeEnvironment.getApplication();
        List<List<SmsLoader>> tabs = Arrays.asList(SmsLoader.loadHomeSms(context),
                SmsLoader.loadMessageSms(context), SmsLoader.loadStatusSms(context));
        for (int tab = 0; tab < tabs.size(); tab++) {
            for (int position = 0; position < tabs.get(tab).size(); position++) {
                // Starts the screen directly with the extras a tap would send, 28 times in all (8
                // + 8 + 12). Each title in SmsLoader's lists must therefore match what
                // DetailedActivity shows for the same tab and index.
                DetailedActivity activity = (DetailedActivity) Device.start(
                        new Intent(context, DetailedActivity.class)
                                .putExtra("CATEGORY_ID", position).putExtra("MAIN_CATEGORY", tab));
                String where = "tab " + tab + " position " + position;
                assertEquals(where, tabs.get(tab).get(position).getName(), title(activity));
                assertFalse(where, activity.messages.isEmpty());
            }
        }
    }

    @Test
    public void backAndNextMoveThePagerTitleCountsFromOneAndTenthPageShowsTheAd() {
        DetailedActivity activity = open(0, 0);
        assertEquals("Love Shayari", title(activity));
        assertEquals(Color.LTGRAY, ((ColorDrawable) activity.adView.getBackground()).getColor());

        // On the first page, Back leaves the pager at index 0 rather than wrapping.
        Device.click(activity, "Back");
        assertEquals(0, activity.pager.getCurrentItem());
        Device.click(activity, "Next");
        assertEquals(1, activity.pager.getCurrentItem());
        // The title counts pages from one: index 1 of 12 shows "2/12". Before any move it is the
        // bare category name, as checked above.
        assertEquals("Love Shayari - 2/12", title(activity));
        Device.click(activity, "Back");
        assertEquals("Love Shayari - 1/12", title(activity));

        // The private field is read because the test needs the ad object itself to count how often
        // it is shown.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(ad.isLoaded());
        final int[] shown = {0};
        // Each close of the ad counts as one showing.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        // Jumping straight to index 9 shows no ad. Only Next onto index 10, titled "11/12", shows
        // it, and only once.
        activity.pager.setCurrentItem(9);
        assertEquals(0, shown[0]);
        Device.click(activity, "Next");
        assertEquals("Love Shayari - 11/12", title(activity));
        assertEquals(1, shown[0]);
    }

    @Test
    public void copyPutsMessageWithFooterOnClipboard() {
        DetailedActivity activity = open(0, 1);
        Device.click(activity, "Copy");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the page at index 0, since the pager has not moved.
        assertEquals(activity.messages.get(0).getText() + FOOTER,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersChooserWithTheSameText() {
        DetailedActivity activity = open(2, 1);
        // Next moves to index 1, so share must use the second message.
        Device.click(activity, "Next");
        Device.click(activity, "Share");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.messages.get(1).getText() + FOOTER, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppGetsTheMessageDirectlyOrAToastSaysItIsMissing() throws Exception {
        DetailedActivity activity = open(0, 2);
        Device.click(activity, "WhatsApp");
        // Without the target app installed, the click shows a toast and starts nothing.
        assertEquals("Whats App not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers the ContactPicker component with an ACTION_SEND text/plain filter, so the
        // package manager can resolve the direct send.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        Device.click(activity, "WhatsApp");

        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The intent names that component directly instead of going through a chooser.
        assertEquals(whatsapp, sent.getComponent());
        assertEquals(activity.messages.get(0).getText() + FOOTER, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeButtonClosesTheScreen() {
        DetailedActivity activity = open(1, 0);
        // RoboMenuItem stands in for the toolbar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
