/*
 * Opens DetailedActivity for a tapped message category, passing the adapter position as
 * CATEGORY_ID and MAIN_CATEGORY 1 to mark the message group.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import app.sms.adapter.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class MessageItemClickListener implements CategoryAdapter.OnItemClickListener {
  final MessageFragment fragment;

  MessageItemClickListener(MessageFragment messageFragment) {
    fragment = messageFragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
    // The position is already zero-based, so it is passed unchanged.
    intent.putExtra("CATEGORY_ID", position);
    intent.putExtra("MAIN_CATEGORY", 1);
    fragment.startActivity(intent);
  }
}
