/*
 * Shows messages fetched from a server in batches, in a reversed vertical list, with banner and
 * interstitial ads. onCreate starts the first fetch with ID 0 if a network is connected, and
 * SmsAsyncTask reports each batch to onMessagesLoaded. The adapter's onLoadMore callback passes an
 * ID that is forwarded to a new fetch, and its onShowInterstitial callback asks for an ad. Leaving
 * by back or through the toolbar first tries to show an interstitial.
 */
package com.bk.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import app.sms.adapter.OnlineMessageAdapter;
import app.net.SmsAsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parthmobisoft.englishsmscollection.R;

import java.util.ArrayList;

/**
 * Lists messages fetched in batches by SmsAsyncTask. The mode from the "isshayri" extra picks
 * the title and is passed to every fetch.
 */
public class OnlineSmsActivity extends AppCompatActivity implements SmsAsyncTask.ResultListener, OnlineMessageAdapter.Callback {

    int pageIndex = 1;
    int mode;
    private OnlineMessageAdapter adapter;
    private RecyclerView messageList;
    private AdView adView;
    /**
     * Stays null until the first batch arrives; onMessagesLoaded uses that to choose between
     * building the adapter and adding to it.
     */
    private ArrayList<Object> messages = null;
    private InterstitialAd interstitialAd;

    /**
     * Builds a new ad object before checking, so the loading checks see a fresh ad and each call
     * starts a request. Exceptions from loading are swallowed.
     */
    final void loadInterstitialAd() {
        interstitialAd = createInterstitialAd();
        try {
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {

                AdRequest adRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {

        }
    }

    private InterstitialAd createInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.onlineFullAdd));
        interstitialAd.setAdListener(new OnlineAdListener(this));

        return interstitialAd;
    }

    /**
     * If the current ad has finished loading it is shown; otherwise loading starts so that a later
     * call can show it.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    @Override
    public void onLoadMore(int maxMessageId) {

        loadMessages(maxMessageId);

    }

    @Override
    public void onMessagesLoaded(ArrayList<Object> result) {
        try {
            Log.e("e", "top Interface method called");
            // On the first batch, the list is kept in the field and handed to a new adapter. The
            // layout manager set in onCreate is replaced with one that lays out in reverse, so
            // position 0 sits at the bottom.
            if (this.messages == null) {
                this.messages = result;
                adapter = new OnlineMessageAdapter(this.messages, this);
                adapter.setCallback(this);
                messageList.setAdapter(adapter);

                LinearLayoutManager llm = new LinearLayoutManager(this);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                llm.setReverseLayout(true);
                messageList.setLayoutManager(llm);
                messageList.setVerticalScrollBarEnabled(true);
                messageList.setHasFixedSize(true);

            } else {
                // Later batches are handed one item at a time to insertItem at position 1 instead
                // of creating a new adapter.
                for (Object msgObject : result) {
                    adapter.insertItem(1, msgObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowInterstitial() {
        showInterstitialAd();
    }

    void loadMessages(int lastMessageId) {
        try {
            Log.e("E", "Top Max Id " + lastMessageId);
            // The first call passes 0 from onCreate; later calls pass the ID received in
            // onLoadMore.
            SmsAsyncTask fetcher = new SmsAsyncTask(this, lastMessageId, mode);
            fetcher.setResultListener(this);
            fetcher.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no network at
     * all gives false.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * showInterstitialAd runs before finish: a loaded ad is shown as the activity closes,
     * otherwise only a new load starts.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_sms);

        // A missing extra gives 0, the "Online Shayari" mode; 1 is SMS and any other value is
        // status.
        mode = getIntent().getIntExtra("isshayri", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (mode == 0)
            getSupportActionBar().setTitle("Online Shayari");
        else if (mode == 1)
            getSupportActionBar().setTitle("Online SMS");
        else
            getSupportActionBar().setTitle("Online Status");

        messageList = (RecyclerView) findViewById(R.id.topMessageList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(llm);

        // Without a connection no fetch is made, the list gets no adapter, and messages stays
        // null.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "Sorry, you don't have internet connection, please connect to internet", Toast.LENGTH_SHORT).show();
        } else {
            loadMessages(0);
        }

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if (!isNetworkAvailable()) {
            Toast.makeText(this, "Sorry, you don't have internet connection, please connect to internet", Toast.LENGTH_SHORT).show();
        }

        // Starts loading the first interstitial so that a later show call can find it loaded.
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Any menu item, including the toolbar's up arrow, tries an interstitial and closes the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        showInterstitialAd();
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
