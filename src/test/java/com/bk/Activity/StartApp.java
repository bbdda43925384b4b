/*
 * Launches the app the way a device would and prints to standard output the toolbar title, every
 * tab's label and every category in the current tab's grid; it asserts nothing.
 */
package com.bk.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.parthmobisoft.englishsmscollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app as a device would and prints its first screen. Not part of the test run: start it
 * with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartApp {

    @Test
    public void start() {
        Device.boot();
        MainActivity activity = (MainActivity) Device.launch();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.tab_toolbar)).getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        // The grid printed belongs to whatever tab the app opened on, not always tab 0.
        int current = ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        RecyclerView grid = Device.showTab(activity, current);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound directly rather than read from the laid-out grid, so
            // categories scrolled out of view are printed too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The row's root view is the TextView that shows the name.
            System.out.println("Category: " + ((TextView) holder.itemView).getText());
        }
    }
}
