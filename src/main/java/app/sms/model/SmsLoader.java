/*
 * Builds each tab's category list from string resources, one SmsLoader per title, with each name
 * resolved through the given Context at load time. The three public loaders differ only in which
 * titles they use and in what order. A category's index in its list is the CATEGORY_ID that
 * DetailedActivity receives, so reordering a list changes which messages a grid tap opens.
 */
package app.sms.model;

import android.content.Context;

import com.parthmobisoft.englishsmscollection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a tab. Each list is in the order DetailedActivity reads CATEGORY_ID, with the
 * same titles.
 */
public class SmsLoader {
    private final String name;

    public SmsLoader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the varargs order; an empty titles array gives an empty list.
     */
    private static List<SmsLoader> load(Context context, int... titles) {
        List<SmsLoader> categories = new ArrayList<SmsLoader>();
        for (int title : titles) {
            categories.add(new SmsLoader(context.getString(title)));
        }
        return categories;
    }

    /**
     * Tab 0 of the main screen: eight categories.
     */
    public static List<SmsLoader> loadHomeSms(Context context) {
        return load(context, R.string.nav_item_love, R.string.nav_item_dosti,
                R.string.nav_item_romantic, R.string.nav_item_laugh, R.string.nav_item_happybirth,
                R.string.nav_item_dardshayari, R.string.nav_item_sharabi,
                R.string.nav_item_shubhkarma);
    }

    /**
     * Tab 1: eight categories.
     */
    public static List<SmsLoader> loadMessageSms(Context context) {
        return load(context, R.string.nav_item_msg_bevfa, R.string.nav_item_msg_dosti,
                R.string.nav_item_msg_clg, R.string.nav_item_msg_inspire,
                R.string.nav_item_msg_intajar, R.string.nav_item_msg_jivan,
                R.string.nav_item_msg_joke, R.string.nav_item_msg_love);
    }

    /**
     * Tab 2: twelve categories.
     */
    public static List<SmsLoader> loadStatusSms(Context context) {
        return load(context, R.string.nav_item_status_befava, R.string.nav_item_status_attitude,
                R.string.nav_item_status_dard, R.string.nav_item_status_dosti,
                R.string.nav_item_status_inspire, R.string.nav_item_status_jivan,
                R.string.nav_item_status_judhai, R.string.nav_item_status_flurt,
                R.string.nav_item_status_mix, R.string.nav_item_status_new,
                R.string.nav_item_status_mohabat, R.string.nav_item_status_naughty);
    }
}
