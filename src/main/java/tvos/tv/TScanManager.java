package tvos.tv;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCabConstelType;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvservice.proxy.TvScanProxy;

import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

/**
 * <p>The TScanManager is used to scan Atv/Dtv channels.
 * 
 */
public class TScanManager {
    private static final String TAG = "TScanManager";
    /** Source type.<br> */
    public static final int SCAN_SOURCE_ATV = 1;
    public static final int SCAN_SOURCE_DTV = 2;
    /** Scan mode.<br> */
    public static final int SCAN_TYPE_FULL = 1;
    public static final int SCAN_TYPE_FAST = 2;
    public static final int SCAN_TYPE_OPERATOR = 4;
    public static final int SCAN_TYPE_MANUAL = 3;
    public static final int SCAN_TYPE_UPDATE = 5;
    /** Scan mode status.<br> */
    public static final int SCAN_STATUS_ERROR = -1;
    public static final int SCAN_STATUS_COMPLEMTED = 0;
    public static final int SCAN_STATUS_SCANNING = 1;
    public static final int SCAN_STATUS_STOPPED = 2;
    public static final int SCAN_STATUS_PAUSED = 3;

    /**
     * <p>Atv channel save mode
     * <br>{@link #SCAN_ATV_SAVE_CHANNEL}: save channel
     * <br>{@link #SCAN_ATV_REPLACE_CHANNEL}: replace channel
     * <br>{@link #SCAN_ATV_IGNORE_CHANNEL}: ignore channel.
     */
    public static final int SCAN_ATV_SAVE_CHANNEL = 0;
    public static final int SCAN_ATV_REPLACE_CHANNEL = 1;
    public static final int SCAN_ATV_IGNORE_CHANNEL = 2;

    public static final int TUNER_INVALID = -1;
    public static final int TUNER_DVBC = 0;
    public static final int TUNER_DTMB = 1;
    public static final int TUNER_DVBT = 2;
    public static final int TUNER_ATSC = 3;
    public static final int TUNER_DVBT2 = 4;
    public static final int TUNER_DVBS = 5;

    private Context mContext;
    private TvScanProxy mTvScanProxy;
    private Tuner mTuner;

    private ITEventRegister mTEventRegister;

    private int mListenerId0;
    private int mListenerId1;
    /**
     * Set by scanStart and read by the event listener to label ATV progress as manual or auto.
     */
    private int mCurrentScanMode;
    private static volatile TScanManager sInstance = null;

    /**
     * <br> The constructor is only accessed locally
     * <br> 
     * <br> @param c    context is used to interact with the system and resources.
     */
    private TScanManager(Context c) {
        this.mContext = c;
        mTvScanProxy = TvScanProxy.getInstance();
        // Called with null, so this depends on TManager already existing with a context. When it
        // is reached from the TManager init thread, that instance exists.
        mTEventRegister = TManager.getInstance(null).getEventRegister();
        // One listener serves both event types, and onEvent tells them apart by datatype.
        DtvSearchEventListener listener = new DtvSearchEventListener();
        mTuner = Tuner.getInstance();
        // If registration throws, including when no event register was obtained, the exception is
        // swallowed. The ids then stay 0 and finalize skips them.
        try {
            // event type 3: DTV scan, event type 1: ATV scan
            mListenerId0 = mTEventRegister.registerEventListener(3, listener);
            mListenerId1 = mTEventRegister.registerEventListener(1, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (mTEventRegister != null) {
            try {
                // Ids left at 0 are skipped. Unregister failures are ignored so super.finalize
                // still runs.
                if (mListenerId0 > 0) {
                    mTEventRegister.unregisterListener(mListenerId0);
                }
                if (mListenerId1 > 0) {
                    mTEventRegister.unregisterListener(mListenerId1);
                }
            } catch (Exception e) {
            }
        }
        super.finalize();
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Get TScanManager  object. 
     * <br> 
     * <br> @param c    context is used to interact with the system and resources.
     * <br> @return TScanManager 
     * <br> @see
     */
    public static TScanManager getInstance(Context c) {
        if (sInstance == null) {
            synchronized (TScanManager.class) {
                if (sInstance == null) {
                    sInstance = new TScanManager(c);
                }
            }
        }
        return sInstance;
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Gets scan state. 
     * <br> 
     * <br> @param type source type, unused. It is as follows.
     * <br> {@link #SCAN_SOURCE_ATV} {@link #SCAN_SOURCE_DTV}.
     * <br> @return int return scan state. It as follows.<br>
     * <br> {@link #SCAN_STATUS_COMPLEMTED} {@link #SCAN_STATUS_SCANNING} {@link #SCAN_STATUS_STOPPED}
     * <br> {@link #SCAN_STATUS_PAUSED} {@link #SCAN_STATUS_ERROR}. 
     * <br> @see
     */
    public int getScanState(int type/*ATV OR DTV*/) {
        // The type argument is ignored, so ATV and DTV share one scan state.
        return mTvScanProxy.getScanState();
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Pauses the scan operation. 
     * <br> 
     * <br> @param type source type. It is as follows.
     * <br> {@link #SCAN_SOURCE_ATV} {@link #SCAN_SOURCE_DTV}.
     * <br> @return int return 0.
     * <br> @see
     */
    public int scanPause(int type/*ATV OR DTV*/) {
        if (type == SCAN_SOURCE_ATV) {
        } else if (type == SCAN_SOURCE_DTV) {
        	mTvScanProxy.pauseDtvScan();
        }
        return 0;
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Resumes the scan operation. 
     * <br> 
     * <br> @param type source type. It is as follows.
     * <br> {@link #SCAN_SOURCE_ATV} {@link #SCAN_SOURCE_DTV}.
     * <br> @return int return 0.
     * <br> @see
     */
    public int scanResume(int type/*ATV OR DTV*/) {
        if (type == SCAN_SOURCE_ATV) {
        } else if (type == SCAN_SOURCE_DTV) {
        	mTvScanProxy.resumeDtvScan();
        }
        return 0;
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Starts the scan operation.
     * <br> 
     * <br> @param scanType scan mode, e.g. {@link #SCAN_TYPE_FULL} {@link #SCAN_TYPE_MANUAL}.
     * <br> @param type source type. It is as follows.<br>
     * <br> {@link #SCAN_SOURCE_ATV} {@link #SCAN_SOURCE_DTV}.
     * <br> @param param scan parameters
     * <br> @return int return 0.
     * <br> @see
     */
    public int scanStart(int scanType/*FULL,FAST,MANUAL,UPDATE*/, int type/*ATV OR DTV*/,
            TScanParameter param) {
        TUtils.logd(TAG, "scanStart(" + scanType + "," + type + "),param=" + param);
        // Stored before starting so that events from this scan are labelled with the right mode in
        // onEvent.
        mCurrentScanMode = scanType;
        if (type == SCAN_SOURCE_ATV) {
            // param is dereferenced only on the ATV path, so a DTV start may pass null. The save
            // mode is applied before the scan starts.
            if (param.atvChannelSaveMode == SCAN_ATV_SAVE_CHANNEL) {
                mTvScanProxy.atvSaveProgram();
            } else if (param.atvChannelSaveMode == SCAN_ATV_REPLACE_CHANNEL) {
                mTvScanProxy.atvReplaceProgram();
            } else if (param.atvChannelSaveMode == SCAN_ATV_IGNORE_CHANNEL) {
                mTvScanProxy.atvCancelSaveProgram();
            }
            if (scanType == SCAN_TYPE_MANUAL) {
                mTvScanProxy.startAtvManualScan(param.startFrequency, param.endFrequency);
            } else if (scanType == SCAN_TYPE_FULL) {
            } else if (scanType == SCAN_TYPE_FAST) {
                // Manual and fast ATV scans take the same frequency range from param.
                mTvScanProxy.startAtvAutoScan(param.startFrequency, param.endFrequency);
            } else if (scanType == SCAN_TYPE_UPDATE) {
            	mTvScanProxy.atvAutoUpdateSan();
            }
        } else if (type == SCAN_SOURCE_DTV) {
            // DTV scans read nothing from param.
            if (scanType == SCAN_TYPE_MANUAL) {
                mTvScanProxy.startDtvManualScan();
            } else if (scanType == SCAN_TYPE_FULL) {
                mTvScanProxy.startDtvFullScan();
            } else if (scanType == SCAN_TYPE_FAST) {
                mTvScanProxy.startDtvFastScan();
            } else if (scanType == SCAN_TYPE_UPDATE) {
            	mTvScanProxy.dtvAutoUpdateSan();
            }
        }
        return 0;
    }

    /**
     * 
     * <br><b>DESCRIPTION:</b><br> Stops the scan operation.
     * <br> 
     * <br> @param type source type. It is as follows.<br>
     * <br> {@link #SCAN_SOURCE_ATV} {@link #SCAN_SOURCE_DTV}.
     * <br> @return int return 0.
     * <br> @see
     */
    public int scanStop(int type/*ATV OR DTV*/) {
        if (type == SCAN_SOURCE_ATV) {
        	mTvScanProxy.stopAtvAutoScan();
        } else if (type == SCAN_SOURCE_DTV) {
        	mTvScanProxy.stopDtvScan();
        }
        return 0;
    }

    /**
     * 
     * <li><b>DESCRIPTION:</b><br>start tune by fine.
     * <br> 
     * <br> @param   freq
     * <br> @param   mode 
     */
    public void startAtvFineTune(int freq, EnTCLFineTuneMode mode) {
    	mTvScanProxy.startAtvFineTune(freq, mode);
    }

    private class AtvScanListener extends IAtvScanListener.Stub {
        @Override
        public void onAtvAutoScanResults(AtvScanResult result) throws RemoteException {
            TUtils.logd(TAG, "TvService call AtvScanListener's, onAtvAutoScanResult...,atvScanResult=" + result);
            Message msg = Message.obtain();
            msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal();
            msg.obj = result;
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_SCAN, msg);
        }

        @Override
        public void onAtvManualScanResults(AtvScanResult result) throws RemoteException {
            TUtils.logd(TAG, "onAtvManualScanResult,atvScanResult=" + result);
            Message msg = Message.obtain();
            msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal();
            msg.obj = result;
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_SCAN, msg);

        }

    }

    private class DtvScanListener extends IDtvScanListener.Stub {

        @Override
        public int onDtvScanResults(DtvScanResult result) throws RemoteException {
            Bundle data = new Bundle();
            TUtils.logd(TAG, "onDtvScanResults(),scanresult=" + result);
            if (result != null) {
                Message msg = Message.obtain();
                msg.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
                data.putInt("dtvSrvCount", result.dtvCount);
                data.putInt("radioSrvCount", result.radioCount);
                data.putInt("dataSrvCount", result.dataCount);
                data.putInt("percent", result.progress);
                data.putInt("scanstatus", result.scanStatus.ordinal());
                data.putBoolean("isOperatorScanning", result.getOperatorScanning());
                data.putByte("antennaType", result.antennaType);
                msg.setData(data);

                TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_SCAN, msg);

                TUtils.logd(TAG, "isOperatorScanning : " + result.getOperatorScanning() + ", antennaType:" + result.antennaType);
            }
            return 0;
        }

    }

    /**
     * 
     * <br>The TScanParameter is used to set scan parameter .
     * 
     */
    public static class TScanParameter {
        /**
         * Inside TScanManager the simple name TScanParameter resolves to this nested class, not
         * tvos.tv.TScanParameter, so scanStart accepts only this type.
         */
        public int scanType;

        public int atvChannelSaveMode;// SAVE, REPLACE or IGNORE
        public int startFrequency;// used by ATV auto and manual scan
        public int endFrequency;
        public int frequency;

        public int antennaType;
        public EnTCLCabConstelType cabconstelType;

        @Override
        public String toString() {
            // The save mode, antenna and constellation fields are left out of the text.
            return super.toString() + ",scanType=" + scanType + ",startFrequency=" + startFrequency
                    + ",endFrequency=" + endFrequency + ",frequency=" + frequency;
        }
    }

    /**
     * Receives ATV (datatype 1) and DTV (datatype 3) scan progress and forwards both to TManager
     * as message type 1. Receivers tell them apart by msg.what.
     */
    private class DtvSearchEventListener extends ITypedEventListener.Stub {

        @Override
        public void onEvent(int datatype, int param1, int param2, int param3, int param4) {
            Bundle data = null;
            Message msg = null;
            if (datatype == 3) {
                data = new Bundle();
                msg = Message.obtain();
                // param2 packs two 16-bit counts; for example, 0x00050003 gives dtvCount 5 and
                // radioCount 3. Masking after the shift removes sign extension, so each count is
                // 0..65535.
                int dtvCount = (param2 >> 16) & 0x0000ffff;
                int radioCount = (param2) & 0x0000ffff;
                // param3 packs the status in its high 16 bits and an operator-scan flag in its low
                // 16 bits, which counts as set when nonzero.
                int scanStatus = (param3 >> 16) & 0x0000ffff;
                msg.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
                data.putInt("dtvSrvCount", dtvCount);
                data.putInt("radioSrvCount", radioCount);
                data.putInt("percent", param1);
                data.putInt("scanstatus", scanStatus);
                if (scanStatus == EnTCLDtvScanStatus.EN_TCL_COMPLETE.ordinal()) {
                    mTvScanProxy.onScanComplete();
                }
                // The bundle keys match those built in onDtvScanResults. This path has no
                // data-service count and always reports 0.
                data.putInt("dataSrvCount", 0);
                data.putBoolean("isOperatorScanning", (param3 & 0x0000ffff) > 0 ? true : false);
                // Read from the tuner when the event arrives and truncated to a byte.
                data.putByte("antennaType", (byte) mTuner.getTuner());
                TUtils.logd(TAG, "onEvent(),DTV_SCAN_EVENT,dtvCount=" + dtvCount + ",radioCount=" + radioCount
                        + ",progress=" + param1 + ",scanStatus=" + scanStatus);
            } else if (datatype == 1) {
                msg = Message.obtain();
                // Relies on mCurrentScanMode from the last scanStart. Before any scanStart it is
                // 0, so events are reported as auto scan.
                if (mCurrentScanMode == SCAN_TYPE_MANUAL) {
                    msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal();
                } else {
                    msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal();
                }
                TUtils.logd(TAG, "onEvent(),ATV_SCAN_EVENT,percent=" + param1 + ",scannedChannelCount=" + param2);
                // As logged, param1 is the percent and param2 the scanned channel count. Any
                // positive param4 becomes true.
                AtvScanResult atvScanResult = new AtvScanResult(param1, param3, param2, 0, (param4 > 0));
                if (param4 <= 0) {
                    mTvScanProxy.onScanComplete();
                }
                msg.obj = atvScanResult;
            } else {
                // Other event types are dropped without sending a message.
                return;
            }
            if (msg != null) {
                if (data != null) {
                    msg.setData(data);
                }
                // For ATV events data is null, so sendMessage creates the bundle that carries
                // messageType.
                TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_SCAN, msg);
            }
        }

    }
}
