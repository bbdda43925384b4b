/*
 * Fragment that shows the status SMS categories in a two-column staggered grid. onCreateView loads
 * the category list and wires the adapter to a click listener that opens DetailedActivity. It also
 * attaches a listener to the online SMS panel. If pendingCategory holds a nonzero value when the
 * view is built, that category opens at once and the field is reset.
 */
package app.sms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public class StatusFragment extends Fragment {
  Handler handler = new Handler();
  int delayMillis = 3000;
  /**
   * One-based category to open on the next onCreateView; zero means none.
   */
  int pendingCategory;
  /**
   * Created once with the fragment and reused by each adapter that onCreateView builds.
   */
  CategoryAdapter.OnItemClickListener itemClickListener = new StatusItemClickListener(this);

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_status, container, false);

    RecyclerView recycler = (RecyclerView) view.findViewById(R.id.mainList);
    List<SmsLoader> categories = SmsLoader.loadStatusSms(getActivity());
    CategoryAdapter adapter = new CategoryAdapter(getActivity(), categories);
    adapter.setOnItemClickListener(itemClickListener);
    recycler.setAdapter(adapter);
    // Two columns that scroll vertically.
    recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    recycler.setHasFixedSize(true);

    if (pendingCategory != 0) {
      openCategory(pendingCategory);
    }
    // Opens the online SMS screen
    RelativeLayout onlineSms = (RelativeLayout) view.findViewById(R.id.onlinesms);
    onlineSms.setOnClickListener(new StatusOnlineSmsClickListener(this));

    return view;
  }

  /**
   * Converts the one-based id to zero-based; for example, 3 becomes CATEGORY_ID 2, while 0 or less
   * only clears the pending value. Unlike the item click listener, this intent carries no
   * MAIN_CATEGORY extra.
   */
  private void openCategory(int selectedCategoryId) {
    // Cleared first so a later view rebuild does not reopen the same category.
    pendingCategory = 0;
    int cId = selectedCategoryId - 1;
    if (cId >= 0) {
      Intent intent = new Intent(getActivity(), DetailedActivity.class);
      intent.putExtra("CATEGORY_ID", cId);//Category ID
      startActivity(intent);
    }
  }
}
