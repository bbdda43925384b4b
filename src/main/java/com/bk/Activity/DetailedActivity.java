/*
 * Shows one category of text messages as swipeable pages. onCreate maps the MAIN_CATEGORY and
 * CATEGORY_ID extras to a title and an asset file, readMessages splits that file into messages,
 * and the list is shuffled and handed to a pager. The button handlers use the pager's current
 * index to pick from the same list, then copy, share or send that text with a fixed suffix. An
 * interstitial ad is created on start, shown from DetailedPageListener on page changes and
 * reloaded by FullScreenAdListener after each close, while a banner ad loads separately.
 */
package com.bk.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.sms.adapter.MessagePagerAdapter;
import app.sms.model.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parthmobisoft.englishsmscollection.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailedActivity extends AppCompatActivity {

    ViewPager pager;
    MessagePagerAdapter pagerAdapter;
    /**
     * Shared by the adapter and the button handlers, so indices from pager.getCurrentItem() map
     * directly into it.
     */
    List<Message> messages;
    /**
     * Base category title; DetailedPageListener appends the page counter to it on each page
     * change.
     */
    String title;
    AdView adView;
    int categoryId;
    int mainCategory;
    private InterstitialAd interstitialAd;

    /**
     * Reads the whole asset into memory one byte at a time, decodes it with the platform default
     * charset and splits it. For "a;;; ;;;b" the blank middle piece trims to empty and is dropped,
     * giving two messages. On an IOException the split never runs and an empty list is returned.
     */
    private List<Message> readMessages(String fileName) {
        List<Message> messages = new ArrayList<Message>();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            InputStream inputStream = getAssets().open(fileName);

            int i;
            while ((i = inputStream.read()) != -1) {
                outputStream.write(i);
            }
            inputStream.close();

            String st = outputStream.toString();

            // Messages in the asset file are separated by ";;;"
            String[] msgs = st.split(";;;");
            for (int k = 0; k < msgs.length; k++) {
                Message msg = new Message();
                msg.setText(msgs[k].trim());
                if (msg.getText().length() > 0)
                    messages.add(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return messages;
    }

    /**
     * Skips the request while one is in flight or an ad is already waiting, so repeated calls do
     * not restart loading.
     */
    final void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Stores the new ad in the field as well as returning it. The ad unit comes from the fullpage
     * string resource, and FullScreenAdListener triggers the reload after each close.
     */
    private InterstitialAd createInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullpage));
        interstitialAd.setAdListener(new FullScreenAdListener(this));

        return interstitialAd;
    }

    /**
     * Shows the ad only once it has loaded and otherwise starts a load, so the first call right
     * after creation loads rather than shows.
     */
    final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Moves one page back and does nothing on the first page.
     */
    public void backButtonClicked(View view) {
        int currentItem = pager.getCurrentItem();
        if (currentItem > 0) {
            currentItem--;
            pager.setCurrentItem(currentItem);
        }
    }

    /**
     * The clipboard text is the current message plus a fixed app line. With an empty list, get
     * throws and the catch only logs it, so nothing is copied and no toast shows.
     */
    public void copyButtonClicked(View view) {
        try {
            int currentItem = pager.getCurrentItem();
            Message message = messages.get(currentItem);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            String share = message.getText() + " \n \n English SMS - https://englishsms.example/app";
            ClipData clip = ClipData.newPlainText("SMS-Status", share);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(this, "Message copied", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void nextButtonClicked(View view) {
        int currentItem = pager.getCurrentItem();
        if (currentItem < messages.size()) {
            currentItem++;
            pager.setCurrentItem(currentItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Missing extras read as 0, which selects the first category of the first group.
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        mainCategory = getIntent().getIntExtra("MAIN_CATEGORY", 0);

        // These defaults survive only where a branch leaves them: every branch resets the title,
        // but the default of mainCategory 1 keeps the file sms_pickup.txt.
        title = "Shayari";
        String strFileName = "sms_pickup.txt";

        // mainCategory 0 selects the shayari files, 1 the sms files, and any other value the
        // status files. Within each group, CATEGORY_ID picks the entry and unlisted IDs fall to
        // default.
        if (mainCategory == 0) {
            switch (categoryId) {
                case 0:
                    title = getString(R.string.nav_item_love);
                    strFileName = "shayari_love.txt";
                    break;
                case 1:
                    title = getString(R.string.nav_item_dosti);
                    strFileName = "shayari_friendship.txt";
                    break;
                case 2:
                    title = getString(R.string.nav_item_romantic);
                    strFileName = "shayari_romantic.txt";
                    break;
                case 3:
                    title = getString(R.string.nav_item_laugh);
                    strFileName = "shayari_bevafa.txt";
                    break;
                case 4:
                    title = getString(R.string.nav_item_happybirth);
                    strFileName = "shayari_wishing.txt";
                    break;
                case 5:
                    title = getString(R.string.nav_item_dardshayari);
                    strFileName = "shayari_inspire.txt";
                    break;
                case 6:
                    title = getString(R.string.nav_item_sharabi);
                    strFileName = "shayari_sad.txt";
                    break;
                case 7:
                    title = getString(R.string.nav_item_shubhkarma);
                    strFileName = "shayari_other.txt";
                    break;
                // IDs above 7 read other.txt under the same title as case 7.
                default:
                    title = getString(R.string.nav_item_shubhkarma);
                    strFileName = "other.txt";
                    break;
            }
        } else if (mainCategory == 1) {
            switch (categoryId) {
                case 0:
                    title = getString(R.string.nav_item_msg_bevfa);
                    strFileName = "sms_love.txt";
                    break;
                case 1:
                    title = getString(R.string.nav_item_msg_dosti);
                    strFileName = "sms_flurt.txt";
                    break;
                case 2:
                    title = getString(R.string.nav_item_msg_clg);
                    strFileName = "sms_friendship.txt";
                    break;
                case 3:
                    title = getString(R.string.nav_item_msg_inspire);
                    strFileName = "sms_success.txt";
                    break;
                case 4:
                    title = getString(R.string.nav_item_msg_intajar);
                    strFileName = "sms_sad.txt";
                    break;
                case 5:
                    title = getString(R.string.nav_item_msg_jivan);
                    strFileName = "sms_quote.txt";
                    break;
                case 6:
                    title = getString(R.string.nav_item_msg_joke);
                    strFileName = "sms_wishing.txt";
                    break;
                // IDs above 6 get their own title but keep the default file sms_pickup.txt.
                default:
                    title = getString(R.string.nav_item_msg_love);
                    break;
            }
        } else {
            switch (categoryId) {
                case 0:
                    title = getString(R.string.nav_item_status_befava);
                    strFileName = "status_love.txt";
                    break;
                case 1:
                    title = getString(R.string.nav_item_status_attitude);
                    strFileName = "status_attitude.txt";
                    break;
                case 2:
                    title = getString(R.string.nav_item_status_dard);
                    strFileName = "status_inspire.txt";
                    break;
                case 3:
                    title = getString(R.string.nav_item_status_dosti);
                    strFileName = "status_missing.txt";
                    break;
                case 4:
                    title = getString(R.string.nav_item_status_inspire);
                    strFileName = "status_sad.txt";
                    break;
                case 5:
                    title = getString(R.string.nav_item_status_jivan);
                    strFileName = "life_status.txt";
                    break;
                case 6:
                    title = getString(R.string.nav_item_status_judhai);
                    strFileName = "status_breakup.txt";
                    break;
                case 7:
                    title = getString(R.string.nav_item_status_flurt);
                    strFileName = "flirt_status.txt";
                    break;
                case 8:
                    title = getString(R.string.nav_item_status_mix);
                    strFileName = "new_mix_status.txt";
                    break;
                case 9:
                    title = getString(R.string.nav_item_status_new);
                    strFileName = "latest_status.txt";
                    break;

                // ID 10 has no case and, like IDs above 11, falls to default.
                case 11:
                    title = getString(R.string.nav_item_status_naughty);
                    strFileName = "english_status.txt";
                    break;
                default:
                    title = getString(R.string.nav_item_status_mohabat);
                    strFileName = "status_other.txt";
                    break;
            }
        }

        if (title != null)
            getSupportActionBar().setTitle(title);

        messages = readMessages(strFileName);

        // Shuffling before the adapter is built gives a new random order on each opening. The
        // pager and the button handlers still agree because they share this one list.
        Collections.shuffle(messages);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MessagePagerAdapter(this, messages);
        pager.setAdapter(pagerAdapter);
        // Page changes update the title counter and may show an interstitial.
        pager.addOnPageChangeListener(new DetailedPageListener(this));

        interstitialAd = createInterstitialAd();
        // The ad was just created and has not loaded, so this call starts the load rather than
        // showing anything.
        showInterstitialAd();

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the home arrow enabled in onCreate, closes the screen.
        finish();

        return super.onOptionsItemSelected(item);
    }

    public void shareButtonClicked(View view) {
        try {
            int currentItem = pager.getCurrentItem();
            Message message = messages.get(currentItem);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Sent through the system chooser with a fixed subject; any failure, such as an empty
            // list, is only logged.
            String share = message.getText() + " \n \n English SMS - https://englishsms.example/app";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SMS-Status");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void whatsappButtonClicked(View view) {
        try {
            int currentItem = pager.getCurrentItem();
            Message message = messages.get(currentItem);

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");

            String share = message.getText() + " \n \n English SMS - https://englishsms.example/app";
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, share);

            PackageManager packManager = getApplicationContext().getPackageManager();
            // Lists every activity that accepts a plain-text send, then targets the first whose
            // package name starts with com.whatsapp by explicit component.
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(whatsappIntent, 0);

            boolean resolved = false;

            for (ResolveInfo resolveInfo : resolvedInfoList) {
                if (resolveInfo.activityInfo.packageName.startsWith("com.whatsapp")) {
                    ComponentName name = new ComponentName(
                            resolveInfo.activityInfo.applicationInfo.packageName,
                            resolveInfo.activityInfo.name);
                    // The launcher category and the new-task and no-history flags are added only
                    // when a match was found, right before startActivity.
                    whatsappIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    whatsappIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    whatsappIntent.setComponent(name);
                    resolved = true;
                    break;
                }
            }
            if (resolved) {
                startActivity(whatsappIntent);
            } else {
                // Shown when no package with that prefix handles the intent.
                Toast.makeText(DetailedActivity.this, "Whats App not installed", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
