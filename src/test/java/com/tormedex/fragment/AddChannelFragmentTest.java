/*
 * Tests the channel menu fragment against an app server on port 18080 that serves a copy of
 * stubs/channels.json from a temp directory. AsyncTasks run inline, so the channel fetch finishes
 * inside each launch. rows pairs each shown row's name with its status and checks them against
 * ChannelStore; featured reads the channel names shown on the featured page. As the expected lists
 * show, status 0 puts a channel on the featured page and status 1 leaves it off.
 */
package com.tormedex.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tormedex.R;
import com.tormedex.activity.BookstoreActivity;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;
import com.tormedex.i.ChannelStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubs.AppServer;

/** The channel editor against the app server stand-in, whose data file is a copy of stubs/channels.json. */
@RunWith(RobolectricTestRunner.class)
public class AddChannelFragmentTest {
    private Path data;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Running AsyncTask work on the calling thread lets the assertions follow a launch without
        // waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh temp copy for each test lets serve rewrite the data without touching stubs.
        data = Files.createTempDirectory("app-server");
        Files.copy(Paths.get("stubs/channels.json"), data.resolve("channels.json"));
        server = AppServer.start(18080, data);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String json) throws Exception {
        Files.write(data.resolve("channels.json"), json.getBytes("UTF-8"));
    }

    private static AddChannelFragment launch() {
        BookstoreActivity activity = Robolectric.buildActivity(BookstoreActivity.class).setup().get();
        return (AddChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_container);
    }

    /** Each shown row as name and status, checked against storage. */
    private static List<String> rows(AddChannelFragment fragment) {
        List<String> rows = new ArrayList<String>();
        for (int n = 0; n < fragment.addChannelAdapter.getCount(); n++) {
            ChannelTypeResBeanInfo$Channel channel = (ChannelTypeResBeanInfo$Channel) fragment.addChannelAdapter.getItem(n);
            rows.add(channel.channelTypeName + channel.getStatus());
        }
        List<String> stored = new ArrayList<String>();
        for (Object channel : ChannelStore.getAll(fragment.getActivity())) {
            stored.add(((ChannelTypeResBeanInfo$Channel) channel).channelTypeName + ((ChannelTypeResBeanInfo$Channel) channel).getStatus());
        }
        // Every call also asserts that the adapter shows exactly what storage holds, in the same
        // order.
        assertEquals(stored, rows);
        return rows;
    }

    private static List<String> featured() {
        // Reads the featured fragment through its static mFInstance field; child 1 of its layout
        // holds one TextView per featured channel.
        ViewGroup root = (ViewGroup) ((ViewGroup) BookstoreFeaturedFragment.mFInstance.getView()).getChildAt(0);
        ViewGroup menu = (ViewGroup) root.getChildAt(1);
        List<String> names = new ArrayList<String>();
        for (int n = 0; n < menu.getChildCount(); n++) {
            names.add(((TextView) menu.getChildAt(n)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsAndSyncsTheServersChannels() throws Exception {
        assertEquals(List.of("玄幻0", "都市0", "历史1"), rows(launch()));
        assertEquals(List.of("玄幻", "都市"), featured());

        // Rewrites the served file: every "都市" becomes "言情", and the text from the id 3 entry to
        // the last brace on its line becomes a new id 4 entry, because .* stops at a line end.
        serve(new String(Files.readAllBytes(data.resolve("channels.json")), "UTF-8")
                .replace("都市", "言情").replaceFirst("\\{\"id\": \"3\".*\\}", "{\"id\": \"4\", \"channelTypeName\": \"科幻\", \"must\": \"false\", \"default\": \"false\"}"));
        // The renamed channel keeps status 0, id 3 is dropped, and the new id 4, with must and
        // default both false, arrives as 1.
        assertEquals(List.of("玄幻0", "言情0", "科幻1"), rows(launch()));
        assertEquals(List.of("玄幻", "言情"), featured());
    }

    @Test
    public void failuresKeepTheStoredList() throws Exception {
        launch();
        // A status 1 reply with no channels must leave the stored list as it was.
        serve("{\"pub\": {\"status\": \"1\"}, \"channels\": []}");
        assertEquals(List.of("玄幻0", "都市0", "历史1"), rows(launch()));
        server.stop(0);
        assertEquals(List.of("玄幻0", "都市0", "历史1"), rows(launch()));

        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Without an active network the launch shows the no_network toast and keeps the stored
        // list.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(List.of("玄幻0", "都市0", "历史1"), rows(launch()));
        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowTogglesItsChannel() {
        AddChannelFragment fragment = launch();
        ListView list = fragment.lVi_addchannel;
        // Row 2 goes from 1 to 0, and its name joins the end of the featured menu.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(List.of("玄幻0", "都市0", "历史0"), rows(fragment));
        assertEquals(List.of("玄幻", "都市", "历史"), featured());
        // Row 0 goes from 0 to 1 and leaves the featured menu.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(List.of("玄幻1", "都市0", "历史0"), rows(fragment));
        assertEquals(List.of("都市", "历史"), featured());
    }
}
