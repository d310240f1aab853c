package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.utility.PropertyApi;

/**
 * Tuner Api
 *
 */
public class Tuner {
    private static final String TAG = "Tuner";

    /**
     * Sentinel outside the 0 to 5 range of tuner types. getTuner may report it, but setTuner does
     * not list it as a valid input.
     */
    public static final int TUNER_INVALID = -1;

    /**
     * Cable TV
     */
    public static final int TUNER_DVBC = 0;

    /**
     * Digital TV
     */
    public static final int TUNER_DTMB = 1;

    /**
     * Digital TV
     */
    public static final int TUNER_DVBT = 2;

    public static final int TUNER_ATSC = 3;

    public static final int TUNER_DVBT2 = 4;

    public static final int TUNER_DVBS = 5;

    /**
     * Static natives, so no instance state is involved in either call.
     */
    private static native int getTuner_native();

    private native static int setTuner_native(int tunerType);

    /**
     * SINGLETON
     */
    private static Tuner sInstance;

    private PropertyApi mpropertyApi = PropertyApi.getInstance();

    private int tuner = TUNER_DTMB;

    /**
     * * SINGLETON *
     */
    public static Tuner getInstance() {
        // Lazily creates the single instance under the class lock, with a second null check.
        if (null == sInstance) {
            synchronized (Tuner.class) {
                if (null == sInstance) {
                    sInstance = new Tuner();
                }
            }
        }
        return sInstance;
    }

    /**
     * get the value of the current tuner
     *
     * @return tunerId one of TUNER_INVALID, TUNER_DVBC, TUNER_DTMB, TUNER_DVBT, TUNER_ATSC, TUNER_DVBT2 or TUNER_DVBS
     */
    public int getTuner() {
        // Queried from native on every call, so it reflects the latest native setting.
        return getTuner_native();
    }

    /**
     * set the current tuner
     *
     * @param tuner must be one of the following macros
     *              TUNER_DVBC, TUNER_DTMB, TUNER_DVBT, TUNER_ATSC, TUNER_DVBT2 or TUNER_DVBS
     * @return the result of the native call
     */
    public int setTuner(int tuner) {
        // Forwarded unchanged and not checked against the TUNER_ constants here.
        return setTuner_native(tuner);
    }
}
