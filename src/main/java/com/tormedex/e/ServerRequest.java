package com.tormedex.e;

import android.content.Context;

import com.iss.c.a.g;
import com.tormedex.R;
import com.tormedex.bean.ChannelTypeResBeanInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Requests to the app server, whose URL is the string app_server_url.
 */
public class d {
    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new d(context);
    }

    /** Fetches the channel list. */
    public ChannelTypeResBeanInfo g() throws g, JSONException {
        String text;
        try (InputStream in = new URL(context.getString(R.string.app_server_url) + "/channels").openStream()) {
            text = new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new g(e);
        }
        return new ChannelTypeResBeanInfo(new JSONObject(text));
    }
}
