/*
 * Drives a TTvPassThroughSession for HDMI1 and records every call the session makes on the
 * framework's callback. setUp registers the HDMI1 hardware info in the session's static infoMap,
 * builds the session and hands it a proxy callback through initialize, so each call becomes one
 * string in mReported. Tuning switches the set's input source, and TV-status messages sent through
 * TManager change what the session reports. onRelease moves the source to storage and stops
 * further reports.
 */
package com.ralsadex.tvmanager.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.PassThroughInfo;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;

/**
 * The HDMI pass-through session, driven as the TV input framework drives a session that a
 * TvInputService hands it (no TvInputService in the program creates one): the framework's session
 * callback sees what the session reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvPassThroughJobsTest {
    /**
     * A passthrough channel URI whose input id ends in HDMI1. Its string form is the infoMap key.
     */
    private static final Uri HDMI1 = TvContract.buildChannelUriForPassthroughInput("com.ralsadex.youtube/.HDMI1");
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mReported = new ArrayList<String>();
    private TTvPassThroughSession mSession;

    @Before
    public void setUp() throws Exception {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        PassThroughInfo hdmi1 = new PassThroughInfo();
        // Hardware info with the HDMI1 device id, the HDMI type and port 1, which the session
        // looks up when tuned.
        hdmi1.setmHardwareInfo(new TvInputHardwareInfo.Builder().deviceId(TTvPassThroughSession.SOURCE_HDMI1_DEVICEID)
                .type(TvInputHardwareInfo.TV_INPUT_TYPE_HDMI).hdmiPortId(1).build());
        // infoMap is static, so this entry stays for the whole process. The AV9 channel in the
        // second test has no entry.
        TTvPassThroughSession.infoMap.put(HDMI1.toString(), hdmi1);
        mSession = new TTvPassThroughSession(mContext);
        TManager.getInstance(mContext).getChannelManager(); // up, as TManager's init thread brings it up
        // The framework's session callback, as the TV input framework hands it to a new session.
        Class<?> callback = Class.forName("android.media.tv.ITvInputSessionCallback");
        // initialize is not public, so it is called by reflection, and the proxy implements the
        // hidden callback interface loaded by name.
        Method initialize = TvInputService.Session.class.getDeclaredMethod("initialize", callback);
        initialize.setAccessible(true);
        initialize.invoke(mSession, Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[] {callback},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // A report is the callback method's name. For onTracksChanged, each video
                        // track adds " widthxheight@rate" and other tracks add nothing; any other
                        // call with arguments adds its first argument.
                        String report = method.getName();
                        if (report.equals("onTracksChanged")) {
                            for (TvTrackInfo t : (List<TvTrackInfo>) args[0]) {
                                report += t.getType() == TvTrackInfo.TYPE_VIDEO
                                        ? " " + t.getVideoWidth() + "x" + t.getVideoHeight() + "@" + t.getVideoFrameRate() : "";
                            }
                        } else if (args != null) {
                            report += " " + args[0];
                        }
                        mReported.add(report);
                        // Null serves as the result of these void callback methods.
                        return null;
                    }
                }));
    }

    @After
    public void tearDown() {
        // Both tests also release in their body, so this second release must leave the test
        // passing.
        mSession.onRelease();
    }

    /** What the set's signal detection posts to TV apps on TManager type 0. */
    private void signal(EnTCLCallBackTvStatusMsg status) {
        // Posts the status as TManager type 0 with its ordinal as what, then drains the main
        // looper so the session has handled it before this returns.
        Message msg = Message.obtain();
        msg.what = status.ordinal();
        TManager.getInstance(mContext).sendMessage(0, msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EnTCLInputSource source() {
        return TTvCommonManager.getInstance(mContext).getCurrentInputSource();
    }

    @Test
    public void tuningToHdmiSwitchesTheSourceAndReportsTheSignalsTracks() {
        assertTrue(mSession.onTune(HDMI1));
        // Draining the main looper delivers the signal report for the player on HDMI1, which gives
        // the first three reports.
        shadowOf(Looper.getMainLooper()).idle(); // the set reports the plugged-in player's signal
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1, source());
        assertEquals(3, mReported.size()); // content allowed, video available, its tracks
        signal(EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL); // same signal: nothing new to report
        // The no-signal status is reported as onVideoUnavailable with the weak-signal reason.
        signal(EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL);
        assertEquals("[onContentAllowed, onVideoAvailable, onTracksChanged 1920x1080@60.0, onVideoUnavailable "
                + TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL + "]", mReported.toString());
        assertTrue(mSession.onSelectTrack(TvTrackInfo.TYPE_AUDIO, null)); // the framework's unselect
        mSession.onRelease();
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE, source());
    }

    @Test
    public void unknownChannelTunesNoSourceAndSignalAfterReleaseIsIgnored() {
        assertTrue(mSession.onTune(TvContract.buildChannelUriForPassthroughInput("com.ralsadex.youtube/.AV9")));
        // The AV9 URI has no infoMap entry, so onTune still returns true but the source stays
        // EN_TCL_NONE.
        assertEquals(EnTCLInputSource.EN_TCL_NONE, source());
        mSession.onRelease();
        signal(EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL);
        // Only onContentAllowed was reported, from the tune; the status sent after release adds
        // nothing.
        assertEquals("[onContentAllowed]", mReported.toString());
    }
}
