package com.ralsadex.tvmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The README's example of the TV client API as a TV app calls it. It does the host's part and no
 * more (starts AutoRunService as the set does at boot, over the hardware stand-in), then scans,
 * lists and selects channels and sets a picture setting. Not a test (surefire runs *Test classes
 * only): start it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunTvClient {
    private boolean mScanDone;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunTvClient.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        Context context = RuntimeEnvironment.getApplication();

        // scan progress arrives on handler type 1
        TTvManager.getInstance(context).setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal()) {
                    EnTCLDtvScanStatus status = EnTCLDtvScanStatus.values()[msg.getData().getInt("scanstatus")];
                    System.out.println("scan " + msg.getData().getInt("percent") + "% "
                            + msg.getData().getInt("dtvSrvCount") + " TV, "
                            + msg.getData().getInt("radioSrvCount") + " radio: " + status);
                    mScanDone = status == EnTCLDtvScanStatus.EN_TCL_COMPLETE;
                }
            }
        }, TTvUtils.TV_HANDLER_INDEX_TV_SCAN);
        TTvScanManager.getInstance(context).dtvFullScan();
        while (!mScanDone) {
            shadowOf(Looper.getMainLooper()).idle(); // the tuner steps one frequency per step
        }
        TTvManager.getInstance(context).releaseHandler(TTvUtils.TV_HANDLER_INDEX_TV_SCAN);

        TTvChannelManager channels = TTvChannelManager.getInstance(context);
        List<ProgramInfo> list = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL);
        for (ProgramInfo p : list) {
            System.out.println("channel " + p.number + " " + p.programName + " (" + p.serviceType + ")");
        }
        ProgramInfo chosen = list.get(1);
        channels.selectProgram(chosen.number, chosen.serviceType);
        ProgramInfo current = channels.getCurrentProgramInfo();
        System.out.println("current program: " + current.number + " " + current.programName);

        TTvPictureManager picture = TTvPictureManager.getInstance(context);
        picture.setBrightness(62);
        System.out.println("brightness set to 62, reads back " + picture.getBrightness());
    }
}
