/*
 * Supplies ViewPager pages, one TextView per message, in list order. instantiateItem inflates and
 * attaches a page and returns the view itself as the page key. That is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package app.sms.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sms.model.Message;

import com.parthmobisoft.englishsmscollection.R;

import java.util.List;

/**
 * One page a message, in the order of the list it is given.
 */
public class MessagePagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final List<Message> messages;

    public MessagePagerAdapter(Context context, List<Message> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the returned view is the layout's root and the cast
        // applies to it; with attaching, the container would come back instead. The explicit
        // addView below does the attaching.
        TextView page = (TextView) inflater.inflate(R.layout.item_message_page, container, false);
        page.setText(messages.get(position).getText());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
