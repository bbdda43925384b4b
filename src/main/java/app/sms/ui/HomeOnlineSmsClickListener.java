/*
 * Starts OnlineSmsActivity from the home fragment with "isshayri" set to 0, the same group number
 * HomeItemClickListener sends.
 */
package app.sms.ui;

import android.content.Intent;
import android.view.View;

import com.bk.Activity.OnlineSmsActivity;

class HomeOnlineSmsClickListener implements View.OnClickListener {
  final HomeFragment fragment;

  HomeOnlineSmsClickListener(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), OnlineSmsActivity.class);
    intent.putExtra("isshayri", 0);
    fragment.startActivity(intent);
  }
}
