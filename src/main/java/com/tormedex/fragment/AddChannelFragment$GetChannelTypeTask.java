/*
 * Fetches channel types from the server off the main thread and merges them into the fragment's
 * channel list, the ChannelStore and the featured page's menu. doInBackground makes the request
 * and records any network or JSON error message in exception, and onPostExecute checks that
 * message before anything else. A response is applied only when its status is "0". If the fragment
 * already had stored channels (blnFlag), the server entries are merged into the store by id and
 * the adapter is reloaded from the store. Otherwise the server list becomes the fragment's list
 * and is saved whole.
 */
package com.tormedex.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.bean.ChannelTypeResBeanInfo;
import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;
import com.tormedex.e.BaseTask;
import com.tormedex.e.ServerRequest;
import com.tormedex.i.LogUtil;
import com.tormedex.i.ChannelStore;
import com.iss.c.a.NetworkException;

import java.util.List;

import org.json.JSONException;

class AddChannelFragment$GetChannelTypeTask extends BaseTask {
    /**
     * The task reads and replaces this fragment's listChannel and reads its blnFlag, adapter and
     * list view directly.
     */
    final AddChannelFragment fragment;

    public AddChannelFragment$GetChannelTypeTask(AddChannelFragment paramAddChannelFragment, Activity paramActivity, boolean paramBoolean1, boolean paramBoolean2) {
        super(paramActivity, paramBoolean1, paramBoolean2);
        this.fragment = paramAddChannelFragment;
    }

    /**
     * On either caught failure the result stays null and the message goes to exception, which
     * onPostExecute checks first.
     */
    protected ChannelTypeResBeanInfo doInBackground(Void... paramVarArgs) {
        ChannelTypeResBeanInfo localChannelTypeResBeanInfo = null;
        try {
            localChannelTypeResBeanInfo = ServerRequest.getInstance(this.activity).getChannelTypes();
        } catch (NetworkException localException) {
            this.exception = localException.getMessage();
            LogUtil.w(localException);
        } catch (JSONException localJSONException) {
            this.exception = localJSONException.getMessage();
            LogUtil.w(localJSONException);
        }
        return localChannelTypeResBeanInfo;
    }

    /**
     * Untyped entry point for the raw BaseTask; it casts the arguments and forwards them to the
     * typed method.
     */
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return doInBackground((Void[]) paramArrayOfObject);
    }

    protected void onPostExecute(ChannelTypeResBeanInfo paramChannelTypeResBeanInfo) {
        // A recorded error is logged and cleared, and the method returns before
        // super.onPostExecute, so nothing in the fragment changes.
        if (this.exception != null) {
            LogUtil.d("AddChannelFragment", this.exception);
            this.exception = null;
            return;
        }
        try {
            // A null response, a missing public bean or any status other than "0" leaves the
            // fragment untouched, though super.onPostExecute still runs.
            if ((paramChannelTypeResBeanInfo != null) && (paramChannelTypeResBeanInfo.getPublicBean() != null) && (!TextUtils.isEmpty(paramChannelTypeResBeanInfo.getPublicBean().getStatus())) && ("0".equals(paramChannelTypeResBeanInfo.getPublicBean().getStatus()))) {
                if (this.fragment.blnFlag) {
                    List serverList = paramChannelTypeResBeanInfo.getChannelList();
                    boolean changed = false;
                    // add new server channels and update changed ones in the stored list
                    for (int serverIndex = 0; serverIndex < serverList.size(); serverIndex++) {
                        ChannelTypeResBeanInfo$Channel serverChannel = (ChannelTypeResBeanInfo$Channel) serverList.get(serverIndex);
                        // Scans the stored list for the server channel's id, and an empty id on
                        // either side never matches. A channel is added only when the scan reaches
                        // the last stored entry without a match. For example, with stored A,B and
                        // server B,C, B matches at index 1, while C misses A at 0 and then B at 1,
                        // which is the last index, so C is added.
                        int localIndex = 0;
                        while (localIndex < this.fragment.listChannel.size()) {
                            ChannelTypeResBeanInfo$Channel localChannel = (ChannelTypeResBeanInfo$Channel) this.fragment.listChannel.get(localIndex);
                            if ((TextUtils.isEmpty(serverChannel.getId())) || (TextUtils.isEmpty(localChannel.getId())) || (!serverChannel.getId().equals(localChannel.getId()))) {
                                if (localIndex == this.fragment.listChannel.size() - 1) {
                                    // A new channel gets status "0" when must or defaul is "true"
                                    // and "1" otherwise; if must is empty, its status stays as the
                                    // server sent it.
                                    if (!TextUtils.isEmpty(serverChannel.getMust())) {
                                        if ("true".equals(serverChannel.getMust())) {
                                            serverChannel.setStatus("0");
                                        } else if ("true".equals(serverChannel.getDefaul())) {
                                            serverChannel.setStatus("0");
                                        } else {
                                            serverChannel.setStatus("1");
                                        }
                                    }
                                    ChannelStore.add(this.activity, serverChannel);
                                    changed = true;
                                }
                                localIndex++;
                                continue;
                            }
                            // Same id: if the two channels compare equal nothing is written,
                            // otherwise the server's fields replace the stored ones and the entry
                            // is saved. The break ends the scan either way, so a later stored
                            // entry with the same id is never visited.
                            if (serverChannel.equals(localChannel)) {
                                System.out.println("");
                            } else {
                                localChannel.channelImage = serverChannel.channelImage;
                                localChannel.must = serverChannel.must;
                                localChannel.channelTypeNo = serverChannel.channelTypeNo;
                                localChannel.channelTypeName = serverChannel.channelTypeName;
                                localChannel.defaul = serverChannel.defaul;
                                // When server data changed, the status is reset from the must and
                                // default flags, as for an added channel, over the user's earlier choice.
                                if ("true".equals(serverChannel.getMust()) || "true".equals(serverChannel.getDefaul())) {
                                    localChannel.setStatus("0");
                                } else {
                                    localChannel.setStatus("1");
                                }
                                ChannelStore.update(this.activity, localChannel);
                                changed = true;
                            }
                            break;
                        }
                    }
                    // remove stored channels the server no longer lists
                    for (int localIndex = 0; localIndex < this.fragment.listChannel.size(); localIndex++) {
                        ChannelTypeResBeanInfo$Channel localChannel = (ChannelTypeResBeanInfo$Channel) this.fragment.listChannel.get(localIndex);
                        // A stored channel is deleted only if no server entry shares its id, and
                        // the check fires at the last server index. Continuing the example of
                        // stored A,B and server B,C, A is deleted and B is kept. An empty server
                        // list deletes nothing.
                        for (int serverIndex = 0; serverIndex < serverList.size(); serverIndex++) {
                            ChannelTypeResBeanInfo$Channel serverChannel = (ChannelTypeResBeanInfo$Channel) serverList.get(serverIndex);
                            // A stored channel with no id is kept.
                            if (localChannel.getId() == null || localChannel.getId().equals(serverChannel.getId())) {
                                break;
                            }
                            if (serverIndex == serverList.size() - 1) {
                                ChannelStore.delete(this.activity, localChannel);
                                changed = true;
                            }
                        }
                    }
                    // Adds, updates and deletes were written through ChannelStore, so the adapter
                    // is reloaded from ChannelStore.getAll, and the list height and featured menu
                    // are refreshed only when something changed.
                    if (changed) {
                        List storedList = ChannelStore.getAll(this.activity);
                        this.fragment.addChannelAdapter.setList(storedList, true);
                        this.fragment.setListViewHightBasedOnChildren(this.fragment.lVi_addchannel);
                        BookstoreFeaturedFragment.mFInstance.refreshMenuData();
                    }
                } else {
                    // No stored channels: the server list replaces listChannel, and each entry
                    // gets the same must/defaul status rule as a new channel. The whole list is
                    // then shown and saved with addAll, so the next initData finds it and takes
                    // the merge path.
                    this.fragment.listChannel = paramChannelTypeResBeanInfo.getChannelList();
                    int i = 0;
                    while (i < this.fragment.listChannel.size()) {
                        ChannelTypeResBeanInfo$Channel localChannel = (ChannelTypeResBeanInfo$Channel) this.fragment.listChannel.get(i);
                        if (!TextUtils.isEmpty(localChannel.getMust())) {
                            if ("true".equals(localChannel.getMust())) {
                                localChannel.setStatus("0");
                            } else if ("true".equals(localChannel.getDefaul())) {
                                localChannel.setStatus("0");
                            } else {
                                localChannel.setStatus("1");
                            }
                        }
                        i += 1;
                    }
                    this.fragment.addChannelAdapter.setList(this.fragment.listChannel, true);
                    this.fragment.setListViewHightBasedOnChildren(this.fragment.lVi_addchannel);
                    ChannelStore.addAll(this.activity, this.fragment.listChannel);
                    BookstoreFeaturedFragment.mFInstance.refreshMenuData();
                }
            }
        } catch (Exception localException) {
            LogUtil.w(localException);
        }
        super.onPostExecute(paramChannelTypeResBeanInfo);
    }

    /**
     * Untyped counterpart of onPostExecute for the raw BaseTask; it casts the result and forwards
     * it.
     */
    protected void onPostExecute(Object paramObject) {
        onPostExecute((ChannelTypeResBeanInfo) paramObject);
    }
}
