/*
 * Opens DetailedActivity for a tapped home category, passing the adapter position as CATEGORY_ID
 * and MAIN_CATEGORY 0 to mark the home group.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import app.sms.adapter.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class HomeItemClickListener implements CategoryAdapter.OnItemClickListener {
  final HomeFragment fragment;

  HomeItemClickListener(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
    // The position is already zero-based, so it is passed unchanged.
    intent.putExtra("CATEGORY_ID", position);
    intent.putExtra("MAIN_CATEGORY", 0);
    fragment.startActivity(intent);
  }
}
