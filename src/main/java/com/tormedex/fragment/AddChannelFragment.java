/*
 * Shows the channel list, lets a tap switch a channel between status "0" and "1", and keeps
 * ChannelStore and the featured page's menu in step. initView must run before initData, which
 * needs the list view and adapter it creates. initData shows any stored channels, sets blnFlag
 * when there were some, and starts GetChannelTypeTask to merge in the server's list. The task
 * writes back into this fragment's package-private fields, and onDestroyView cancels it.
 */
package com.tormedex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.tormedex.a.ChannelAdapter;
import com.tormedex.activity.BookstoreActivity;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;
import com.tormedex.BaseFragment;
import com.tormedex.R;
import com.tormedex.i.ChannelStore;
import com.tormedex.i.NetworkUtil;
import com.tormedex.i.Preferences;
import com.tormedex.i.Statistics;
import com.iss.view.common.ToastUtil;

import java.util.List;

public class AddChannelFragment extends BaseFragment {
    private static final String TAG = "AddChannelFragment";
    /**
     * Set in onActivityCreated; the task, the store calls and the toast use it as their context.
     */
    Activity activity;
    ChannelAdapter addChannelAdapter;
    private AddChannelFragment$GetChannelTypeTask getChannelTypeTask;
    ListView lVi_addchannel;
    /**
     * Holds the stored channels loaded by initData, or the server list when none were stored.
     */
    List listChannel;
    /**
     * Minimum height in pixels for the list view, computed in initData.
     */
    private int listViewHeight;
    private View viewRoot;
    /**
     * True when initData found stored channels; GetChannelTypeTask then merges instead of
     * replacing.
     */
    boolean blnFlag = false;

    public void initData() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        String stateHeightValue = Preferences.getInstance(this.activity).getString("state_height");
        // listViewHeight is the screen height less the stored state_height and 50 pixels, e.g.
        // 1280 − 60 − 50 = 1170. A missing or empty value counts as 0.
        int stateHeight = !TextUtils.isEmpty(stateHeightValue) ? Integer.parseInt(stateHeightValue) : 0;
        this.listViewHeight = (localDisplayMetrics.heightPixels - stateHeight - 50);
        this.lVi_addchannel.setAdapter(this.addChannelAdapter);
        this.listChannel = ChannelStore.getAll(this.activity);
        if ((this.listChannel != null) && (this.listChannel.size() > 0)) {
            this.addChannelAdapter.setList(this.listChannel, true);
            setListViewHightBasedOnChildren(this.lVi_addchannel);
            this.blnFlag = true;
        }
        // The server fetch runs only when the network is connected; otherwise a message is shown
        // and the stored list stays as is.
        if (NetworkUtil.isConnected(this.activity)) {
            // A fetch still running from an earlier call is cancelled, so only one task is tracked
            // at a time.
            if (this.getChannelTypeTask != null) {
                this.getChannelTypeTask.cancel(true);
            }
            this.getChannelTypeTask = new AddChannelFragment$GetChannelTypeTask(this, this.activity, true, false);
            this.getChannelTypeTask.executeNew(new Void[0]);
            return;
        }
        ToastUtil.show(this.activity, R.string.no_network, Toast.LENGTH_LONG);
    }

    public void initView() {
        this.lVi_addchannel = ((ListView) this.viewRoot.findViewById(R.id.lVi_addchannel));
        this.addChannelAdapter = new ChannelAdapter((BookstoreActivity) this.activity);
    }

    public void onActivityCreated(Bundle paramBundle) {
        // Set before the super call so the field is already filled for anything the base call
        // runs.
        this.activity = getActivity();
        super.onActivityCreated(paramBundle);
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The root view is inflated once with no parent, and the same view object is returned on
        // later calls.
        if (this.viewRoot == null) {
            this.viewRoot = LayoutInflater.from(BookstoreActivity.context).inflate(R.layout.addchannel, null);
        }
        return this.viewRoot;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running fetch once the fragment's views are gone.
        if (this.getChannelTypeTask != null) {
            this.getChannelTypeTask.cancel(true);
        }
    }

    public void onPause() {
        super.onPause();
        // Page start and end are reported under the same name so the statistics calls pair up.
        Statistics.onPageEnd(this.activity, "AddChannelFragment");
    }

    public void onResume() {
        super.onResume();
        Statistics.onPageStart(this.activity, "AddChannelFragment");
        Statistics.onEvent(this.activity, "YM019");
    }

    // Sizes the list to the height of all its rows, but never below listViewHeight.
    public void setListViewHightBasedOnChildren(ListView paramListView) {
        ListAdapter localAdapter = paramListView.getAdapter();
        if ((localAdapter == null) || (localAdapter.getCount() <= 0)) {
            return;
        }
        int count = localAdapter.getCount();
        int itemsHeight = 0;
        for (int position = 0; position < count; position++) {
            // Each row is built fresh with no recycled view and measured with an unspecified size
            // spec (0), so the sum uses the rows' natural heights.
            View localView = localAdapter.getView(position, null, paramListView);
            localView.measure(0, 0);
            itemsHeight += localView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams localLayoutParams = paramListView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 100 px with 2 px dividers give
        // 304, and with listViewHeight at 1170 the height becomes 1170.
        int totalHeight = paramListView.getDividerHeight() * (localAdapter.getCount() - 1) + itemsHeight;
        if (totalHeight > this.listViewHeight) {
            localLayoutParams.height = totalHeight;
        } else {
            localLayoutParams.height = this.listViewHeight;
        }
        paramListView.setLayoutParams(localLayoutParams);
    }

    public void setListener() {
        this.lVi_addchannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
                ChannelTypeResBeanInfo$Channel localChannel = (ChannelTypeResBeanInfo$Channel) paramAdapterView.getItemAtPosition(paramInt);
                // Only "0" and "1" toggle; any other status is left as is but is still saved and
                // sent to the menu.
                if ("0".equals(localChannel.getStatus())) {
                    localChannel.setStatus("1");
                } else if ("1".equals(localChannel.getStatus())) {
                    localChannel.setStatus("0");
                }
                AddChannelFragment.this.addChannelAdapter.setItem(localChannel, paramInt);
                ChannelStore.update(AddChannelFragment.this.activity, localChannel);
                BookstoreFeaturedFragment.mFInstance.setMenuData(localChannel);
            }
        });
    }
}
