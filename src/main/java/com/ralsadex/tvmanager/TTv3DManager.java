/*
 * Provides one shared front end over Tv3DApi for the TV's 3D display settings, turning enum
 * choices into the int codes the API takes and back again. getInstance builds the single instance
 * lazily; the constructor calls TManager.getInstance before fetching Tv3DApi. Getters read an int
 * from the API, check its range against the target enum's ordinals and fall back to a fixed
 * default otherwise. Setters map each enum constant to a fixed int through a switch, pass it on,
 * and treat -1 as failure. Every method that uses tv3DApi checks it for null first, returning its
 * default or false instead of throwing.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.Tv3DApi;
import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DNavigation;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideo3DTo2D;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLOSD3DMode;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTv3DManager {
    private static final String TAG = "TTv3DManager";	
	/**
	 * Volatile is what makes the double-checked locking in getInstance work, so a thread that sees
	 * a non-null reference also sees the fields set in the constructor.
	 */
	private static volatile TTv3DManager sInstance = null;
	private Context mContext;
	private Tv3DApi tv3DApi;

	/**
	 * Any Exception from either platform call propagates to getInstance, which turns it into a
	 * null result. TManager.getInstance's return value is discarded.
	 */
	private TTv3DManager(Context context) throws Exception {
		mContext = context;
		TManager.getInstance(mContext);
		tv3DApi = Tv3DApi.getInstance();
	}

	/**
	 * The context is only used by the first successful construction; later calls ignore the
	 * argument. If construction throws, null is returned and sInstance stays null, so the next
	 * call tries again. Callers must therefore null-check the result.
	 */
	public static TTv3DManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTv3DManager.class) {
				if (sInstance == null) {
					try {
						sInstance = new TTv3DManager(context);
					} catch (Exception e) {
						e.printStackTrace();
						sInstance = null;
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns a constant without consulting the API, as do the other 4k2k queries below.
	 */
	public boolean is4k2kModeFor3D() {
		return false;
	}

	public boolean isFramePackingMode() {
		boolean ret = false;

		// With no API the answer is false, which cannot be told apart from a real false.
		if (tv3DApi != null) {
			ret = tv3DApi.isFramePackingMode();
		}

		TUtils.logd(TAG, "isFramePackingMode ret: " + ret);

		return ret;
	}

	public boolean is4k2kMode3DSideBySide() {
		return false;
	}

	public boolean is4k2kMode3DTopAndBottom() {
		return false;
	}

	public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode() {
		return EnTCL3DVideo3DTo2D.EN_TCL_3DTO2D_OFF;
	}

	public EnTCLOSD3DMode getOSD3DMode() {
		return EnTCLOSD3DMode.EN_TCL_OSD_3D_NONE;
	}

	public boolean setOSD3DMode(EnTCLOSD3DMode mode) {
		return false;
	}

	public EnTCL3DVideoDisplayFormat getDisplayFormat() {
		EnTCL3DVideoDisplayFormat mode = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.getDisplayFormat();
			// The upper bound is inclusive, so a code equal to EN_TCL_3D_MAX's ordinal yields MAX
			// itself. Negative or larger codes keep EN_TCL_3D_NONE, e.g. a return of -3 fails
			// index >= 0.
			if (index >= 0 && index <= EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
				// This indexes values() directly, so the API's code order must match the enum's
				// declaration order.
				mode = EnTCL3DVideoDisplayFormat.values()[index];
			}
		}

		return mode;
	}

	public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat format) {
		boolean ret = false;
		int mode = 0;
		int result = -1;

		if (format != null && tv3DApi != null) {
			// Each constant gets a fixed code, e.g. EN_TCL_3D_TOP_BOTTOM becomes 2. If the API
			// then returns anything but -1, the method returns true. Constants not listed fall to
			// default and send 0.
			switch (format) {
				case EN_TCL_3D_NONE:
					mode = 0;
					break;

				case EN_TCL_3D_SIDE_BY_SIDE:
					mode = 1;
					break;

				case EN_TCL_3D_TOP_BOTTOM:
					mode = 2;
					break;

				case EN_TCL_3D_FRAME_PACKING:
					mode = 3;
					break;

				case EN_TCL_3D_LINE_ALTERNATIVE:
					mode = 4;
					break;

				case EN_TCL_3D_2DTO3D:
					mode = 5;
					break;

				case EN_TCL_3D_AUTO:
					mode = 6;
					break;

				case EN_TCL_3D_CHECK_BOARD:
					mode = 7;
					break;

				case EN_TCL_3D_PIXEL_ALTERNATIVE:
					mode = 8;
					break;

				case EN_TCL_3D_ALTERNATIVE:
					mode = 9;
					break;

				case EN_TCL_3D_MAX:
					mode = 10;
					break;

				default:
					mode = 0;
					break;
			}

			result = tv3DApi.setDisplayFormat(mode);
			if (result != -1) {
				ret = true;
			}

		}

		// This log also runs when format or the API is null, showing mode 0 and result -1 because
		// nothing was sent.
		TUtils.logd(TAG, "setDisplayFormat: " + mode + ", ret: " + result);

		return ret;
	}

	public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() {
		EnTCL3DVideoDisplayFormat mode = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
		int index = 0;


		if (tv3DApi != null) {
			index = tv3DApi.get3DDisplayFormatOfCurrentVideo();
			// Unlike getDisplayFormat, the bound here is strict, so a code equal to MAX's ordinal
			// falls back to EN_TCL_3D_NONE.
			if (index >= 0 && index < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
				mode = EnTCL3DVideoDisplayFormat.values()[index];
			}
		}

		TUtils.logd(TAG, "get3DDisplayFormatOfCurrentVideo..., return: " + mode);

		return mode;
	}

	/**
	 * Decodes into the display-format enum, not EnTCL3DVideo3DTo2D, using the same strict bound
	 * and NONE fallback. Its counterpart is set3DTo2DMode, which takes the same enum.
	 */
	public EnTCL3DVideoDisplayFormat get3DTo2DMode() {
		EnTCL3DVideoDisplayFormat mode = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.get3DTo2DMode();
			if (index >= 0 && index < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
				mode = EnTCL3DVideoDisplayFormat.values()[index];
			}
		}

		TUtils.logd(TAG, "getDisplayFormat..., return: " + mode);

		return mode;
	}

	public boolean set3DTo2DMode(EnTCL3DVideoDisplayFormat format) {
		boolean ret = false;
		int mode = 0;
		int result = -1;

		if (format != null && tv3DApi != null) {
			// Uses the same constant-to-code table as setDisplayFormat; only the API method called
			// differs. Any change to one table must keep the two apart or in step on purpose.
			switch (format) {
				case EN_TCL_3D_NONE:
					mode = 0;
					break;

				case EN_TCL_3D_SIDE_BY_SIDE:
					mode = 1;
					break;

				case EN_TCL_3D_TOP_BOTTOM:
					mode = 2;
					break;

				case EN_TCL_3D_FRAME_PACKING:
					mode = 3;
					break;

				case EN_TCL_3D_LINE_ALTERNATIVE:
					mode = 4;
					break;

				case EN_TCL_3D_2DTO3D:
					mode = 5;
					break;

				case EN_TCL_3D_AUTO:
					mode = 6;
					break;

				case EN_TCL_3D_CHECK_BOARD:
					mode = 7;
					break;

				case EN_TCL_3D_PIXEL_ALTERNATIVE:
					mode = 8;
					break;

				case EN_TCL_3D_ALTERNATIVE:
					mode = 9;
					break;

				case EN_TCL_3D_MAX:
					mode = 10;
					break;

				default:
					mode = 0;
					break;
			}

			result = tv3DApi.set3DTo2DMode(mode);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DTo2D: " + mode + ", ret: " + result);

		return ret;
	}

	/**
	 * Takes EnTCL3DVideo3DTo2D with codes 0 to 3 (OFF 0, LEFT 1, RIGHT 2, MAX 3).
	 * getDisplay3DTo2DMode does not read this back; it always returns OFF.
	 */
	public boolean set3DTo2D(EnTCL3DVideo3DTo2D mode) {
		boolean ret = false;
		int m2DMode = 0;
		int result = -1;

		if (mode != null && tv3DApi != null) {
			switch (mode) {
				case EN_TCL_3DTO2D_OFF:
					m2DMode = 0;
					break;

				case EN_TCL_3DTO2D_LEFT:
					m2DMode = 1;
					break;

				case EN_TCL_3DTO2D_RIGHT:
					m2DMode = 2;
					break;

				case EN_TCL_3DTO2D_MAX:
					m2DMode = 3;
					break;

				default:
					m2DMode = 0;
					break;
			}

			result = tv3DApi.set3DTo2D(m2DMode);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DTo2D: " + m2DMode + ", ret: " + result);

		return ret;
	}

	public EnTCL3DAspectRatio get3DOutputAspectMode() {
		EnTCL3DAspectRatio mode = EnTCL3DAspectRatio.EN_TCL_3D_AUTO;

		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.get3DOutputAspectMode();
			// Inclusive bound as in getDisplayFormat, so MAX can be returned; out-of-range codes
			// give EN_TCL_3D_AUTO.
			if (index >= 0 && index <= EnTCL3DAspectRatio.EN_TCL_3D_MAX.ordinal()) {
				mode = EnTCL3DAspectRatio.values()[index];
			}
		}

		return mode;
	}

	public boolean set3DOutputAspectMode(EnTCL3DAspectRatio mode) {
		boolean ret = false;
		int outputAspectMode = 0;
		int result = -1;

		if (mode != null && tv3DApi != null) {
			switch (mode) {
				case EN_TCL_3D_AUTO:
					outputAspectMode = 0;
					break;

				case EN_TCL_3D_16X9:
					outputAspectMode = 1;
					break;

				case EN_TCL_3D_4X3:
					outputAspectMode = 2;
					break;

				case EN_TCL_3D_MAX:
					outputAspectMode = 3;
					break;

				default:
					outputAspectMode = 0;
					break;
			}

			result = tv3DApi.set3DOutputAspectMode(outputAspectMode);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DOutputAspectMode: " + outputAspectMode + ", ret: " + result);

		return ret;
	}

	/**
	 * Passes the raw int through with no range check. The 0 returned when the API is missing looks
	 * the same as a real depth of 0.
	 */
	public int get3DDepthMode() {
		int depthMode = 0;
		if(tv3DApi != null) {
			depthMode = tv3DApi.get3DDepthMode();
		}
		TUtils.logd(TAG, "get3DDepthMode..., return: " + depthMode);
		return depthMode;
	}

	/**
	 * True for any API result other than -1, including when no API call was made is impossible: a
	 * null API leaves ret at -1 and gives false. The brightness, contrast, saturation and gamma
	 * setters below follow the same rule.
	 */
	public boolean set3DDepthMode(int depthMode) {
		int ret = -1;
		if(tv3DApi != null) {
			 ret = tv3DApi.set3DDepthMode(depthMode);
		}
		TUtils.logd(TAG, "set3DDepthMode: " + depthMode + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	/**
	 * As with depth, 0 is the fallback when the API is absent; the other int getters below behave
	 * the same way.
	 */
	public int get3DBrightness() {
		int brightness = 0;
		if(tv3DApi != null) {
			brightness = tv3DApi.get3DBrightness();
		}
		TUtils.logd(TAG, "get3DBrightness..., return: " + brightness);
		return brightness;
	}

	public boolean set3DBrightness(int brightness) {
		int ret = -1;
		if(tv3DApi != null) {
			ret = tv3DApi.set3DBrightness(brightness);
		}
		TUtils.logd(TAG, "set3DBrightness: " + brightness + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	public int get3DContrast() {
		int contrast = 0;
		if(tv3DApi != null) {
			contrast = tv3DApi.get3DContrast();
		}
		TUtils.logd(TAG, "get3DContrast..., return: " + contrast);
		return contrast;
	}

	public boolean set3DContrast(int contrast) {
		int ret = -1;
		if(tv3DApi != null) {
			ret = tv3DApi.set3DContrast(contrast);
		}
		TUtils.logd(TAG, "set3DContrast: " + contrast + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	public int get3DSaturation() {
		int saturation = 0;
		if(tv3DApi != null) {
			saturation = tv3DApi.get3DSaturation();
		}
		TUtils.logd(TAG, "get3DSaturation..., return: " + saturation);
		return saturation;
	}

	public boolean set3DSaturation(int saturation) {
		int ret = -1;
		if(tv3DApi != null) {
			ret = tv3DApi.set3DSaturation(saturation);
		}
		TUtils.logd(TAG, "set3DSaturation: " + saturation + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	
	public int get3DGamma() {
		int gamma = 0;
		if(tv3DApi != null) {
			gamma = tv3DApi.get3DGamma();
		}
		TUtils.logd(TAG, "get3DGamma..., return: " + gamma);
		return gamma;
	}

	public boolean set3DGamma(int gamma) {
		int ret = -1;
		if(tv3DApi != null) {
			ret = tv3DApi.set3DGamma(gamma);
		}
		TUtils.logd(TAG, "set3DGamma: " + gamma + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	public EnTCL3DPictureMode get3DPictureMode() {
		EnTCL3DPictureMode mode = EnTCL3DPictureMode.EN_TCL_3D_STANDARD;
		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.get3DPictureMode();
			// Strict bound: codes below MAX's ordinal map directly, everything else, MAX included,
			// gives EN_TCL_3D_STANDARD.
			if (index >= 0 && index < EnTCL3DPictureMode.EN_TCL_3D_MAX.ordinal()) {
				mode = EnTCL3DPictureMode.values()[index];
			}
		}

		return mode;
	}

	public boolean set3DPictureMode(EnTCL3DPictureMode mode) {
		boolean ret = false;
		int pictureMode = 0;
		int result = -1;

		if (mode != null && tv3DApi != null) {
			// STANDARD sends 0, USER 1, MAX 2; constants not listed also send 0.
			switch (mode) {
				case EN_TCL_3D_STANDARD:
					pictureMode = 0;
					break;

				case EN_TCL_3D_USER:
					pictureMode = 1;
					break;

				case EN_TCL_3D_MAX:
					pictureMode = 2;
					break;

				default:
					pictureMode = 0;
					break;
			}

			result = tv3DApi.set3DPictureMode(pictureMode);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DPictureMode: " + pictureMode + ", ret: " + result);

		return ret;
	}

	public EnTCL3DNavigation get3DNavigation() {
		EnTCL3DNavigation mode = EnTCL3DNavigation.EN_TCL_3D_MANAUL;

		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.get3DNavigation();
			// Falls back to EN_TCL_3D_MANAUL, the constant that setter encodes as 0, when the code
			// is negative or not below MAX's ordinal.
			if (index >= 0 && index < EnTCL3DNavigation.EN_TCL_3D_MAX.ordinal()) {
				mode = EnTCL3DNavigation.values()[index];
			}
		}

		TUtils.logd(TAG, "get3DNavigation..., return: " + mode);

		return mode;
	}

	public boolean set3DNavigation(EnTCL3DNavigation mode) {
		boolean ret = false;
		int navigation = 0;
		int result = -1;

		if (mode != null && tv3DApi != null) {
			// The codes run 0 to 4 in the order MANAUL, AUTO, SEMI_AUTO, TO_2D_AUTO, MAX.
			switch (mode) {
				case EN_TCL_3D_MANAUL:
					navigation = 0;
					break;

				case EN_TCL_3D_AUTO:
					navigation = 1;
					break;

				case EN_TCL_3D_SEMI_AUTO:
					navigation = 2;
					break;

				case EN_TCL_3D_TO_2D_AUTO:
					navigation = 3;
					break;

				case EN_TCL_3D_MAX:
					navigation = 4;
					break;

				default:
					navigation = 0;
					break;
			}

			result = tv3DApi.set3DNavigation(navigation);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DNavigation: " + navigation + ", ret: " + result);

		return ret;
	}

	public EnTCL3DColorTemperature get3DColorTemperature() {
		EnTCL3DColorTemperature colorTemp = EnTCL3DColorTemperature.EN_TCL_3D_STANDARD;
		int index = 0;

		if (tv3DApi != null) {
			index = tv3DApi.get3DColorTemperature();
			// Strict bound with EN_TCL_3D_STANDARD as fallback; the log label names the enum type
			// rather than the method.
			if (index >= 0 && index < EnTCL3DColorTemperature.EN_TCL_3D_MAX.ordinal()) {
				colorTemp = EnTCL3DColorTemperature.values()[index];
			}
		}

		TUtils.logd(TAG, "EnTCL3DColorTemperature..., return: " + colorTemp);

		return colorTemp;
	}

	public boolean set3DColorTemperature(EnTCL3DColorTemperature colorTemp) {
		boolean ret = false;
		int colorTemperature = 0;
		int result = -1;

		if (colorTemp != null && tv3DApi != null) {
			// STANDARD sends 0, COOL 1, WARM 2, MAX 3, mirroring the ordinal decoding in the
			// getter only if the enum declares them in that order.
			switch (colorTemp) {
				case EN_TCL_3D_STANDARD:
					colorTemperature = 0;
					break;

				case EN_TCL_3D_COOL:
					colorTemperature = 1;
					break;

				case EN_TCL_3D_WARM:
					colorTemperature = 2;
					break;

				case EN_TCL_3D_MAX:
					colorTemperature = 3;
					break;

				default:
					colorTemperature = 0;
					break;
			}

			result = tv3DApi.set3DColorTemperature(colorTemperature);
			if (result != -1) {
				ret = true;
			}

		}

		TUtils.logd(TAG, "set3DColorTemperature: " + colorTemperature + ", ret: " + result);

		return ret;
	}

	public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() {
		// Always an empty array, never null. Callers that index it will throw
		// ArrayIndexOutOfBoundsException, so they must check its length first.
		boolean[] res = new boolean[0];
		return res;
	}

	public boolean getLrViewSwitch() {
		int valInt = 0;
		boolean result = false;

		if (tv3DApi != null) {
			valInt = tv3DApi.getLrViewSwitch();
		}

		TUtils.logd(TAG, "getLrViewSwitch..., return: " + valInt);
		// Any positive code means on. Zero, negative, or no API means off; e.g. a return of 2
		// gives true and -1 gives false.
		result = valInt > 0 ? true : false;

		return result;
	}

	public boolean setLrViewSwitch(boolean val) {
		int ret = -1;
		if (tv3DApi != null) {
			// The boolean goes to the API unchanged. Only a result of -1, or a missing API, makes
			// this return false.
			ret = tv3DApi.setLrViewSwitch(val);
		}

		TUtils.logd(TAG, "setLrViewSwitch: " + val + ", ret: " + ret);
		return (ret == -1) ? false : true;
	}

	public boolean getSelfAdaptiveDetect() {
		int detect = 0;
		if (tv3DApi != null) {
			detect = tv3DApi.getSelfAdaptiveDetect();
		}

		TUtils.logd(TAG, "getSelfAdaptiveDetect..., return: " + detect);
		// Same positive-means-true rule as getLrViewSwitch, with false when the API is absent.
		return (detect > 0) ? true : false;
	}

	public boolean setSelfAdaptiveDetect(boolean detect) {
		int ret = -1;
		if (tv3DApi != null) {
			ret = tv3DApi.setSelfAdaptiveDetect(detect);
		}

		TUtils.logd(TAG, "setSelfAdaptiveDetect: " + detect + ", ret: " + ret);
		// True for any result except -1. A null API leaves ret at -1, so this returns false.
		return (ret == -1) ? false : true;
	}
}
