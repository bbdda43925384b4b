/*
 * Binds a list of SmsLoader categories to RecyclerView rows that show each name, and turns a row
 * tap into a callback with that row's current adapter position. Each holder is inflated once and
 * then rebound to different positions, so the click handler reads the position at the moment of
 * the tap.
 */
package app.sms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sms.model.SmsLoader;

import com.parthmobisoft.englishsmscollection.R;

import java.util.List;

/**
 * Shows each category's name; a tap reports the item's adapter position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<SmsLoader> categories;
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<SmsLoader> categories) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept, not copied, so later changes to it show only after the adapter is
        // notified.
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.categoryName);
            // Set once per holder. Holders are reused for other positions, so onClick asks for
            // getAdapterPosition instead of remembering the bound one; that value can be
            // RecyclerView.NO_POSITION if the row is no longer in the data.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
