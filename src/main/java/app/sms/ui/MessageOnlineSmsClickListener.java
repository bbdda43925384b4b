/*
 * Starts OnlineSmsActivity from the message fragment with "isshayri" set to 1, the same group
 * number MessageItemClickListener sends.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import com.bk.Activity.OnlineSmsActivity;

class MessageOnlineSmsClickListener implements View.OnClickListener {
  final MessageFragment fragment;

  MessageOnlineSmsClickListener(MessageFragment messageFragment) {
    fragment = messageFragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), OnlineSmsActivity.class);
    intent.putExtra("isshayri", 1);
    fragment.startActivity(intent);
  }
}
