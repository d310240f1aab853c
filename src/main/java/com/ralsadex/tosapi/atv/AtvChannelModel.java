/*
 * Supplies one process-wide AtvChannelModel through lazily created, double-checked singleton
 * access, and adds ATV-specific entry points over the inherited channel API.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.ChannelInfo;

import java.util.List;

public class AtvChannelModel extends AtvChannelApi {
    private static final String TAG = "AtvChannelModel";
    /**
     * volatile so that a thread skipping the lock sees a fully built instance.
     */
    private static volatile AtvChannelModel sInstance;
    private List<ChannelInfo> channelList;

    protected AtvChannelModel() {
    }

    public static AtvChannelModel getInstance() {
        if (sInstance == null) {
            synchronized (AtvChannelModel.class) {
                if (sInstance == null) {
                    sInstance = new AtvChannelModel();
                }
            }
        }
        return sInstance;
    }

    public void checkHideProgramDown() {
        return;
    }

    public void getAtvChannelList() {
        return;
    }

    public void getAtvCurProgramIndex(){
        // Always queries with argument 0 and ignores any result.
        getCurProgramIndex(0);
    }
}
