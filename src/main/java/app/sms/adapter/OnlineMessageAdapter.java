/*
 * Shows fetched SmsMessage texts in a RecyclerView and uses binding as the trigger for two
 * callbacks: asking for the next page of data and asking for the full-screen ad. The caller owns
 * the list and adds batches through insertItem. It receives onLoadMore with the highest id seen,
 * so it can fetch what follows.
 */
package app.sms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sms.model.SmsMessage;

import com.parthmobisoft.englishsmscollection.R;

import java.util.ArrayList;

/**
 * Shows fetched messages. Binding the last item asks for the batch after the largest id in the
 * list; binding every tenth item asks for the full-screen ad.
 */
public class OnlineMessageAdapter extends RecyclerView.Adapter<OnlineMessageAdapter.ViewHolder> {

    public interface Callback {
        void onLoadMore(int maxMessageId);

        void onShowInterstitial();
    }

    /**
     * Shared with the caller; every element must be an SmsMessage, since binding and maxMessageId
     * cast each one.
     */
    private final ArrayList<Object> messages;
    private final LayoutInflater inflater;
    private Callback callback;

    public OnlineMessageAdapter(ArrayList<Object> messages, Context context) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void insertItem(int position, Object item) {
        messages.add(position, item);
        // Notifies one insertion, so adding a batch takes one call per item, each at its own
        // position.
        notifyItemInserted(position);
    }

    private int maxMessageId() {
        // Starts at 0, so an empty list reports 0.
        int max = 0;
        for (Object item : messages) {
            max = Math.max(max, ((SmsMessage) item).getId());
        }
        return max;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_online_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(((SmsMessage) messages.get(position)).getMessage());
        if (callback == null) {
            return;
        }
        // Index 0 counts too: binding positions 0, 10 and 20 each asks for the ad, and rebinding
        // one of those rows asks again.
        if (position % 10 == 0) {
            callback.onShowInterstitial();
        }
        // With 10 items, binding index 9 calls onLoadMore with the largest id among them. This
        // fires on every bind of the last row, so repeated binds of that row before the list grows
        // send repeated requests.
        if (position == messages.size() - 1) {
            callback.onLoadMore(maxMessageId());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.onlineMessageText);
        }
    }
}
