/*
 * Thin Java front for the 3D video natives. Each public method calls its matching static native
 * and returns the native result unchanged, with no caching, range checking or conversion. Because
 * the natives are static and the class holds no state, the singleton only gives callers a single
 * access point. Getters and setters come in pairs for each 3D setting, except for the read-only
 * queries of frame packing and the current video's format and the extra set3DTo2D call.
 */
package com.ralsadex.tosapi.atv;

/**
 * 3D video natives. Codes follow the TTv3DManager switches: display format NONE 0 .. ALTERNATIVE 9,
 * MAX 10; 3D to 2D OFF 0, LEFT 1, RIGHT 2; aspect AUTO 0, 16X9 1, 4X3 2; picture mode STANDARD 0,
 * USER 1; navigation MANUAL 0, AUTO 1, SEMI_AUTO 2, TO_2D_AUTO 3; colour temperature STANDARD 0,
 * COOL 1, WARM 2. Setters return -1 on failure.
 */
public class Tv3DApi {
    private static final String TAG = "Tv3DApi";
    /**
     * Volatile, so a fully built instance is visible to other threads once the double-checked lock
     * publishes it.
     */
    private static volatile Tv3DApi sInstance;

    /**
     * The private constructor keeps getInstance as the only source of instances.
     */
    private Tv3DApi() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static Tv3DApi getInstance() {
        if (sInstance == null) {
            synchronized (Tv3DApi.class) {
                if (sInstance == null) {
                    sInstance = new Tv3DApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The native methods are static, so every call goes straight to the native layer whichever
     * instance is used.
     */
    private static native boolean isFramePackingMode_native();
    private static native int getDisplayFormat_native();
    /**
     * A setter result of -1 is the only failure value this class defines. Other return values pass
     * through undefined here.
     */
    private static native int setDisplayFormat_native(int mode);
    private static native int get3DDisplayFormatOfCurrentVideo_native();
    private static native int get3DTo2DMode_native();
    private static native int set3DTo2DMode_native(int mode);
    /**
     * A separate native from set3DTo2DMode. Both take the same int argument and forward it
     * unchanged.
     */
    private static native int set3DTo2D_native(int mode);
    private static native int get3DOutputAspectMode_native();
    private static native int set3DOutputAspectMode_native(int mode);
    private static native int get3DDepthMode_native();
    private static native int set3DDepthMode_native(int depthMode);
    private static native int get3DBrightness_native();
    private static native int set3DBrightness_native(int brightness);
    private static native int get3DContrast_native();
    private static native int set3DContrast_native(int contrast);
    private static native int get3DSaturation_native();
    private static native int set3DSaturation_native(int saturation);
    private static native int get3DGamma_native();
    private static native int set3DGamma_native(int gamma);
    private static native int get3DPictureMode_native();
    private static native int set3DPictureMode_native(int mode);
    private static native int get3DNavigation_native();
    private static native int set3DNavigation_native(int mode);
    private static native int get3DColorTemperature_native();
    private static native int set3DColorTemperature_native(int mode);
    private static native int getLrViewSwitch_native();
    private static native int setLrViewSwitch_native(boolean on);
    private static native int getSelfAdaptiveDetect_native();
    private static native int setSelfAdaptiveDetect_native(boolean on);

    public boolean isFramePackingMode() {
        return isFramePackingMode_native();
    }

    public int getDisplayFormat() {
        return getDisplayFormat_native();
    }

    /**
     * The mode goes to the native as is. Values outside the documented codes are not rejected
     * here.
     */
    public int setDisplayFormat(int mode) {
        return setDisplayFormat_native(mode);
    }

    public int get3DDisplayFormatOfCurrentVideo() {
        return get3DDisplayFormatOfCurrentVideo_native();
    }

    public int get3DTo2DMode() {
        return get3DTo2DMode_native();
    }

    /**
     * Forwards the 3D-to-2D code, for example 1 for the left view, straight to
     * set3DTo2DMode_native.
     */
    public int set3DTo2DMode(int mode) {
        return set3DTo2DMode_native(mode);
    }

    /**
     * Calls set3DTo2D_native, not set3DTo2DMode_native, so the two setters are not
     * interchangeable.
     */
    public int set3DTo2D(int mode) {
        return set3DTo2D_native(mode);
    }

    public int get3DOutputAspectMode() {
        return get3DOutputAspectMode_native();
    }

    public int set3DOutputAspectMode(int mode) {
        return set3DOutputAspectMode_native(mode);
    }

    public int get3DDepthMode() {
        return get3DDepthMode_native();
    }

    /**
     * Depth, brightness, contrast, saturation and gamma take raw integers. Their ranges are
     * decided by the native side.
     */
    public int set3DDepthMode(int depthMode) {
        return set3DDepthMode_native(depthMode);
    }

    public int get3DBrightness() {
        return get3DBrightness_native();
    }

    public int set3DBrightness(int brightness) {
        return set3DBrightness_native(brightness);
    }

    public int get3DContrast() {
        return get3DContrast_native();
    }

    public int set3DContrast(int contrast) {
        return set3DContrast_native(contrast);
    }

    public int get3DSaturation() {
        return get3DSaturation_native();
    }

    public int set3DSaturation(int saturation) {
        return set3DSaturation_native(saturation);
    }

    public int get3DGamma() {
        return get3DGamma_native();
    }

    public int set3DGamma(int gamma) {
        return set3DGamma_native(gamma);
    }

    public int get3DPictureMode() {
        return get3DPictureMode_native();
    }

    public int set3DPictureMode(int mode) {
        return set3DPictureMode_native(mode);
    }

    public int get3DNavigation() {
        return get3DNavigation_native();
    }

    public int set3DNavigation(int mode) {
        return set3DNavigation_native(mode);
    }

    public int get3DColorTemperature() {
        return get3DColorTemperature_native();
    }

    public int set3DColorTemperature(int mode) {
        return set3DColorTemperature_native(mode);
    }

    /**
     * The getter returns an int while the setter takes a boolean, so callers must read the state
     * as the native encodes it.
     */
    public int getLrViewSwitch() {
        return getLrViewSwitch_native();
    }

    public int setLrViewSwitch(boolean on) {
        return setLrViewSwitch_native(on);
    }

    /**
     * As with the left/right switch, the state is read as an int and written as a boolean.
     */
    public int getSelfAdaptiveDetect() {
        return getSelfAdaptiveDetect_native();
    }

    public int setSelfAdaptiveDetect(boolean on) {
        return setSelfAdaptiveDetect_native(on);
    }
}
