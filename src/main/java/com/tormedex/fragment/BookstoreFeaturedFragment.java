/*
 * Builds the featured tab in code: a button that opens the hosting BaseActivity's side menu, and a
 * vertical list of the names of channels stored with status "0". Each refresh rebuilds the list
 * from ChannelStore. The list therefore shows what the store holds, not any copy kept in memory.
 */
package com.tormedex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.BaseActivity;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;
import com.tormedex.i.ChannelStore;

/**
 * 精选: the names of the enabled channels, and a control that opens the channel menu.
 */
public class BookstoreFeaturedFragment extends Fragment {
    /**
     * The most recently created instance, set in onCreate; nothing here clears it.
     */
    public static BookstoreFeaturedFragment mFInstance;
    private LinearLayout menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFInstance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button open = new Button(getActivity());
        open.setText("频道");
        open.setOnClickListener(new View.OnClickListener() {
            // The cast needs the host activity to be a BaseActivity.
            public void onClick(View v) {
                ((BaseActivity) getActivity()).showMenu();
            }
        });
        root.addView(open);
        menu = new LinearLayout(getActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        root.addView(menu);
        refreshMenuData();
        return root;
    }

    /** Shows the enabled channels (status "0") as stored. */
    public void refreshMenuData() {
        // Before onCreateView the menu layout does not exist yet, so a refresh at that point does
        // nothing.
        if (menu == null) {
            return;
        }
        // Clearing first keeps a rebuild from listing the names twice.
        menu.removeAllViews();
        for (Object item : ChannelStore.getAll(getActivity())) {
            ChannelTypeResBeanInfo$Channel channel = (ChannelTypeResBeanInfo$Channel) item;
            if ("0".equals(channel.getStatus())) {
                TextView name = new TextView(getActivity());
                name.setText(channel.channelTypeName);
                menu.addView(name);
            }
        }
    }

    /** Follows one toggled channel, which is stored already. */
    public void setMenuData(ChannelTypeResBeanInfo$Channel channel) {
        // Rereads the whole list from the store rather than patching in this channel, so the
        // toggled channel must be saved before this call.
        refreshMenuData();
    }
}
