/*
 * Calls GetChannelTypeTask.onPostExecute by hand with a built status 0 reply, then reads back what
 * ChannelStore holds. Before each call it loads the stored list into the fragment the way the
 * fragment shows it. turnOff sets a stored channel's status to 1, so a later reply can show
 * whether that choice survives.
 */
package com.tormedex.fragment;

import static org.junit.Assert.*;

import com.tormedex.R;
import com.tormedex.activity.BookstoreActivity;
import com.tormedex.bean.ChannelTypeResBeanInfo;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;
import com.tormedex.i.ChannelStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The merge rules of GetChannelTypeTask.onPostExecute, fed the server's list directly. */
@RunWith(RobolectricTestRunner.class)
public class GetChannelTypeTaskTest {
    /**
     * Three channels: one with must true, one with default true, and one with neither.
     */
    private static final String[] FIRST = {channel("1", "a", "true", "false"), channel("2", "b", "false", "true"), channel("3", "c", "false", "false")};
    private BookstoreActivity activity;
    private AddChannelFragment fragment;

    @Before
    public void launch() {
        // no app server runs here, so the launch's own fetch fails and stores nothing
        activity = Robolectric.buildActivity(BookstoreActivity.class).setup().get();
        fragment = (AddChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_container);
    }

    private static String channel(String id, String name, String must, String defaul) {
        return "{\"id\": \"" + id + "\", \"channelTypeName\": \"" + name + "\", \"must\": \"" + must + "\", \"default\": \"" + defaul + "\"}";
    }

    /** Runs the task's result over the stored list, as the fragment shows it; gives the stored list. */
    private List<String> receive(String... channels) throws Exception {
        fragment.listChannel = ChannelStore.getAll(activity);
        // blnFlag is true exactly when storage holds channels, so the first receive runs with it
        // false.
        fragment.blnFlag = !fragment.listChannel.isEmpty();
        new AddChannelFragment$GetChannelTypeTask(fragment, activity, true, false).onPostExecute(
                new ChannelTypeResBeanInfo(new JSONObject("{\"pub\": {\"status\": \"0\"}, \"channels\": [" + String.join(",", channels) + "]}")));
        List<String> stored = new ArrayList<String>();
        for (Object channel : ChannelStore.getAll(activity)) {
            stored.add(((ChannelTypeResBeanInfo$Channel) channel).id + ((ChannelTypeResBeanInfo$Channel) channel).channelTypeName + ((ChannelTypeResBeanInfo$Channel) channel).getStatus());
        }
        // Each receive also asserts that the adapter shows as many rows as storage holds.
        assertEquals(stored.size(), fragment.addChannelAdapter.getCount());
        return stored;
    }

    private void turnOff(int position) {
        ChannelTypeResBeanInfo$Channel channel = (ChannelTypeResBeanInfo$Channel) ChannelStore.getAll(activity).get(position);
        // Status 1 takes the channel off; update writes it back so the next receive sees the
        // user's choice.
        channel.setStatus("1");
        ChannelStore.update(activity, channel);
    }

    @Test
    public void aLaterListAddsUpdatesAndRemoves() throws Exception {
        // A channel starts at 0 when must or default is true, and at 1 otherwise: a has must true,
        // b has default true, and c has neither.
        assertEquals(List.of("1a0", "2b0", "3c1"), receive(FIRST));
        turnOff(0);
        turnOff(1);
        // 1 unchanged keeps the user's choice; 2 changed is reset from its default; 3 is gone; 4 is new
        assertEquals(List.of("1a1", "2B0", "4d1"),
                receive(channel("1", "a", "true", "false"), channel("2", "B", "false", "true"), channel("4", "d", "false", "false")));
    }

    @Test
    public void anEmptyListChangesNothing() throws Exception {
        receive(FIRST);
        // An empty reply leaves the three stored channels and their statuses as they were.
        assertEquals(List.of("1a0", "2b0", "3c1"), receive());
    }
}
