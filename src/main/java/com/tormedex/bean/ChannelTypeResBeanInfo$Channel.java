/*
 * Holds one channel from the server's JSON, read field by field with optString, so a missing key
 * gives an empty string rather than an error. Equality and hashing cover every field except
 * status. A channel toggled on or off therefore still equals its server copy and hashes the same.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * A channel. Status "0" is on, "1" off; it is the user's choice, so equals compares only the
 * server's data.
 */
public class ChannelTypeResBeanInfo$Channel {
    public String id;
    public String status;
    public String channelImage;
    public String must;
    public String channelTypeNo;
    public String channelTypeName;
    public String defaul;

    /**
     * ChannelStore uses this constructor and then fills the fields from the database.
     */
    public ChannelTypeResBeanInfo$Channel() {
    }

    public ChannelTypeResBeanInfo$Channel(JSONObject json) {
        id = json.optString("id");
        status = json.optString("status");
        channelImage = json.optString("channelImage");
        must = json.optString("must");
        channelTypeNo = json.optString("channelTypeNo");
        channelTypeName = json.optString("channelTypeName");
        // The JSON key "default" is stored in defaul.
        defaul = json.optString("default");
    }

    public String getId() {
        return id;
    }

    public String getMust() {
        return must;
    }

    public String getDefaul() {
        return defaul;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Fixed list of compared fields; equals and hashCode must use the same list, or equal channels
     * could hash differently.
     */
    private String[] serverData() {
        return new String[]{id, channelImage, must, channelTypeNo, channelTypeName, defaul};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelTypeResBeanInfo$Channel
                && Arrays.equals(serverData(), ((ChannelTypeResBeanInfo$Channel) o).serverData());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(serverData());
    }
}
