/*
 * Starts OnlineSmsActivity from the status fragment with "isshayri" set to 2, the same group
 * number StatusItemClickListener sends.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import com.bk.Activity.OnlineSmsActivity;

class StatusOnlineSmsClickListener implements View.OnClickListener {
  final StatusFragment fragment;

  StatusOnlineSmsClickListener(StatusFragment statusFragment) {
    fragment = statusFragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), OnlineSmsActivity.class);
    intent.putExtra("isshayri", 2);
    fragment.startActivity(intent);
  }
}
