/*
 * Stand-in for the TV chip's recorder behind com.ralsadex.tosapi.dtv.DtvPvrApi: recording of the
 * playing channel into PVR files on the disk (pvr.* in HardwareState; the disk's size is a setting of
 * stubs/data/hardware_defaults.properties), timeshift state and playback speed. Times are seconds.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(DtvPvrApi.class)
public class ShadowDtvPvrApi {
    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    static Map<String, DtvPvrFileProperty> files() {
        Object f = HardwareState.get("pvr.files");
        if (f == null) {
            put("pvr.files", f = new LinkedHashMap<String, DtvPvrFileProperty>());
        }
        return (Map<String, DtvPvrFileProperty>) f;
    }

    /** A new file of the playing channel; null when nothing plays. */
    private static DtvPvrFileProperty newFile() {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        if (c == null) {
            return null;
        }
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        DtvPvrFileProperty p = new DtvPvrFileProperty();
        HardwareState.set(p, "fileName", c.getServiceName() + "_" + date + ".ts");
        HardwareState.set(p, "path", HardwareState.s("pvr.disk.mountpath") + "/PVR/" + c.getServiceName() + "_" + date + ".ts");
        HardwareState.set(p, "chNum", c.getChannelNumber());
        HardwareState.set(p, "chName", c.getServiceName());
        HardwareState.set(p, "recordDate", date);
        return p;
    }

    @Implementation protected void startPvrRecord_native() {
        DtvPvrFileProperty p = newFile();
        if (p != null && i("pvr.disk.freespace") > 0) {
            put("pvr.recording", p);
            put("pvr.recordStart", now());
            put("pvr.recordPaused", false);
        }
    }

    @Implementation protected void stopPvrRecord_native() {
        DtvPvrFileProperty p = (DtvPvrFileProperty) HardwareState.get("pvr.recording");
        if (p != null) {
            files().put(p.getPath(), p);
            put("pvr.recording", null);
        }
    }

    @Implementation protected void pausePvrRecord_native() { put("pvr.recordPaused", HardwareState.get("pvr.recording") != null); }
    @Implementation protected void resumePvrRecord_native() { put("pvr.recordPaused", false); }
    @Implementation protected boolean isPvrRecording_native() { return HardwareState.get("pvr.recording") != null; }
    @Implementation protected DtvPvrFileProperty getPvrRecordingInfo_native() { return (DtvPvrFileProperty) HardwareState.get("pvr.recording"); }
    @Implementation protected int getPvrRecordingDurationTime_native() { return isPvrRecording_native() ? now() - i("pvr.recordStart") : 0; }
    @Implementation protected void deletePvrFile_native(String path) { files().remove(path); }

    // ---- timeshift ----
    @Implementation protected void startTimeshiftRecord_native() {
        DtvPvrFileProperty p = newFile();
        if (p != null && b("pvr.timeshiftEnabled") && b("pvr.timeshiftFileInit")) {
            put("pvr.timeshift", p);
            put("pvr.timeshiftStart", now());
            put("pvr.playbackSpeed", 0);
        }
    }

    @Implementation protected void stopTimeshiftRecord_native() { put("pvr.timeshift", null); }
    @Implementation protected boolean isThimeshiftStart_native() { return HardwareState.get("pvr.timeshift") != null; }
    @Implementation protected int getTimeshiftStartTime_native() { return isThimeshiftStart_native() ? i("pvr.timeshiftStart") : 0; }
    @Implementation protected DtvPvrFileProperty getTShiftPlaybackingInfo_native() { return (DtvPvrFileProperty) HardwareState.get("pvr.timeshift"); }
    @Implementation protected boolean pvrReturnLive_native() { return isThimeshiftStart_native() && put("pvr.playbackSpeed", 0) == 0 && put("pvr.playbackPosition", null) == 0; }
    @Implementation protected boolean timeShiftPlayback_native(int speed) { return isThimeshiftStart_native() && put("pvr.playbackSpeed", speed) == 0; }
    @Implementation protected int getTShiftPlaybackMotion_native() { return i("pvr.playbackSpeed"); }
    @Implementation protected int getTShiftPlaybackDurationTime_native() { return isThimeshiftStart_native() ? now() - i("pvr.timeshiftStart") : 0; }
    @Implementation protected int getTShiftPlaybackPosition_native() { return HardwareState.get("pvr.playbackPosition") != null ? i("pvr.playbackPosition") : getTShiftPlaybackDurationTime_native(); }
    @Implementation protected boolean isTimeshiftFileInit_native() { return b("pvr.timeshiftFileInit"); }
    @Implementation protected void timeshiftFileInit_native(int size) { put("pvr.timeshiftFileSize", size); put("pvr.timeshiftFileInit", i("pvr.disk.freespace") >= size); }
    @Implementation protected int getTimeshiftFileInitProgress_native() { return b("pvr.timeshiftFileInit") ? 100 : 0; }
    @Implementation protected boolean getPvrTimeshiftEnableStatus_native() { return b("pvr.timeshiftEnabled"); }
    @Implementation protected void setPvrTimeshiftEnableStatus_native(boolean on) { put("pvr.timeshiftEnabled", on); }
    @Implementation protected boolean isTimeshiftFreeSpace_native() { return i("pvr.disk.freespace") >= i("pvr.timeshiftFileSize"); }
    @Implementation protected boolean getPvrFreeSpaceStatus_native() { return i("pvr.disk.freespace") > 0; }

    // ---- disk ----
    @Implementation protected void timeshiftWriteSpeedTestStart_native() { put("pvr.speedTested", true); }
    @Implementation protected int getTimeshiftWriteSpeedTestProgress_native() { return b("pvr.speedTested") ? 100 : 0; }
    @Implementation protected void timeshiftWriteSpeedTestStop_native() { }
    @Implementation protected int getTimeshiftWriteSpreed_native() { return b("pvr.speedTested") ? i("pvr.disk.writeSpeed") : 0; }
    @Implementation protected DtvPvrDiskInfo getDiskInfo_native() { return HardwareState.fromStore(DtvPvrDiskInfo.class, "pvr.disk."); }
    @Implementation protected void setDiskInfo_native(DtvPvrDiskInfo d) { HardwareState.toStore(d, "pvr.disk."); }
    @Implementation protected int getDiskFreeSpace_native() { return i("pvr.disk.freespace"); }
    @Implementation protected int getDiskFormatProgress_native() { return i("pvr.disk.formatProgress"); }

    /** Empties the disk: all files gone, all space free. */
    @Implementation protected void formatDisk_native(DtvPvrDiskInfo d) {
        HardwareState.toStore(d, "pvr.disk.");
        files().clear();
        put("pvr.disk.freespace", i("pvr.disk.size"));
        put("pvr.disk.formatProgress", 100);
    }

    @Implementation protected boolean isScrambleChannel_native() {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        return c != null && (c.getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) != 0;
    }
}
