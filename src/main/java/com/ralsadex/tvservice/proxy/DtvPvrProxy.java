/*
 * Passes PVR recording, timeshift and disk requests from the TV service to the DtvPvrApi, and
 * sends platform PVR events on to remote IDtvPvrListener clients. getInstance builds the proxy
 * once; its constructor fetches the API and registers the inner DtvPvrListener with EventNotify,
 * so events can arrive from then on. Every method that calls the API first checks that the
 * reference is non-null and catches any exception, returning a default such as 0, false, NORMAL or
 * an empty value object. Disk and file objects are copied field by field between the tvmanager and
 * tosapi model classes. Clients are kept in one shared RemoteCallbackList that onPvrNotify walks
 * under a class lock.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnDtvPvrListener;
import com.ralsadex.tvmanager.IDtvPvrListener;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;

import tvos.tv.TUtils;

public class DtvPvrProxy {

    private static final String TAG = "DtvPvrProxy";
    /**
     * Volatile so that, under double-checked locking, another thread never sees a reference to a
     * half-built proxy.
     */
    private static volatile DtvPvrProxy sInstance = null;
    /**
     * Static and assigned only in the constructor; every API-calling method treats null as "API
     * unavailable" and returns its default.
     */
    private static DtvPvrApi dtvPvrApi = null;
    /**
     * Shared by all callers and by the event listener; RemoteCallbackList links to each client's
     * binder, so clients whose process dies are dropped without an explicit unregister.
     */
    private static final RemoteCallbackList<IDtvPvrListener> mPvrRemoteCallback = new RemoteCallbackList<IDtvPvrListener>();

    /**
     * Private so that only getInstance constructs it; the listener registration here means PVR
     * events are forwarded only once the proxy exists.
     */
    private DtvPvrProxy()
    {
        dtvPvrApi = DtvPvrApi.getInstance();
        EventNotify.registerDtvPvrListener(new DtvPvrListener());
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * inside the lock stops two racing threads from each building a proxy and registering two
     * event listeners.
     */
    public static DtvPvrProxy getInstance()
    {
        if (sInstance == null) {
            synchronized (DtvPvrProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Failures are swallowed, so the caller cannot tell whether the file was deleted.
     */
    public void deletePvrFile(String filePath)
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.deletePvrFile(filePath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null argument is ignored; only the device path and mount path are carried into the tosapi
     * model before formatting.
     */
    public void formatDisk(DtvPvrDiskInfo dtvPvrDiskInfo)
    {
        try {
            if (dtvPvrApi != null && dtvPvrDiskInfo != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo dtvPvrDiskInfoInner = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                dtvPvrDiskInfoInner.setDevPath(dtvPvrDiskInfo.devPath);
                dtvPvrDiskInfoInner.setMountPath(dtvPvrDiskInfo.mountPath);
                dtvPvrApi.formatDisk(dtvPvrDiskInfoInner);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the API is missing or throws, which looks the same as a real progress of 0.
     */
    public int getDiskFormatProgress()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getDiskFormatProgress();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same 0 default as the other int getters, so 0 can mean either no free space or a failed
     * query.
     */
    public int getDiskFreeSpace()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getDiskFreeSpace();
            }
        } catch (Exception e) {
        }
        return value;

    }

    /**
     * Never returns null: if the API returns null or throws, the caller gets a DtvPvrDiskInfo
     * whose paths keep their default values.
     */
    public DtvPvrDiskInfo getDiskInfo()
    {
        DtvPvrDiskInfo retDtvPvrInfo = new DtvPvrDiskInfo();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo retDtvPvrDiskInfo = dtvPvrApi.getDiskInfo();
                if (retDtvPvrDiskInfo != null) {
                    retDtvPvrInfo.devPath = retDtvPvrDiskInfo.getDevPath();
                    retDtvPvrInfo.mountPath = retDtvPvrDiskInfo.getMountPath();
                }
            }
        } catch (Exception e) {
        }
        return retDtvPvrInfo;
    }

    /**
     * False covers both "no free space" and a failed call.
     */
    public boolean getPvrFreeSpaceStatus()
    {
        boolean isPvrFreeSpace = false;
        try {
            if (dtvPvrApi != null) {
                isPvrFreeSpace = dtvPvrApi.getPvrFreeSpaceStatus();
            }
        } catch (Exception e) {
        }
        return isPvrFreeSpace;
    }

    public int getPvrRecordingDurationTime()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getPvrRecordingDurationTime();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns a fresh object each call; the six fields are copied only when the API returns a
     * non-null property, otherwise they stay at their defaults.
     */
    public DtvPvrFileProperty getPvrRecordingInfo()
    {
        DtvPvrFileProperty retDtvPvrFileProperty = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty dtvPvrFileProperty = dtvPvrApi.getPvrRecordingInfo();
                if (dtvPvrFileProperty != null) {
                    retDtvPvrFileProperty.chName = dtvPvrFileProperty.getChName();
                    retDtvPvrFileProperty.chNum = dtvPvrFileProperty.getChNum();
                    retDtvPvrFileProperty.fileName = dtvPvrFileProperty.getFileName();
                    retDtvPvrFileProperty.path = dtvPvrFileProperty.getPath();
                    retDtvPvrFileProperty.proName = dtvPvrFileProperty.getProName();
                    retDtvPvrFileProperty.recordDate = dtvPvrFileProperty.getRecordDate();
                }
            }
        } catch (Exception e) {
        }
        return retDtvPvrFileProperty;
    }

    public boolean getPvrTimeshiftEnableStatus()
    {
        boolean isPvrTimeshift = false;
        try {
            if (dtvPvrApi != null) {
                isPvrTimeshift = dtvPvrApi.getPvrTimeshiftEnableStatus();
            }
        } catch (Exception e) {
        }
        return isPvrTimeshift;
    }

    public int getTShiftPlaybackDurationTime()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTShiftPlaybackDurationTime();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The API reports motion as an int that is turned into an enum by ordinal, so the enum's
     * declaration order must match the API's integer codes.
     */
    public EnTCLDtvTShiftMotion getTShiftPlaybackMotion()
    {
        EnTCLDtvTShiftMotion motion = EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
        try {
            if (dtvPvrApi != null) {
                int m = dtvPvrApi.getTShiftPlaybackMotion();
                // Rejects negative values and anything at or above MAX's ordinal, so MAX itself is
                // never returned; for example, a value of -1 leaves the result at
                // EN_TCL_TSHIFT_NORMAL.
                if ((m >= 0) && (m < EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX.ordinal())) {
                    motion = EnTCLDtvTShiftMotion.values()[m];
                }
            }
        } catch (Exception e) {
        }
        return motion;
    }

    public int getTShiftPlaybackPosition()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTShiftPlaybackPosition();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same copy of the six fields as getPvrRecordingInfo, but taken from the file currently being
     * played back in timeshift.
     */
    public DtvPvrFileProperty getTShiftPlaybackingInfo()
    {
        DtvPvrFileProperty retDtvPvrFileProperty = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty dtvPvrFileProperty = dtvPvrApi.getTShiftPlaybackingInfo();
                if (dtvPvrFileProperty != null) {
                    retDtvPvrFileProperty.chName = dtvPvrFileProperty.getChName();
                    retDtvPvrFileProperty.chNum = dtvPvrFileProperty.getChNum();
                    retDtvPvrFileProperty.fileName = dtvPvrFileProperty.getFileName();
                    retDtvPvrFileProperty.path = dtvPvrFileProperty.getPath();
                    retDtvPvrFileProperty.proName = dtvPvrFileProperty.getProName();
                    retDtvPvrFileProperty.recordDate = dtvPvrFileProperty.getRecordDate();
                }
            }
        } catch (Exception e) {
        }
        return retDtvPvrFileProperty;
    }

    /**
     * Progress of the timeshift file setup begun by timeshiftFileInit; 0 is also returned on
     * failure.
     */
    public int getTimeshiftFileInitProgress()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTimeshiftFileInitProgress();
            }
        } catch (Exception e) {
        }
        return value;
    }

    public int getTimeshiftStartTime()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTimeshiftStartTime();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Progress of the test begun by timeshiftWriteSpeedTestStart, with 0 as the failure default.
     */
    public int getTimeshiftWriteSpeedTestProgress()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTimeshiftWriteSpeedTestProgress();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The method name is kept as the API spells it; it returns 0 when the API is missing or
     * throws.
     */
    public int getTimeshiftWriteSpreed()
    {
        int value = 0;
        try {
            if (dtvPvrApi != null) {
                value = dtvPvrApi.getTimeshiftWriteSpreed();
            }
        } catch (Exception e) {
        }
        return value;
    }

    public boolean isPvrRecording()
    {
        boolean isPvrRecording = false;
        try {
            if (dtvPvrApi != null) {
                isPvrRecording = dtvPvrApi.isPvrRecording();
            }
        } catch (Exception e) {
        }
        return isPvrRecording;
    }

    public boolean isScrambleChannel()
    {
        boolean isScrambleChannel = false;
        try {
            if (dtvPvrApi != null) {
                isScrambleChannel = dtvPvrApi.isScrambleChannel();
            }
        } catch (Exception e) {
        }
        return isScrambleChannel;
    }

    /**
     * The name follows the API method it calls; false is returned on failure too.
     */
    public boolean isThimeshiftStart()
    {
        boolean isThimeshiftStart = false;
        try {
            if (dtvPvrApi != null) {
                isThimeshiftStart = dtvPvrApi.isThimeshiftStart();
            }
        } catch (Exception e) {
        }
        return isThimeshiftStart;
    }

    public boolean isTimeshiftFileInit()
    {
        boolean isTimeshiftFileInit = false;
        try {
            if (dtvPvrApi != null) {
                isTimeshiftFileInit = dtvPvrApi.isTimeshiftFileInit();
            }
        } catch (Exception e) {
        }
        return isTimeshiftFileInit;
    }

    public boolean isTimeshiftFreeSpace()
    {
        boolean isTimeshiftFreeSpace = false;
        try {
            if (dtvPvrApi != null) {
                isTimeshiftFreeSpace = dtvPvrApi.isTimeshiftFreeSpace();
            }
        } catch (Exception e) {
        }
        return isTimeshiftFreeSpace;
    }

    public void pausePvrRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.pausePvrRecord();
            }
        } catch (Exception e) {
        }
    }

    /**
     * False means either that the API reported failure or that the call could not be made.
     */
    public boolean pvrReturnLive()
    {
        boolean ret = false;
        try {
            if (dtvPvrApi != null) {
                ret = dtvPvrApi.pvrReturnLive();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Unlike the API-calling methods, this needs no API reference; a null listener is ignored.
     */
    public void registerPvrListener(IDtvPvrListener iDtvPvrListener)
    {
        TUtils.logd(TAG, "registerPvrListener:" + iDtvPvrListener);
        if (iDtvPvrListener != null) {
            mPvrRemoteCallback.register(iDtvPvrListener);
        }
    }

    /**
     * Pairs with pausePvrRecord; any error is swallowed.
     */
    public void resumePvrRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.resumePvrRecord();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same field-by-field conversion as formatDisk; a null argument does nothing.
     */
    public void setDiskInfo(DtvPvrDiskInfo dtvPvrDiskInfo)
    {
        try {
            if (dtvPvrApi != null && dtvPvrDiskInfo != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo dtvPvrDiskInfoInner = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                dtvPvrDiskInfoInner.setDevPath(dtvPvrDiskInfo.devPath);
                dtvPvrDiskInfoInner.setMountPath(dtvPvrDiskInfo.mountPath);
                dtvPvrApi.setDiskInfo(dtvPvrDiskInfoInner);
            }
        } catch (Exception e) {
        }
    }

    public void setPvrTimeshiftEnableStatus(boolean enable)
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.setPvrTimeshiftEnableStatus(enable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Start and stop requests return nothing, so callers can only learn the outcome through
     * isPvrRecording or listener events.
     */
    public void startPvrRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startPvrRecord();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pairs with stopThimeshiftRecord, whose name follows the API.
     */
    public void startTimeshiftRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startTimeshiftRecord();
            }
        } catch (Exception e) {
        }
    }

    public void stopPvrRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopPvrRecord();
            }
        } catch (Exception e) {
        }
    }

    public void stopThimeshiftRecord()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopThimeshiftRecord();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the enum's ordinal, so the enum order must match the API's codes; a null type throws
     * inside the try and yields false.
     */
    public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback type)
    {
        boolean timeShiftPlayback = false;
        try {
            if (dtvPvrApi != null) {
                timeShiftPlayback = dtvPvrApi.timeShiftPlayback(type.ordinal());
            }
        } catch (Exception e) {
        }
        return timeShiftPlayback;
    }

    /**
     * The length is passed to the API unchanged, and its progress can be polled with
     * getTimeshiftFileInitProgress.
     */
    public void timeshiftFileInit(int len)
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftFileInit(len);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the test whose progress getTimeshiftWriteSpeedTestProgress reports and whose result
     * getTimeshiftWriteSpreed returns.
     */
    public void timeshiftWriteSpeedTestStart()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStart();
            }
        } catch (Exception e) {
        }
    }

    public void timeshiftWriteSpeedTestStop()
    {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes a client added by registerPvrListener; a null listener is ignored.
     */
    public void unregisterPvrListener(IDtvPvrListener iDtvPvrListener)
    {
        TUtils.logd(TAG, "unregisterPvrListener:" + iDtvPvrListener);
        if (iDtvPvrListener != null) {
            mPvrRemoteCallback.unregister(iDtvPvrListener);
        }
    }

    /**
     * An inner class reaching the outer static callback list; the constructor creates and
     * registers one instance with EventNotify.
     */
    public class DtvPvrListener implements OnDtvPvrListener {

        @Override
        public void onPvrNotify(int arg0, int arg1, int arg2) {
            int N = 0;
            TUtils.logd(TAG, "PvrListener:" + mPvrRemoteCallback);
            if (mPvrRemoteCallback != null) {
                // RemoteCallbackList allows only one broadcast at a time, so concurrent events are
                // serialized here; this is the same lock getInstance uses.
                synchronized (DtvPvrProxy.class) {
                    // beginBroadcast takes a snapshot of the clients and returns its size, so
                    // listeners added or removed during the loop do not affect it.
                    N = mPvrRemoteCallback.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            // The try sits inside the loop, so one failing client, such as one
                            // whose process has died, does not stop delivery to the rest.
                            IDtvPvrListener mPvrListener = mPvrRemoteCallback.getBroadcastItem(i);
                            mPvrListener.onPvrNotify(arg0, arg1, arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Must follow every beginBroadcast to release the snapshot; leaving it out
                    // would make the next beginBroadcast throw.
                    mPvrRemoteCallback.finishBroadcast();
                }
            }
        }
    }

}
