/*
 * Opens DetailedActivity for a tapped status category, passing the adapter position as CATEGORY_ID
 * and MAIN_CATEGORY 2 to mark the status group.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import app.sms.adapter.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class StatusItemClickListener implements CategoryAdapter.OnItemClickListener {
  final StatusFragment fragment;

  StatusItemClickListener(StatusFragment statusFragment) {
    fragment = statusFragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
    // The position is already zero-based, so it is passed unchanged.
    intent.putExtra("CATEGORY_ID", position);
    intent.putExtra("MAIN_CATEGORY", 2);
    fragment.startActivity(intent);
  }
}
