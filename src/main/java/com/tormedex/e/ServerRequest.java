/*
 * Fetches the channel list from the app_server_url string plus "/channels" and parses the UTF-8
 * body into ChannelTypeResBeanInfo.
 */
package com.tormedex.e;

import android.content.Context;

import com.iss.c.a.NetworkException;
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
public class ServerRequest {
    private final Context context;

    private ServerRequest(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new object holding the given context.
     */
    public static ServerRequest getInstance(Context context) {
        return new ServerRequest(context);
    }

    /** Fetches the channel list. */
    public ChannelTypeResBeanInfo getChannelTypes() throws NetworkException, JSONException {
        String text;
        // The try closes the stream. Any IOException, such as a refused connection, becomes
        // NetworkException, while a malformed body surfaces as JSONException from parsing.
        try (InputStream in = new URL(context.getString(R.string.app_server_url) + "/channels").openStream()) {
            text = new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        return new ChannelTypeResBeanInfo(new JSONObject(text));
    }
}
