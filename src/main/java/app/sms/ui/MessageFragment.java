package app.sms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.k;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.sms.adapter.CategoryAdapter;
import app.sms.model.SmsLoader;

import com.bk.Activity.DetailedActivity;
import com.parthmobisoft.englishsmscollection.R;

import java.util.List;

public class MessageFragment extends k {
  Handler handler = new Handler();
  int delayMillis = 3000;
  /**
   * Category id counted from 1; 0 means no category is waiting to be opened.
   */
  int pendingCategory;
  CategoryAdapter.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

  @Override
  public void I() {
    super.I();
  }

  @Override
  public void N() {
    super.N();
  }

  @Override
  public void L() {
    super.L();
  }

  @Override
  public void M() {
    super.M();
  }

  @Override
  public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);
  }

  @Override
  public void a(Activity activity) {
    super.a(activity);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message, container, false);

    RecyclerView recycler = (RecyclerView) view.findViewById(R.id.mainList);
    List<SmsLoader> testData = SmsLoader.loadMessageSms(d());
    CategoryAdapter adapter = new CategoryAdapter(d(), testData);
    adapter.setOnItemClickListener(itemClickListener);
    recycler.setAdapter(adapter);
    // Two columns, scrolling vertically, with items of differing heights.
    recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // Tells the RecyclerView that its own size does not change when the adapter's content changes.
    recycler.setHasFixedSize(true);

    // Checked after the adapter is attached, so a waiting category opens its detail screen as soon
    // as the view is created.
    if (pendingCategory != 0) {
      openCategory(pendingCategory);
    }
    // Opens the online SMS screen
    RelativeLayout onlineSms = (RelativeLayout) view.findViewById(R.id.onlinesms);
    onlineSms.setOnClickListener(new MessageOnlineSmsClickListener(this));

    return view;
  }


  /**
   * Sends no MAIN_CATEGORY extra, unlike the item click listener.
   */
  private void openCategory(int selectedCategoryId) {
    // Reset before opening so that creating the view again does not reopen it.
    pendingCategory = 0;
    // Id 1 becomes CATEGORY_ID 0; an id of 0 or below gives cId < 0 and opens nothing.
    int cId = selectedCategoryId - 1;
    if (cId >= 0) {
      Intent intent = new Intent(d(), DetailedActivity.class);
      intent.putExtra("CATEGORY_ID", cId);//Category ID
      a(intent);
    }
  }
}
