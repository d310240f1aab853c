/*
 * Stand-in for the TV chip's 3D natives behind com.ralsadex.tosapi.atv.Tv3DApi: the 3D settings kept
 * in HardwareState (3d.*); setters answer 0, getters read back.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.Tv3DApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tv3DApi.class)
public class ShadowTv3DApi {
    /** Display format 3 is frame packing. */
    @Implementation protected static boolean isFramePackingMode_native() { return i("3d.displayFormat") == 3; }
    @Implementation protected static int getDisplayFormat_native() { return i("3d.displayFormat"); }
    @Implementation protected static int setDisplayFormat_native(int v) { return put("3d.displayFormat", v); }
    /** The format the received video carries (a setting of the signal: 3d.videoFormat). */
    @Implementation protected static int get3DDisplayFormatOfCurrentVideo_native() { return i("3d.videoFormat"); }
    @Implementation protected static int get3DTo2DMode_native() { return i("3d.to2DMode"); }
    @Implementation protected static int set3DTo2DMode_native(int v) { return put("3d.to2DMode", v); }
    /** 3D to 2D eye (OFF 0, LEFT 1, RIGHT 2): a setting of its own, apart from set3DTo2DMode's display format. */
    @Implementation protected static int set3DTo2D_native(int v) { return put("3d.to2D", v); }
    @Implementation protected static int get3DOutputAspectMode_native() { return i("3d.aspect"); }
    @Implementation protected static int set3DOutputAspectMode_native(int v) { return put("3d.aspect", v); }
    @Implementation protected static int get3DDepthMode_native() { return i("3d.depth"); }
    @Implementation protected static int set3DDepthMode_native(int v) { return put("3d.depth", v); }
    @Implementation protected static int get3DBrightness_native() { return i("3d.brightness"); }
    @Implementation protected static int set3DBrightness_native(int v) { return put("3d.brightness", v); }
    @Implementation protected static int get3DContrast_native() { return i("3d.contrast"); }
    @Implementation protected static int set3DContrast_native(int v) { return put("3d.contrast", v); }
    @Implementation protected static int get3DSaturation_native() { return i("3d.saturation"); }
    @Implementation protected static int set3DSaturation_native(int v) { return put("3d.saturation", v); }
    @Implementation protected static int get3DGamma_native() { return i("3d.gamma"); }
    @Implementation protected static int set3DGamma_native(int v) { return put("3d.gamma", v); }
    @Implementation protected static int get3DPictureMode_native() { return i("3d.pictureMode"); }
    @Implementation protected static int set3DPictureMode_native(int v) { return put("3d.pictureMode", v); }
    @Implementation protected static int get3DNavigation_native() { return i("3d.navigation"); }
    @Implementation protected static int set3DNavigation_native(int v) { return put("3d.navigation", v); }
    @Implementation protected static int get3DColorTemperature_native() { return i("3d.colorTemperature"); }
    @Implementation protected static int set3DColorTemperature_native(int v) { return put("3d.colorTemperature", v); }
    @Implementation protected static int getLrViewSwitch_native() { return i("3d.lrSwitch"); }
    @Implementation protected static int setLrViewSwitch_native(boolean on) { return put("3d.lrSwitch", on); }
    @Implementation protected static int getSelfAdaptiveDetect_native() { return i("3d.selfAdaptive"); }
    @Implementation protected static int setSelfAdaptiveDetect_native(boolean on) { return put("3d.selfAdaptive", on); }
}
