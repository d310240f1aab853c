/*
 * Loads the digital TV channel list and current program index for one tuner type through the
 * inherited native-backed channel calls. getDtvChannelList records the tuner, turns it into a
 * database id with getDbId and refills one shared list, and getDtvCurProgramIndex reuses the last
 * recorded tuner.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * 
 * @ClassName: DtvChannelModel
 * 
 */
public class DtvChannelModel extends DtvChannelApi {

    private static volatile DtvChannelModel sInstance;
    private static String TAG = "DtvChannelModel";
    private List<ChannelInfo> channelList;
    private int curIndex;
    /**
     * Starts at 1 and is changed only by getDtvChannelList, so getDtvCurProgramIndex follows the
     * most recent list request.
     */
    private int tuner = 1;

    public DtvChannelModel() {
        TUtils.logd(TAG, "DtvChannelModel.......");
        channelList = new ArrayList<ChannelInfo>();
    }

    /**
     * 
     * @return int
     * @Title: getDbId
     * @Description: Maps the current tuner type to its channel list database id.
     */
    private int getDbId() {
        // A tuner value that matches none of the four constants keeps id 1; for example,
        // TUNER_DVBT2 gives 5.
        int dbId = 1;
        if (tuner == Tuner.TUNER_DTMB) {
            dbId = 2;
        } else if (tuner == Tuner.TUNER_DVBT) {
            dbId = 3;
        } else if (tuner == Tuner.TUNER_DVBT2) {
            dbId = 5;
        } else if (tuner == Tuner.TUNER_ATSC) {
            dbId = 4;
        }
        return dbId;
    }

    public static DtvChannelModel getInstance() {
        if (sInstance == null) {
            synchronized (DtvChannelModel.class) {
                if (sInstance == null) {
                    sInstance = new DtvChannelModel();
                }
            }
        }
        return sInstance;
    }

    public List<ChannelInfo> getDtvChannelList(int tuner) {
        this.tuner = tuner;
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes as well.
        channelList.clear();
        getChannelList_native(getDbId(), channelList);
        return channelList;
    }

    public int getDtvCurProgramIndex() {
        curIndex = getCurProgramIndex(getDbId());
        return curIndex;
    }
}
