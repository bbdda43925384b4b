/*
 * Hosts the home screen, made of three category fragments in a tabbed pager. An options menu opens
 * the about screen, the store pages or a share chooser, and pressing back asks for confirmation
 * before exiting. The last-shown tab index is written to a private preferences file on save and
 * read back on create. The same file holds the flag that decides whether a one-time device
 * registration task starts with the hashed ID from ApplicationLoader.
 */
package com.bk.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import app.net.SmsAsyncTask;
import app.sms.ui.HomeFragment;
import app.sms.ui.MessageFragment;
import app.sms.ui.StatusFragment;

import com.google.android.gms.ads.AdView;
import com.parthmobisoft.englishsmscollection.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    ViewPager viewPager;
    AdView adView;
    private int selectedTab;

    /**
     * Tab order here fixes the indices stored in preferences and used by the tab listener: 0 is
     * Shayari, 1 Messages, 2 Status.
     */
    private void setupViewPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "Shayari");
        adapter.addFragment(new MessageFragment(), "Messages");
        adapter.addFragment(new StatusFragment(), "Status");
        pager.setAdapter(adapter);
    }

    private void openAboutUs() {
        Intent intent = new Intent(this, AboutUs.class);
        startActivity(intent);
    }

    /**
     * Opens a store search page in whatever app handles the view intent.
     */
    private void openMoreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps&hl=en"));
        startActivity(intent);
    }

    private void openRateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.shayariapp"));
        startActivity(intent);
    }

    /**
     * Offers a text share through the system chooser; the subject and message text are fixed
     * strings.
     */
    public void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Shayari App");
        String sAux = "Marathi messages app for you. please download app from \n https://play.google.com/store/apps/details?id=com.example.shayariapp";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Back never leaves directly: it opens a dialog that cannot be dismissed by tapping outside,
     * and only Yes finishes the activity.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application?");
        builder.setMessage("Click yes to exit!");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new CancelDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tab_toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // This runs after setAdapter, so the restored index has pages to select.
        SharedPreferences storeTabState = getApplicationContext()
                .getSharedPreferences("LastSelectedTabIndex", MODE_PRIVATE);
        // Defaults to tab 0 when nothing has been saved yet, as on first launch.
        selectedTab = storeTabState.getInt("TabBarLastState", 0);
        viewPager.setCurrentItem(selectedTab);

        // The device is registered once: the task sets the Token flag when the server accepts it.
        if (!storeTabState.getBoolean("Token", false)) {
            // Passes the hashed ID held in ApplicationLoader.deviceId; if the task does not set
            // the flag, this runs again on every create.
            new SmsAsyncTask(getApplicationContext(), ApplicationLoader.deviceId, 5, true).execute();
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Tab clicks are routed to TabSelectedListener, which moves the pager to the clicked tab's
        // index.
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * About and share report the item as handled. Rate and other apps open a store page and then
     * still fall through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_aboutus) {
            openAboutUs();
            return true;
        } else if (id == R.id.action_shareAppLink) {
            shareApp();
            return true;
        } else if (id == R.id.action_rateus) {
            openRateApp();
        } else if (id == R.id.action_otherapp) {
            openMoreApps();
        }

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

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the pager's current index rather than the field, so the value reflects any swipes
        // since create. commit writes synchronously before the state is saved.
        selectedTab = viewPager.getCurrentItem();
        SharedPreferences storeTabState = getApplicationContext()
                .getSharedPreferences("LastSelectedTabIndex", MODE_PRIVATE);
        SharedPreferences.Editor storeTabStateEditor = storeTabState.edit();
        storeTabStateEditor.putInt("TabBarLastState", selectedTab);
        storeTabStateEditor.commit();
        super.onSaveInstanceState(savedInstanceState);
        Log.d("Last Page Index", "" + selectedTab);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so each
     * position maps to one fragment and its tab title. All fragments are created up front in
     * setupViewPager.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
