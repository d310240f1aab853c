/*
 * Stand-in for the TV chip's channel natives behind com.ralsadex.tosapi.common.TvChannelApi:
 * channel database (ChannelDb), bookings, and the channel settings kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(TvChannelApi.class)
public class ShadowTvChannelApi {
    // ---- channel database ----
    @Implementation protected int getChannelList_native(int dbId, List<ChannelInfo> list) { return ChannelDb.fill(dbId, list); }
    @Implementation protected int selectProgram_native(int type, ChannelInfo ch) { return ChannelDb.select(ch); }
    @Implementation protected int native_getPlayingChannelId() { return ChannelDb.playingId; }
    @Implementation protected int moveProgram_native(int srcId, int dstId) { return ChannelDb.move(srcId, dstId); }
    @Implementation protected int setProgramAttribute_native(int type, int id, int flag, boolean on) { return ChannelDb.attribute(id, flag, on); }
    @Implementation protected int setProgramName_native(int type, int id, String name) { return ChannelDb.rename(id, name); }
    @Implementation protected int cleanAllChannelList_native() { return ChannelDb.cleanAll(); }

    @Implementation protected int getCurProgramIndex_native(int dbId) {
        synchronized (ChannelDb.class) {
            Integer id = ChannelDb.CURRENT.get(dbId);
            return id != null ? id : ChannelDb.db(dbId).isEmpty() ? 0 : ChannelDb.db(dbId).get(0).getChannelId();
        }
    }

    @Implementation protected int native_getCurProgramNumber(int id) {
        ChannelInfo c = ChannelDb.byId(id);
        return c == null ? -1 : c.getChannelNumber();
    }

    @Implementation protected int playLockProgram_native() {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        return c == null ? -1 : ChannelDb.attribute(c.getChannelId(), com.ralsadex.tosapi.common.ChannelCommon.SB_VNET_UNLOCKED, true);
    }

    @Implementation protected int getDvbMuxInfo_native(int muxId, DvbMuxMouleInfo info) {
        String[] m;
        synchronized (ChannelDb.class) {
            m = ChannelDb.MUXES.get(muxId);
        }
        if (m == null) {
            return -1;
        }
        String[] names = {"antennaType", "frequency", "symRate", "mod", "bandWidth", "networkId", "originalNetworkId", "transportStreamId"};
        for (int k = 0; k < names.length; k++) {
            HardwareState.set(info, names[k], Integer.parseInt(m[k].trim()));
        }
        HardwareState.set(info, "networkName", m[10].trim());
        return 0;
    }

    // ---- bookings ----
    @Implementation protected int addBookingRemindItem_native(ScheduleRemindInfo info) { return ChannelDb.booking(info, false); }
    @Implementation protected int replaceBookingRemindItem_native(ScheduleRemindInfo info) { return ChannelDb.booking(info, true); }
    @Implementation protected int deleteBookingRemindItem_native(int scheduleId) { return ChannelDb.deleteBooking(scheduleId); }
    @Implementation protected int isItemBookingReminded_native(ScheduleRemindInfo info) { return ChannelDb.reminded(info); }
    @Implementation protected void bookingStart_native(boolean on) {
        put("booking.started", on);
        if (on) {
            ChannelDb.remindBookings();
        }
    }
    @Implementation protected int getBookingAheadSecond_native() { return i("booking.aheadSecond"); }

    @Implementation protected ScheduleRemindInfo getBookedItemBySchedule_native(int scheduleId) {
        synchronized (ChannelDb.class) {
            ScheduleRemindInfo b = ChannelDb.booked(scheduleId);
            return b == null ? null : ChannelDb.copyOf(b);
        }
    }

    @Implementation protected int getScheduleList_native(List<ScheduleRemindInfo> list) {
        synchronized (ChannelDb.class) {
            for (ScheduleRemindInfo b : ChannelDb.BOOKINGS) {
                list.add(ChannelDb.copyOf(b));
            }
            return list.size();
        }
    }

    // ---- settings ----
    @Implementation protected int getChannelListType_native() { return i("channel.listType"); }
    @Implementation protected int setChannelListType_native(int t) { return put("channel.listType", t); }
    @Implementation protected int ciOPGetChannelListType_native() { return i("ci.opChannelListType"); }
    @Implementation protected void ciOPSetChannelListType_native(int t) { put("ci.opChannelListType", t); }
    @Implementation protected int getChannelListVersion_native() { return i("channel.listVersion"); }
    @Implementation protected int getDtvScreenSaverMode_native() { return i("dtv.screenSaverMode"); }
    @Implementation protected int getPowerOnChannel_native() { return i("powerOn.channel"); }
    @Implementation protected int getPowerOnChannelNumber_native() { return i("powerOn.channel"); }
    @Implementation protected int setPowerOnChannel_native(int ch) { return put("powerOn.channel", ch); }
    @Implementation protected int getPowerOnOhannelSelectMode_native() { return i("powerOn.selectMode"); }
    @Implementation protected int setPowerOnOhannelSelectMode_native(int m) { return put("powerOn.selectMode", m); }
    @Implementation protected int getSystemCountry_native() { return i("system.country"); }
    @Implementation protected void setSystemCountry_native(int c) { put("system.country", c); }
    @Implementation protected String getSystemCountryCode_native() { return HardwareState.s("system.countryCode"); }
    @Implementation protected int setSystemCountryCode_native(String code) { return put("system.countryCode", code); }

    // ---- analog standards (static natives; shared with ShadowAtvChannelApi) ----
    @Implementation protected static int getAftEnabled_native(int ch) { return i("atv.aft"); }
    @Implementation protected static int getVideoStandard_native(int ch) { return std("atv.videoStandard", ch); }
    @Implementation protected static int getAudioStandard_native(int ch) { return std("atv.audioStandard", ch); }
    @Implementation protected static int setVideoStandard_native(int ch, int s) { return put("atv.videoStandard." + ch, s); }
    @Implementation protected static int setAudioStandard_native(int ch, int s) { return put("atv.audioStandard." + ch, s); }
    @Implementation protected static int updateVideoStandard_native(int ch, int s) { return put("atv.videoStandard.applied", s); }
    @Implementation protected static int updateAudioStandard_native(int ch, int s) { return put("atv.audioStandard.applied", s); }

    /** The frequency the ATV tuner is on: the fine-tuned one, else the playing ATV channel's. */
    @Implementation protected static int getAtvFrequency_native() {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        Object tuned = HardwareState.get("atv.tunedFrequency");
        return tuned != null ? (Integer) tuned : c != null && ChannelDb.dbOf(c) == 0 ? c.getFrequency() : -1;
    }

    /** Per-channel value, else the set's default. */
    static int std(String key, int ch) {
        Object v = HardwareState.get(key + "." + ch);
        return v != null ? (Integer) v : i(key);
    }
}
