/*
 * Backs a channel list view for BookstoreActivity. setList swaps in a new list and setItem
 * replaces one row. getView binds each row's name and checks its box when the channel's status is
 * "0".
 */
package com.tormedex.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tormedex.R;
import com.tormedex.activity.BookstoreActivity;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list: a row shows the channel's name and whether it is on (status "0").
 */
public class ChannelAdapter extends BaseAdapter {
    private final BookstoreActivity activity;
    /**
     * Starts empty, so getCount gives 0 before setList is called.
     */
    private List list = new ArrayList();

    public ChannelAdapter(BookstoreActivity activity) {
        this.activity = activity;
    }

    /** Shows the list; refresh redraws at once. */
    public void setList(List list, boolean refresh) {
        // The caller's list is held, not copied, so the caller's later edits show on the next
        // redraw.
        this.list = list;
        // With refresh false, the view keeps showing the old rows until a later
        // notifyDataSetChanged.
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /** Redraws the row of this channel. */
    public void setItem(ChannelTypeResBeanInfo$Channel channel, int position) {
        // The position must be within the current list, or set throws.
        list.set(position, channel);
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Positions serve as ids, so a row's id changes when rows before it are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the name and checkbox are rebound below for every
        // row, so no earlier channel's values remain.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.channel_item, null);
        }
        ChannelTypeResBeanInfo$Channel channel = (ChannelTypeResBeanInfo$Channel) list.get(position);
        ((TextView) convertView.findViewById(R.id.channel_name)).setText(channel.channelTypeName);
        ((CheckBox) convertView.findViewById(R.id.channel_on)).setChecked("0".equals(channel.getStatus()));
        return convertView;
    }
}
