/*
 * Launches MainActivity on Robolectric through the Device helper, then checks that
 * ApplicationLoader.deviceId is the MD5 of Device.ANDROID_ID and that the toolbar title, the three
 * tab labels, the pager's first page and the eight-item mainList are as shown.
 */
package com.bk.Activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.parthmobisoft.englishsmscollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * LazyLoad.ON lets Robolectric put off creating the Application until something first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {

    @Test
    public void startShowsToolbarTabsAndShayariGridWithDeviceIdSet() throws Exception {
        Device.boot();
        MainActivity activity = (MainActivity) Device.launch();

        byte[] digest = MessageDigest.getInstance("MD5").digest(Device.ANDROID_ID.getBytes());
        // The expected id reads the digest as a positive number and prints it as 32 upper-case hex
        // digits, so a digest starting with byte 0x0A still gives "0A…" with its leading zero.
        assertEquals(String.format("%032X", new BigInteger(1, digest)), ApplicationLoader.deviceId);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tab_toolbar);
        assertEquals("English SMS Collection", toolbar.getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Shayari", tabs.getTabAt(0).getText());
        assertEquals("Messages", tabs.getTabAt(1).getText());
        assertEquals("Status", tabs.getTabAt(2).getText());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.mainList);
        assertEquals(8, grid.getAdapter().getItemCount());
    }
}
