/*
 * Connects pass-through TV channels to physical inputs (HDMI ports, AV, VGA, YPbPr) and reports
 * their picture and sound to the Android TV input framework. Callers fill the static infoMap
 * through addPassThroughInfo, using the pass-through channel URI of each input as the key. onTune
 * looks the URI up, works out a hardware device id, maps it to an EnTCLInputSource and switches
 * the set to it. Two TifHandler instances share one handleMessage: mSignalHandler is registered
 * with TManager to receive signal-status codes, and mHandler carries the session's own messages
 * from framework callbacks. Signal messages update the published tracks only while the static
 * onTune flag is set. onRelease clears that flag, unregisters the signal handler and switches the
 * input to storage.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PassThroughInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvPassThroughSession extends TvInputService.Session {

    private static final String TAG = "TTvPassThroughService";

    private Context mContext;
    /**
     * Registered with TManager under the TV status update index, so signal-status messages arrive
     * here; onRelease unregisters it.
     */
    private Handler mSignalHandler;
    private TManager tvManager;
    private TTvSoundManager soundManager;
    private TTvCommonManager commonManager;
    private TTvPictureManager pictureManager;
    private static final int MSG_TRACK_SELECTED = 2001;
    private static final int MSG_CONTENT_ALLOWED = 2002;
    private static final int MSG_SET_VIDEO_RECT = 2003;
    /**
     * Static, so it is shared by every session instance in the process. onTune sets it and
     * onRelease clears it; the HAS_SIGNAL branch publishes tracks only while it is true.
     */
    private static boolean onTune = false;
    /**
     * audioFormat, width, height and videoFrameRate cache the last published track values. Tracks
     * are re-sent only when the new values differ from them. onTune and the no-signal branch reset
     * them to zero.
     */
    private int audioFormat = 0;
    private int width = 0;
    private int height = 0;
    private float videoFrameRate = 0;
    private Handler mHandler;
    /**
     * Device ids compared with TvInputHardwareInfo.getDeviceId() and with getDeviceId(portId).
     * onTune turns them into EnTCLInputSource values.
     */
    public static final int SOURCE_AV1_DEVICEID = 1413743104;
    public static final int SOURCE_AV2_DEVICEID = 1413743360;
    public static final int SOURCE_YPBPR_DEVICEID = 1413743616;
    public static final int SOURCE_VGA_DEVICEID = 1413743872;
    public static final int SOURCE_HDMI1_DEVICEID = 1413744128;
    public static final int SOURCE_HDMI2_DEVICEID = 1413744384;
    public static final int SOURCE_HDMI3_DEVICEID = 1413744640;
    public static final int SOURCE_HDMI4_DEVICEID = 1413745664;
    public static final int SOURCE_SCART_DEVICEID = 1413745408;


    public static String SOURCE_AV1 = "AV1";
    public static String SOURCE_AV2 = "AV2";
    public static String SOURCE_YPBPR = "YPBPR";
    public static String SOURCE_HDMI1 = "HDMI1";
    public static String SOURCE_HDMI2 = "HDMI2";
    public static String SOURCE_HDMI3 = "HDMI3";
    public static String SOURCE_HDMI4 = "HDMI4";
    public static String SOURCE_VGA = "VGA";
    public static String SOURCE_SCART = "SCART";

    /**
     * Static registry shared by all sessions. Its key is the pass-through channel URI string built
     * from the TvInputInfo id, and each value records either HDMI device info or hardware info for
     * that input.
     */
    public static Map<String, PassThroughInfo> infoMap = new HashMap<String, PassThroughInfo>();

    public TTvPassThroughSession(Context context) {
        super(context);
        mContext = context;
        tvManager = TManager.getInstance(mContext);
        soundManager = TTvSoundManager.getInstance(mContext);
        commonManager = TTvCommonManager.getInstance(mContext);
        pictureManager = TTvPictureManager.getInstance(mContext);
        mSignalHandler = new TifHandler(this);
        mHandler = new TifHandler(this);
        // Without this registration, no signal-status messages reach handleMessage and no tracks
        // or video availability are ever reported.
        tvManager.innerAddHandler(mSignalHandler, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
    }

    /**
     * @param portId HDMI port id, 1 to 4
     * @return deviceID of the matching HDMI source, or 0 for any other port
     */
    private int getDeviceId(int portId) {
        // Stays 0 for ports outside 1 to 4. 0 matches no case in the onTune switch, so that tune
        // leaves the source at EN_TCL_NONE.
        int deviceId = 0;
        switch (portId) {
            case 1:
                deviceId = SOURCE_HDMI1_DEVICEID;
                break;
            case 2:
                deviceId = SOURCE_HDMI2_DEVICEID;
                break;
            case 3:
                deviceId = SOURCE_HDMI3_DEVICEID;
                break;
            case 4:
                deviceId = SOURCE_HDMI4_DEVICEID;
                break;
            default:
                TUtils.logd(TAG, "It is not HDMI SOURCE");
                break;
        }
        TUtils.logd(TAG,"getDeviceId deviceId= "+deviceId);
        return deviceId;
    }

    /**
     * Gives the on-screen area the video should fill, clamped to the default display. It reads the
     * private mOverlayFrame field of TvInputService.Session through reflection. If reflection
     * fails for any reason, mFrame stays null and the full display is used.
     */
    private VideoWindowRect getTvViewRect() {
        Rect mFrame = null;
        try {
            Field f = TvInputService.Session.class.getDeclaredField("mOverlayFrame");
            f.setAccessible(true);
            mFrame = (Rect) f.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        VideoWindowRect rect = new VideoWindowRect();
        if (mFrame != null) {
            rect.x = mFrame.left;
            rect.y = mFrame.top;
            rect.width = mFrame.width();
            rect.height = mFrame.height();
            // Clamps the frame to the display. On a 1920x1080 display, a frame with left -10 and
            // width 1940 gives x 0; then 0 + 1940 > 1920, so the width is cut to 1920. A frame at
            // left 1000 with width 1200 keeps x 1000 and its width becomes 920.
            if (rect.x < 0)
                rect.x = 0;
            if (rect.y < 0)
                rect.y = 0;
            if ((rect.x + rect.width) > point.x)
                rect.width = point.x - rect.x;
            if ((rect.y + rect.height) > point.y)
                rect.height = point.y - rect.y;
        } else {
            rect.x = 0;
            rect.y = 0;
            rect.width = point.x;
            rect.height = point.y;
        }
        return rect;
    }

    /**
     * Registers an input described by HDMI device info. onTune later derives its device id from
     * the port number. Returns false and keeps the existing entry when the channel URI is already
     * a key.
     */
    public boolean addPassThroughInfo(HdmiDeviceInfo hmdiDeviceInfo, TvInputInfo inputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        TUtils.logd(TAG, "------addPassThroughInfo-----infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(inputInfo.getId());
        // Scans the keys for this URI. On a match the new info is discarded rather than replacing
        // the stored one.
        Iterator iter = infoMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "------addPassThroughInfo-----uri " + uri);
        info.setmHdmiDeviceInfo(hmdiDeviceInfo);
        info.setmTvInputInfo(inputInfo);
        infoMap.put(uri.toString(), info);
        return true;
    }

    /**
     * Registers an input described by TvInputHardwareInfo, whose own device id onTune uses
     * directly. Like the HDMI overload, it returns false without changes for a duplicate URI.
     */
    public boolean addPassThroughInfo(TvInputHardwareInfo hardwareInfo, TvInputInfo inputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        TUtils.logd(TAG, "------addPassThroughInfo-----infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(inputInfo.getId());
        Iterator iter = infoMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "------addPassThroughInfo-----uri " + uri);
        info.setmHardwareInfo(hardwareInfo);
        info.setmTvInputInfo(inputInfo);
        infoMap.put(uri.toString(), info);
        return true;
    }

    /**
     * Removes the first entry whose HDMI device info has the same port id and returns that entry's
     * TvInputInfo, or null if none matches. hdmiDeviceInfo must be non-null, since getPortId is
     * called while logging. Entries registered with hardware info only are skipped.
     */
    public TvInputInfo removePassThroughInfo(HdmiDeviceInfo hdmiDeviceInfo) {
        TUtils.logd(TAG, "------removePassThroughInfo-----infoMap" + infoMap.size()
                + "portId = " + hdmiDeviceInfo.getPortId());
        Iterator iter = infoMap.entrySet().iterator();
        TvInputInfo paraentInfo = null;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo() == null) {
                continue;
            }
            TUtils.logd(TAG, "------removePassThroughInfo-----getPortId = "
                    + ((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo().getPortId());
            if (((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo().getPortId()
                    == hdmiDeviceInfo.getPortId()) {
                String key = entry.getKey().toString();
                TUtils.logd(TAG, "------removePassThroughInfo-----uri = "
                        + entry.getKey().toString());
                paraentInfo = ((PassThroughInfo) entry.getValue()).getmTvInputInfo();
                // Removing through the map during iteration is followed at once by break. The
                // iterator is never advanced after the change, so the loop does not go on over a
                // modified map.
                infoMap.remove(key);
                break;
            }
        }
        TUtils.logd(TAG, "------removePassThroughInfo-----success infoMap" + infoMap.size());
        return paraentInfo;
    }

    /**
     * Converts the HDMI port to a device id and looks only at entries that carry hardware info.
     * With no break, when several entries match, the last one in HashMap iteration order decides
     * the returned id. Returns null when none matches.
     */
    public String getHdmiInputIdByPortId(int PortId) {
        Iterator iter;
        Map.Entry entry;
        String Parentid = null;
        TUtils.logd(TAG, "------getHdmiInputIdByPortId-----id" + PortId);
        int deviceId = getDeviceId(PortId);
        for (iter = infoMap.entrySet().iterator(); iter.hasNext(); ) {
            entry = (Map.Entry) iter.next();
            if (((PassThroughInfo) entry.getValue()).getmHardwareInfo() != null) {
                if (((PassThroughInfo) entry.getValue()).getmHardwareInfo().getDeviceId() ==
                        deviceId) {
                    TUtils.logd(TAG, "------getHdmiInputIdByPortId-----it is HardwareInfo "
                            + entry.getKey().toString());
                    Parentid = ((PassThroughInfo) entry.getValue()).getmTvInputInfo().getId();
                }
            }
        }
        TUtils.logd(TAG, "------getHdmiInputIdByPortId-----ParentId" + Parentid);
        return Parentid;
    }

    @Override
    public void onRelease() {
        TUtils.logd(TAG, "onRelease");
        // Clearing the shared flag stops the HAS_SIGNAL branch from publishing tracks after
        // release.
        onTune = false;
        if(mSignalHandler != null){
            tvManager.innerRemoveHandler(mSignalHandler, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        }
        // Nulling mHandler makes the next onTune recreate both handlers and register a new signal
        // handler.
        if(mHandler != null) {
            mHandler = null;
        }
        // Switches the hardware away from the pass-through input when the session ends.
        commonManager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
    }

    @Override
    public boolean onTune(Uri channelUri) {
        onTune = true;
        TUtils.logd(TAG, "onTune channelUri = " + channelUri);
        EnTCLInputSource sourceID = EnTCLInputSource.EN_TCL_NONE;
        // Zeroing the cached track values means the first HAS_SIGNAL after a tune differs from the
        // cache whenever the reported values are non-zero. That tune then notifies video
        // availability and tracks even if the new input matches the previous one.
        audioFormat = 0;
        width = 0;
        height = 0;
        videoFrameRate = 0;
        boolean result = false;
        int deviceId = 0;

        // Handlers are gone after onRelease, so a tune following a release rebuilds them here
        // before any message is posted.
        if(mHandler == null || mSignalHandler == null){
            TUtils.logd(TAG,"recreate Handler!");
            mSignalHandler = new TifHandler(this);
            mHandler = new TifHandler(this);
            tvManager.innerAddHandler(mSignalHandler, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        }

        PassThroughInfo info = infoMap.get(channelUri.toString());
        if (info != null){
            // HDMI device info takes precedence over hardware info. Its port 1 to 4 is turned into
            // the HDMI1 to HDMI4 device id. An unknown URI, or an entry with neither, leaves
            // deviceId 0.
            if (info.getmHdmiDeviceInfo() != null) {
                TUtils.logd(TAG, "------onTune----- = mHdmiDeviceInfo");
                deviceId = getDeviceId(info.getmHdmiDeviceInfo().getPortId());
                TUtils.logd(TAG, "------onTune----- = mHdmiDeviceInfo" + info.getmHdmiDeviceInfo());
            } else if (info.getmHardwareInfo() != null) {
                TUtils.logd(TAG, "------onTune----- = mHardwareInfo");
                deviceId = info.getmHardwareInfo().getDeviceId();
                TUtils.logd(TAG, "------onTune----- = mHardwareInfo" + info.getmHardwareInfo());
            } else {
                TUtils.logd(TAG, "------onTune-----not effective uri = " + channelUri);
            }
        }else{
            TUtils.logd(TAG,"------onTune----- = info is null!!!");
        }
        TUtils.logd(TAG, "------onTune-----deviceId = " + deviceId);
        // Ids with no case, such as 0 or SOURCE_SCART_DEVICEID, reach default. setInputSource is
        // then called with EN_TCL_NONE.
        switch (deviceId) {
            case SOURCE_AV1_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_AV1;
                break;
            case SOURCE_AV2_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_AV2;
                break;
            case SOURCE_HDMI1_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case SOURCE_HDMI2_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case SOURCE_HDMI3_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case SOURCE_HDMI4_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            case SOURCE_VGA_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_VGA;
                break;
            case SOURCE_YPBPR_DEVICEID:
                sourceID = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            default:
                TUtils.logd(TAG, "onTune channelUri = " + channelUri + "is error!!!");
                break;
        }
        TUtils.logd(TAG, "onTune setInputSource = " + sourceID);
        commonManager.setInputSource(sourceID);
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_CONTENT_ALLOWED;
        if (mHandler == null) {
            TUtils.logd(TAG, "onTune mhandler is null !!! return false");
        } else {
            TUtils.logd(TAG, "onTune sendmessage = " + msg.what);
            mHandler.sendMessage(msg);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        TUtils.logd(TAG, "onSelectTrack type = " + type + "trackId = " + trackId);
        if (type == TvTrackInfo.TYPE_AUDIO && "passThroughAudio".equals(trackId) ||
                type == TvTrackInfo.TYPE_VIDEO && "passThroughVideo".equals(trackId)) {
            Message msg = mHandler.obtainMessage();
            Bundle data = new Bundle();
            msg.what = MSG_TRACK_SELECTED;
            data.putString("trackId", trackId);
            data.putInt("type", type);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
        return true;
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        TUtils.logd(TAG, "onSetCaptionEnabled enabled = " + enabled);
    }

    @Override
    public void onSetStreamVolume(float volume) {
        TUtils.logd(TAG, "onSetStreamVolume volume = " + volume);
        // The cast truncates toward zero, so 0.75 becomes 0 and only 1.0 becomes 1.
        soundManager.setVolume((int) volume);
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        TUtils.logd(TAG, "onSetSurface has no method");
        return true;
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        TUtils.logd(TAG, "onSurfaceChanged format = " + format + "width = " + width
                + "height = " + height);
        super.onSurfaceChanged(format, width, height);
        // Dropping any pending rect message before posting a new one makes a burst of surface
        // changes produce a single scale call, 200 ms after the last change.
        mHandler.removeMessages(MSG_SET_VIDEO_RECT);
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_VIDEO_RECT;
        if (mHandler == null) {
            TUtils.logd(TAG, "onSurfaceChanged mhandler is null !!! return false");
        } else {
            TUtils.logd(TAG, "onSurfaceChanged sendmessage = " + msg.what);
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Handles both the TManager signal-status codes, compared against EnTCLCallBackTvStatusMsg
     * ordinals, and the session's own message ids. It holds the session through a WeakReference
     * and drops messages once that reference is cleared.
     */
    class TifHandler extends Handler {
        private static final String TAG = "TTvPassThroughSession";
        private WeakReference<TTvPassThroughSession> mOuter;

        public TifHandler(TTvPassThroughSession outer) {
            mOuter = new WeakReference<TTvPassThroughSession>((TTvPassThroughSession) outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOuter.get() == null) {
                TUtils.logd(TAG, "Handler using null,exit");
                return;
            }
            // With a signal present and a tune active, rebuilds the audio and video tracks from
            // the current sound and video info. It notifies availability and tracks only when a
            // value differs from the cache. Repeated HAS_SIGNAL messages with unchanged values
            // send nothing.
            if ((msg.what) == EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL.ordinal()) {
                TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_SIGNAL-----------");
                if (onTune) {
                    List<TvTrackInfo> mTvTracks = new ArrayList<TvTrackInfo>();
                    TvTrackInfo.Builder mBuilderAudio = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_AUDIO, "passThroughAudio");
                    TvTrackInfo.Builder mBuilderVideo = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
                    mBuilderAudio.setAudioChannelCount(1);
                    // The audio track's sample-rate field carries the sound manager's
                    // audioformat_set_idx value. The change check below compares that same value
                    // against audioFormat.
                    mBuilderAudio.setAudioSampleRate(soundManager.getAudioFormat().audioformat_set_idx);
                    mBuilderVideo.setVideoHeight(commonManager.getVideoInfo().vResolution);
                    mBuilderVideo.setVideoWidth(commonManager.getVideoInfo().hResolution);
                    mBuilderVideo.setVideoFrameRate(commonManager.getVideoInfo().frameRate);
                    TvTrackInfo mTvTracksAudio = mBuilderAudio.build();
                    TvTrackInfo mTvTracksVideo = mBuilderVideo.build();
                    TUtils.logd(TAG,"mTvTracksAudio.id = " + mTvTracksAudio.getId()
                            + "  mTvTracksVideo.id = "+ mTvTracksVideo.getId());
                    mTvTracks.add(mTvTracksAudio);
                    mTvTracks.add(mTvTracksVideo);
                    if (audioFormat != mTvTracksAudio.getAudioSampleRate()
                            || width != mTvTracksVideo.getVideoWidth()
                            || height != mTvTracksVideo.getVideoHeight()
                            || videoFrameRate != mTvTracksVideo.getVideoFrameRate()) {
                        notifyVideoAvailable();
                        notifyTracksChanged(mTvTracks);
                        audioFormat = mTvTracksAudio.getAudioSampleRate();
                        width = mTvTracksVideo.getVideoWidth();
                        height = mTvTracksVideo.getVideoHeight();
                        videoFrameRate = mTvTracksVideo.getVideoFrameRate();
                        TUtils.logd(TAG, "audioFormat= " + audioFormat + " " + "width = "
                                + width + "height = " + height + "videoFrameRate = "
                                    + videoFrameRate);
                    }
                }else{
                    TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_SIGNAL------But not on tune");
                }
            } else if ((msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL.ordinal())
                    || (msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_UNSTABLE_SIGNAL.ordinal())
                    || (msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_UNSUPPORT_SIGNAL.ordinal())) {
                TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_NO_SIGNAL-----------");
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
                audioFormat = 0;
                width = 0;
                height = 0;
                videoFrameRate = 0;
            } else if (msg.what == MSG_TRACK_SELECTED) {
                TUtils.logd(TAG, "------SignalHandler-----MSG_TRACK_SELECTED-----------");
                Bundle data = msg.getData();
                int type = data.getInt("type");
                String trackId = data.getString("trackId");
                notifyTrackSelected(type, trackId);
            } else if (msg.what == MSG_CONTENT_ALLOWED) {
                TUtils.logd(TAG, "------SignalHandler-----MSG_CONTENT_ALLOWED-----------");
                notifyContentAllowed();
            } else if (msg.what == MSG_SET_VIDEO_RECT) {
                // The overlay frame is read when the delayed message runs, not when
                // onSurfaceChanged was called, and the main window is scaled to the clamped rect.
                VideoWindowRect windowRect = getTvViewRect();
                Log.i(TAG,"MSG_SET_VIDEO_RECT,rect=" + windowRect);
                pictureManager.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, windowRect);
            }
        }
    }
}
