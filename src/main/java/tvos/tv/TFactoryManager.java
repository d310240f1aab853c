/*
 * Gives callers a single, lazily created object that forwards factory-menu operations to a binder
 * service fetched from the system service manager, such as attribute reads and writes, channel
 * list and clone operations, serial port I/O, version and identity strings, and USB upgrades.
 * Every forwarding method calls the matching method on mService inside a try block and swallows
 * any exception, so a failure never reaches the caller and the preset default result is returned
 * instead. Callers therefore cannot tell a failed call from a real false, 0, empty-string or null
 * reply. The only shared state is the singleton instance and the service proxy captured when that
 * instance is built.
 */
package tvos.tv;

import android.content.Context;
import android.os.ServiceManager;

import com.ralsadex.factory.EnTCLUSBUpdate;
import com.ralsadex.factory.IService;
import com.ralsadex.factory.commands.FactoryCommands;
import com.ralsadex.factory.commands.FactoryCommandsImpl;

/**
 * A process-wide singleton obtained through getInstance; callers should not construct it directly,
 * and the constructor being private enforces that.
 */
public class TFactoryManager {

    /**
     * Not final, but nothing in this class changes it, so while it stays false the entering and
     * leaving log lines in the wrapper methods are skipped.
     */
    private static boolean DEBUG = false;
    private static final String TAG = "TFactoryManager";
    /**
     * Volatile so that a thread reading a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile TFactoryManager sInstance = null;
    /**
     * Combined with MAJOR_VERSION by getTvsdkVersion; changing either value changes the number
     * that method reports.
     */
    private static final int MINOR_VERSION = 3;
    private static final int MAJOR_VERSION = 2;
    /**
     * Binder proxy captured once in the constructor and never refreshed, so if the remote service
     * restarts this object keeps using the old proxy until the process ends.
     */
    private IService mService;
    /**
     * Kept only to pass on to FactoryCommandsImpl in getFactoryCommands; it is the context from
     * whichever getInstance call created the singleton.
     */
    private Context mContext;

    /**
     * Attribute identifiers passed as the command argument of getAttribute and setAttribute; the
     * values run contiguously from 0 to 75 and are forwarded unchanged, so any renumbering must
     * match what the service expects.
     */
    public static final int FACTORY_ATTR_PROJ_ID = 0;
    public static final int FACTORY_ATTR_RED_GAIN = 1;
    public static final int FACTORY_ATTR_GREEN_GAIN = 2;
    public static final int FACTORY_ATTR_BLUE_GAIN = 3;
    public static final int FACTORY_ATTR_RED_OFFSET = 4;
    public static final int FACTORY_ATTR_GREEN_OFFSET = 5;
    public static final int FACTORY_ATTR_BLUE_OFFSET = 6;
    public static final int FACTORY_ATTR_POWER_MODE = 7;
    public static final int FACTORY_ATTR_HORIZON_POSITION = 8;
    public static final int FACTORY_ATTR_VERTICAL_POSITION = 9;
    public static final int FACTORY_ATTR_HORIZON_ZOOM_SIZE = 10;
    public static final int FACTORY_ATTR_VERTICAL_ZOOM_SIZE = 11;
    public static final int FACTORY_ATTR_MEMORY_SSC = 12;
    public static final int FACTORY_ATTR_MEMORY_SPAN = 13;
    public static final int FACTORY_ATTR_MEMORY_STEPS = 14;
    public static final int FACTORY_ATTR_LVDS_SSC = 15;
    public static final int FACTORY_ATTR_LVDS_SPAN = 16;
    public static final int FACTORY_ATTR_LVDS_STEPS = 17;
    public static final int FACTORY_ATTR_SI_TUNER_STATUS = 18;
    public static final int FACTORY_ATTR_MAX_VOLUME = 19;
    public static final int FACTORY_ATTR_PANEL_ROTATE_STATUS = 20;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BP = 21;
    public static final int FACTORY_ATTR_NATURE_LIGHT_APL2 = 22;
    public static final int FACTORY_ATTR_NATURE_LIGHT_MODE = 23;
    public static final int FACTORY_ATTR_NATURE_LIGHT_PRINT_ENABLE = 24;
    public static final int FACTORY_ATTR_NATURE_LIGHT_VERBOSE_LEVEL = 25;
    public static final int FACTORY_ATTR_NATURE_LIGHT_SB = 26;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BKE = 27;
    public static final int FACTORY_ATTR_LOGO_INDEX = 28;
    public static final int FACTORY_ATTR_SIDE_PANEL_BUTTON = 29;
    public static final int FACTORY_ATTR_REMOTE_CONTROL_BUTTON = 30;
    public static final int FACTORY_ATTR_PANEL_KEY_LOCK_STATUS = 31;
    public static final int FACTORY_ATTR_NATURE_LIGHT_DIMAP = 32;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ADIM_ENABLE = 33;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX1 = 34;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2 = 35;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2_DELAY = 36;
    public static final int FACTORY_ATTR_NATURE_VBY1_DRIVING_CURRENT = 37;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_GAIN = 38;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_GAIN = 39;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_GAIN = 40;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_OFFSET = 41;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_OFFSET = 42;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_OFFSET = 43;
    public static final int FACTORY_ATTR_D_MODE = 44;
    public static final int FACTORY_ATTR_P_MODE = 45;
    public static final int FACTORY_ATTR_WARM_UP_MODE = 46;
    public static final int FACTORY_ATTR_HOTEL_MODE = 47;
    public static final int FACTORY_ATTR_HOTEL_POWER_LOGO = 48;
    public static final int FACTORY_ATTR_HOTEL_AUTO_SET = 49;
    public static final int FACTORY_ATTR_HOTEL_CH_LOCK = 50;
    public static final int FACTORY_ATTR_HOTEL_KEY_LOCK = 51;
    public static final int FACTORY_ATTR_HOTEL_POWER_VOLUME = 52;
    public static final int FACTORY_ATTR_HOTEL_SOURCE = 53;
    public static final int FACTORY_ATTR_HOTEL_POWER_ATV_CH = 54;
    public static final int FACTORY_ATTR_HOTEL_MAX_VOLUME = 55;
    public static final int FACTORY_ATTR_HOTEL_PICTURE_MODE = 56;
    public static final int FACTORY_ATTR_HOTEL_SOUND_MODE = 57;
    public static final int FACTORY_ATTR_PSHOTKEY = 58;
    public static final int FACTORY_ATTR_AUTO_ADC_STATUS = 59;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ENABLE = 60;
    public static final int FACTORY_ATTR_SSC_FRC_ENABLE = 61;
    public static final int FACTORY_ATTR_SSC_FRC_SPAN = 62;
    public static final int FACTORY_ATTR_SSC_FRC_STEP = 63;
    public static final int FACTORY_ATTR_SSC_OSD_ENABLE = 64;
    public static final int FACTORY_ATTR_SSC_OSD_SPAN = 65;
    public static final int FACTORY_ATTR_SSC_OSD_STEP = 66;
    public static final int FACTORY_ATTR_PIC_MOD_ENBALE = 67;
    public static final int FACTORY_ATTR_ADC_MIN = 68;
    public static final int FACTORY_ATTR_ADC_MAX = 69;
    public static final int FACTORY_ATTR_RATIO_MIN = 70;
    public static final int FACTORY_ATTR_SHOP_INIT_FLAG = 71;
    public static final int FACTORY_ATTR_FRC_UPGRADE_PROCESS = 72;
    public static final int FACTORY_ATTR_PANEL_ID_SUPPORT = 73;
    public static final int FACTORY_ATTR_PANEL_ID = 74;
    /**
     * Last identifier in the table; getAttribute and setAttribute do no range check of their own
     * against it.
     */
    public static final int FACTORY_ATTR_PANEL_ID_MAX = 75;

    /**
     * Private so that the double-checked path in getInstance is the only way to create an
     * instance.
     */
    private TFactoryManager(Context context) {
        mContext = context;
        // If no binder is registered under this name, the lookup yields null and standard AIDL
        // asInterface returns null, leaving mService null; each later wrapped call then throws
        // inside its try block and returns its default value.
        mService = IService.Stub.asInterface(ServiceManager.getService("com.ralsadex.factory.service"));
    }

    /**
     * Double-checked locking: the unsynchronized test keeps the common path lock-free, and the
     * second test inside the lock stops two racing threads from both constructing. The context
     * argument is used only by the call that creates the instance; later calls ignore it and get
     * the existing object.
     */
    protected static TFactoryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TFactoryManager.class) {
                if (sInstance == null) {
                    sInstance = new TFactoryManager(context);
                }
            }
        }

        // Returns the same object on every call after the first, whatever context is passed.
        return sInstance;
    }

    /**
     * Returns false both when the service reports failure and when the call throws, so false does
     * not distinguish the two.
     */
    public boolean cleanChannelList() {
        boolean ret = false;
        // The method name is read from the current thread's stack trace, which costs a full stack
        // walk; the DEBUG guard keeps that off the normal path.
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doCleanChannelList();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * The index is forwarded unchanged and not validated here; the result is false on any
     * exception.
     */
    public boolean cloneTV2USB(int index) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doCloneTV2USB(index);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Counterpart of cloneTV2USB with the same index handling and the same false-on-exception
     * result.
     */
    public boolean cloneUSB2TV(int index) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doCloneUSB2TV(index);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Gives no result at all, so a failed close is silent; openSerialPort and outSerialData are
     * the matching calls on the same service.
     */
    public void closeSerialPort() {
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            mService.doCloseSerialPort();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    /**
     * Takes one of the FACTORY_ATTR_ identifiers as command; any exception yields 0, which cannot
     * be told apart from a stored value of 0.
     */
    public int getAttribute(int command) {
        int ret = 0;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetAttribute(command);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Like the other version getters, starts from an empty string, so an empty result may mean
     * either a failed call or an empty reply from the service.
     */
    public String getBootCodeVersion() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetBootCodeVersion();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getBuildCodeVersion() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetBuildCodeVersion();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Unlike most wrappers here it has no DEBUG logging; it returns 0 when the call throws. Its
     * pair setCurve takes a mode, backlight and value.
     */
    public int getCurve(int curveMode, int index) {
        int ret = 0;

        try {
            ret = mService.doGetCurve(curveMode, index);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getDeviceID() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetDeviceID();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Does not touch mService and has no try block; it hands the stored context to
     * FactoryCommandsImpl.getInstance and returns whatever that gives.
     */
    public FactoryCommands getFactoryCommands() {
        return FactoryCommandsImpl.getInstance(mContext);
    }

    public String getFrcCodeVersion() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetFrcCodeVersion();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * The port number is passed through unchecked; false is returned both for a negative status
     * and for a failed call.
     */
    public boolean getHDCPStatus(int port) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetHDCPStatus(port);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getMacAddress() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetMacAddress();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getOperatorName() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetOperatorName();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Unlike the string getters, the fallback here is null rather than an empty value, so callers
     * must check for null before reading the array.
     */
    public int[] getPanelPixel(int row, int column, int style) {
        int[] ret = null;

        try {
            ret = mService.doGetPanelPixel(row, column, style);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Skips the DEBUG logging used by most getters but uses the same empty-string fallback.
     */
    public String getProjectName() {
        String ret = "";
        try {
            ret = mService.doGetProjectName();
        } catch (Exception e) {
        }
        return ret;
    }

    public String getRegisterCode() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetRegisterCode();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getSitasCodeVersion() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetSitasCodeVersion();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getSnCode() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetSnCode();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public String getStbcCodeVersion() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetStbcCodeVersion();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Returns false when the call throws, so an unreachable service reads the same as the feature
     * being unsupported.
     */
    public boolean getSupportChildMode() {
        boolean ret = false;
        try {
            ret = mService.doGetSupportChildMode();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Computed locally without the service. The shift binds tighter than the OR, so the value is
     * (2 << 16) | 3 = 131072 | 3 = 131075, that is 0x20003, with the major version in the high 16
     * bits and the minor in the low 16 bits.
     */
    public int getTvsdkVersion() {
        return MAJOR_VERSION << 16 | MINOR_VERSION;
    }

    /**
     * No DEBUG logging; false on any exception.
     */
    public boolean getUartStatus() {
        boolean ret = false;
        try {
            ret = mService.doGetUartStatus();
        } catch (Exception e) {
        }
        return ret;
    }

    public String getUserID() {
        String ret = "";
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doGetUserID();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Read side of setWatchDog; false is returned on any exception as well as when the service
     * reports false.
     */
    public boolean getWatchDog() {
        boolean ret = false;
        try {
            ret = mService.doGetWatchDog();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Fire-and-forget like closeSerialPort; nothing tells the caller whether the port actually
     * opened before outSerialData is used.
     */
    public void openSerialPort() {
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            mService.doOpenSerialPort();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    /**
     * Forwards the byte array as given with no length or null check here; failures, including a
     * missing service, are dropped silently.
     */
    public void outSerialData(byte[] data) {
        try {
            mService.doOutSerialData(data);
        } catch (Exception e) {
        }
    }

    /**
     * Arguments are forwarded in the declared order, with the table string in second position
     * between the start and end frequencies; the returned count is 0 when the call throws.
     */
    public int palPreSetChannel(int startFreq, String table, int endFreq, int stepFreq, int mAfcRange) {
        int count = 0;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            count = mService.doPalPreSetChannel(startFreq, table, endFreq, stepFreq, mAfcRange);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return count;
    }

    /**
     * Returns the service's verdict, or false if the call throws.
     */
    public boolean resetUserSettings() {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doResetUserSettings();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Pairs with getAttribute using the same FACTORY_ATTR_ identifiers; no range check is made on
     * command or value before forwarding.
     */
    public boolean setAttribute(int command, int value) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetAttribute(command, value);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Takes no arguments; the result is read back through getAttribute with the
     * FACTORY_ATTR_AUTO_ADC_ identifiers. Returns false on any exception.
     */
    public boolean setAutoADCColor() {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetAutoADCColor();
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Status is forwarded unchanged, as in setBluetooth3dWorkStatus below; both return false on
     * any exception.
     */
    public boolean setBluetooth3dSyncStatus(int status) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetBluetooth3dSyncStatus(status);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public boolean setBluetooth3dWorkStatus(int status) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetBluetooth3dWorkStatus(status);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Returns nothing, so a caller that needs to confirm the write must read it back through
     * getCurve.
     */
    public void setCurve(int mode, int backlight, int value) {
        try {
            mService.doSetCurve(mode, backlight, value);
        } catch (Exception e) {
        }
    }

    /**
     * No result is returned, so a failed call is indistinguishable from success.
     */
    public void setOperator(boolean config) {
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            mService.doSetOperator(config);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    /**
     * The three components are passed through without range checks; false on any exception.
     */
    public boolean setPatternRGB(int red, int green, int blue) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetPatternRGB(red, green, blue);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * No DEBUG logging; write side of getSupportChildMode, returning false on any exception.
     */
    public boolean setSupportChildMode(boolean enable) {
        boolean ret = false;
        try {
            ret = mService.doSetSupportChildMode(enable);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Write side of getWatchDog; returns false on any exception as well as on a service-reported
     * failure.
     */
    public boolean setWatchDog(boolean nEnable) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doSetWatchDog(nEnable);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    /**
     * Passes the command string to the service unchanged and returns nothing, so neither output
     * nor exit status reaches the caller and exceptions are dropped.
     */
    public void shellExecute(String cmd) {
        try {
            mService.doShellExecute(cmd);
        } catch (Exception e) {
        }
    }

    /**
     * The parameter object is handed to the service as given; the result is false if the call
     * throws.
     */
    public boolean updateUSB(EnTCLUSBUpdate params) {
        boolean ret = false;
        if (DEBUG)
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            ret = mService.doUSBUpdate(params);
        } catch (Exception e) {
        }
        if (DEBUG)
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
    }

    public boolean upgradeMacAddrByUSB() {
        boolean ret=false;
        try {
            // Logs even when DEBUG is false, unlike the entering and leaving lines elsewhere,
            // because the call is not wrapped in the DEBUG check.
            TUtils.logd(TAG,"doMacAddrUpgradeByUSB");
            ret = mService.doMacAddrUpgradeByUSB();
        } catch (Exception e) {
        }
        return  ret;
    }
}
