/*
 * Parses the channel-list response. The "pub" object is required, and getJSONObject throws
 * JSONException when it is missing. A missing "channels" array only leaves the list empty.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's channel list: {"pub":{"status":"0"},"channels":[{channel}, ...]}.
 */
public class ChannelTypeResBeanInfo {
    private final PublicBean publicBean;
    private final List channelList = new ArrayList();

    public ChannelTypeResBeanInfo(JSONObject json) throws JSONException {
        publicBean = new PublicBean(json.getJSONObject("pub").optString("status"));
        JSONArray channels = json.optJSONArray("channels");
        // The null check lets a response without channels through; each element must be an object,
        // or getJSONObject throws.
        for (int i = 0; channels != null && i < channels.length(); i++) {
            channelList.add(new ChannelTypeResBeanInfo$Channel(channels.getJSONObject(i)));
        }
    }

    public PublicBean getPublicBean() {
        return publicBean;
    }

    public List getChannelList() {
        return channelList;
    }

    /**
     * Holds the response's status; optString gives "" when pub has no status.
     */
    public static class PublicBean {
        private final String status;

        PublicBean(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
