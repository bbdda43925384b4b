/*
 * Shows a static screen built entirely from the activity_about_us layout, with no state or logic
 * of its own.
 */
package com.bk.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.parthmobisoft.englishsmscollection.R;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
