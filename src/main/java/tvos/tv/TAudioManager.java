/*
 * Wraps the platform TvAudioApi as a lazily created, process-wide TAudioManager for reading and
 * changing TV audio settings. Callers obtain it through getInstance, and every other method
 * forwards straight to the TvAudioApi handle fetched at construction. Integer flags from the API
 * are turned into booleans. Integer codes for sound mode, sound scene and SPDIF output are
 * translated to and from the EnTCL enums, with a default used when a returned code is out of
 * range.
 */
package tvos.tv;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

public class TAudioManager {
	private static final String TAG = "TAudioManager";

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile TAudioManager sInstance = null;
	private Context mContext;
	private TvAudioApi mTvAudioApi;

	private TAudioManager(Context context) throws Exception {

		mContext = context;
		// The API handle is fetched once here and reused by every forwarding method; an exception
		// from it aborts construction and is caught in getInstance.
		mTvAudioApi = TvAudioApi.getInstance();
	}

	/**
	 * Creates the instance once under the class lock, and later calls ignore their context. If
	 * construction throws, the error is logged and null is returned, so the next call tries to
	 * create it again.
	 */
	protected static TAudioManager getInstance(Context context) {

		if (null == sInstance) {
			synchronized (TAudioManager.class) {
				if (null == sInstance) {
					try {
						sInstance = new TAudioManager(context);
					} catch (Exception e) {
						Log.e(TAG, "getInstance() failed to create TAudioManager", e);
						sInstance = null;
					}
				}
			}
		}
		TUtils.logd(TAG, "in getInstance(),sInstance=" + sInstance);
		return sInstance;
	}

	public TCLAudioFormat getAudioFormat() {
		return mTvAudioApi.getAudioFormat();
	}

	public int getBalance() {
		return mTvAudioApi.getBalance();
	}

	public int getDescriptionMixLevel() {
		return mTvAudioApi.getAudioDescriptionMixLevel();
	}

	/**
	 * Any positive code counts as enabled, while zero or a negative code reads as false; the
	 * boolean getters below follow the same rule.
	 */
	public boolean getDeviceOutputEnable(EnTCLAudioDeviceType outPutDevice) {
		return mTvAudioApi.getAudDeviceOutputEnable(outPutDevice) > 0 ? true
				: false;
	}

	public int getDeviceVolume(EnTCLAudioDeviceType device,
			EnTCLAudioInputType input) {
		return mTvAudioApi.getVolumeForDevice(device, input);
	}

	public int getDtvAudioDelay() {
		return mTvAudioApi.getDtvAudioDelay();
	}

	public TCLAudioLanguageInfo getLanguage() {
		return mTvAudioApi.getAudioLanguageInfo();
	}

	public int getMaxVolume() {
		return mTvAudioApi.getMaxVolume();
	}

	public int getSoundEqType(EnTCLAudioEqType s) {
		return mTvAudioApi.getSoundEqType(s);
	}

	/**
	 * Treats the API code as an index into the enum's declaration order. A code outside 0 to
	 * values().length-1, such as -1, yields EN_TCL_STANDARD instead of throwing.
	 */
	public EnTCLSoundMode getSoundMode() {
		EnTCLSoundMode soundMode = EnTCLSoundMode.EN_TCL_STANDARD;
		int in = mTvAudioApi.getAudioMode();
		if (in > -1 && in < EnTCLSoundMode.values().length) {
			soundMode = EnTCLSoundMode.values()[in];
		}
		return soundMode;
	}

	/**
	 * Uses the same bounds check as getSoundMode, and an out-of-range code falls back to
	 * EN_TCL_DESKTOP.
	 */
	public EnTCLSoundScene getSoundScene() {
		EnTCLSoundScene soundScene = EnTCLSoundScene.EN_TCL_DESKTOP;
		int in = mTvAudioApi.getSoundScene();
		if (in > -1 && in < EnTCLSoundScene.values().length) {
			soundScene = EnTCLSoundScene.values()[in];
		}
		return soundScene;
	}

	public int getSoundWideStereo() {
		return mTvAudioApi.getSoundWideStereo();
	}

	public int getSpdifDelay() {
		return mTvAudioApi.getAudioSpdifDelay();
	}

	/**
	 * An out-of-range code falls back to EN_TCL_OFF.
	 */
	public EnTCLSpdifType getSpdifOutMode() {
		EnTCLSpdifType spdifType = EnTCLSpdifType.EN_TCL_OFF;
		int in = mTvAudioApi.getSpdifOutMode();
		if (in > -1 && in < EnTCLSpdifType.values().length) {
			spdifType = EnTCLSpdifType.values()[in];
		}
		return spdifType;
	}

	public int getStereoSoundMode() {
		return mTvAudioApi.getAudioDtvStereoSoundMode();
	}

	public int getVolume() {
		return mTvAudioApi.getVolume();
	}

	public boolean is5p1ChannelEnabled() {
		return mTvAudioApi.getStereoIs5p1Channel() > 0 ? true : false;
	}

	public boolean isAudioMuteEnabled() {
		return mTvAudioApi.getAudioMuteEnabled() > 0 ? true : false;
	}

	public boolean isAvcEnabled() {
		return mTvAudioApi.getAvcEnabled() > 0 ? true : false;
	}

	public boolean isDescriptionEnabled() {
		return mTvAudioApi.getAudioDescriptionEnabled() > 0 ? true : false;
	}

	public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType device, String name) {
		return mTvAudioApi.getMuteForDevice(device, name) > 0 ? true : false;
	}

	public boolean isHpPluginEnabled() {
		return mTvAudioApi.getHpPluginFlag() > 0 ? true : false;
	}

	public boolean isMuteUiEnabled() {
		return mTvAudioApi.getMuteUi() > 0 ? true : false;
	}

	public boolean isSRSEnabled() {
		return mTvAudioApi.getSRSEnabled() > 0 ? true : false;
	}

	public boolean isSpeakerEnabled() {
		return mTvAudioApi.getAudioSpeakerEnabled() > 0 ? true : false;
	}

	public boolean isVirtualBassEnabled() {
		return mTvAudioApi.getVirtualBassEnabled() > 0 ? true : false;
	}

	public int setAudioFormat(int format) {
		return mTvAudioApi.setAudioFormat(format);
	}

	/**
	 * Success means the API returned anything other than -1, so other negative codes still count
	 * as success.
	 */
	public boolean setAudioMuteEnabled(boolean enforce) {
		return mTvAudioApi.setAudioMuteEnabled(enforce) != -1 ? true : false;
	}

	public void setAvcEnabled(boolean enable) {
		mTvAudioApi.setAvcEnabled(enable);
	}

	public void setBalance(int param) {
		mTvAudioApi.setBalance(param);
	}

	/**
	 * Follows the same -1 rule as setAudioMuteEnabled.
	 */
	public boolean setDescriptionEnabled(boolean descOn) {
		return mTvAudioApi.setAudioDescriptionEnabled(descOn) != -1 ? true
				: false;
	}

	public int setDescriptionMixLevel(int value) {
		return mTvAudioApi.setAudioDescriptionMixLevel(value);
	}

	public void setDeviceMuteEnabled(EnTCLAudioDeviceType device, String name,
			boolean mute) {
		mTvAudioApi.setMuteForDevice(device, name, mute);
	}

	public int setDeviceOutputEnable(EnTCLAudioDeviceType device,
			boolean bEnable, int ui8_inputMainVol) {
		return mTvAudioApi.setAudDeviceOutputEnable(device, bEnable,
				ui8_inputMainVol);
	}

	public void setDeviceVolume(EnTCLAudioDeviceType device,
			EnTCLAudioInputType input, int vol, int neverMute) {
		mTvAudioApi.setVolumeForDevice(device, input, vol, neverMute);
	}

	public int setDtvAudioDelay(int delay) {
		return mTvAudioApi.setDtvAudioDelay(delay);
	}

	public int setLanguage(int param) {
		return mTvAudioApi.setAudioLanguageInfo(param);
	}

	public void setMaxVolume(int max) {
		mTvAudioApi.setMaxVolume(max);
	}

	/**
	 * Unlike the other boolean setters, only a return of exactly 0 counts as success.
	 */
	public boolean setMuteUiEnabled(boolean enable) {
		return mTvAudioApi.setMuteUi(enable) == 0 ? true : false;
	}

	/**
	 * Follows the same -1 rule as setAudioMuteEnabled.
	 */
	public boolean setSRSEnabled(boolean bEnable) {
		return mTvAudioApi.setSRSEnabled(bEnable) != -1 ? true : false;
	}

	public void setSoundEqType(EnTCLAudioEqType s, int param) {
		mTvAudioApi.setSoundEqType(s, param);
	}

	/**
	 * Sends a fixed code per mode, from 0 for standard through 5 for subwoofer. A constant without
	 * a case leaves mode at 0, and a null argument throws NullPointerException from the switch.
	 */
	public void setSoundMode(EnTCLSoundMode soundMode) {
		int mode = 0;
		switch (soundMode) {
		case EN_TCL_MUSIC:
			mode = 1;
			break;
		case EN_TCL_MOVIE:
			mode = 2;
			break;
		case EN_TCL_NEWS:
			mode = 3;
			break;
		case EN_TCL_USER:
			mode = 4;
			break;
		case EN_TCL_SUBWOOFER:
			mode = 5;
			break;
		case EN_TCL_STANDARD:
			mode = 0;
			break;
		}

		mTvAudioApi.setAudioMode(mode);
	}

	/**
	 * Desktop maps to 0 and hangup to 1, and any other constant sends 0. Returns false only when
	 * the API answers -1.
	 */
	public boolean setSoundScene(EnTCLSoundScene soundScene) {
		int mode = 0;
		switch (soundScene) {
		case EN_TCL_DESKTOP:
			mode = 0;
			break;
		case EN_TCL_HANGUP:
			mode = 1;
			break;
		}
		return mTvAudioApi.setSoundScene(mode) != -1 ? true : false;
	}

	public int setSoundWideStereo(int sound) {
		return mTvAudioApi.setSoundWideStereo(sound);
	}

	public int setSpdifDelay(int delay) {
		return mTvAudioApi.setAudioSpdifDelay(delay);
	}

	/**
	 * Off, PCM and auto map to 0, 1 and 2, and any other constant sends 0 like off. A null
	 * argument throws from the switch.
	 */
	public boolean setSpdifOutMode(EnTCLSpdifType outMode) {
		int mode = 0;
		switch (outMode) {
		case EN_TCL_OFF:
			mode = 0;
			break;
		case EN_TCL_PCM:
			mode = 1;
			break;
		case EN_TCL_AUTO:
			mode = 2;
			break;
		}

		return mTvAudioApi.setSpdifOutMode(mode) != -1 ? true : false;
	}

	public void setSpeakerEnabled(boolean speakerOn) {
		mTvAudioApi.setAudioSpeakerEnabled(speakerOn);
	}

	public int setStereoSoundMode(int mode) {
		return mTvAudioApi.setAudioDtvStereoSoundMode(mode);
	}

	/**
	 * Follows the same -1 rule as setAudioMuteEnabled.
	 */
	public boolean setVirtualBassEnabled(boolean bEnable) {
		return mTvAudioApi.setVirtualBassEnabled(bEnable) != -1 ? true : false;
	}

	public void setVolume(int vol) {
		mTvAudioApi.setVolume(vol);
	}
}
