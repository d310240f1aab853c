/*
 * Offers a process-wide singleton through which callers query and change common TV state: input
 * source, audio languages and channel, children mode, signal status, HDMI settings and the display
 * surface. Most methods forward straight to the TCommonManager obtained from TManager at
 * construction and return its result unchanged. Switching the input source goes through TvVideoApi
 * instead. A construction failure is swallowed, so getInstance can return null and callers must
 * check for that.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TCommonManager;
import tvos.tv.TManager;

public class TTvCommonManager {
	/**
	 * Volatile so that the unlocked read in getInstance sees a fully constructed instance.
	 */
	private static volatile TTvCommonManager sInstance = null;
	/**
	 * Set once in the constructor. Every forwarding method dereferences it, so the instance is
	 * unusable without it.
	 */
	private TCommonManager mCommonManager = null;
	/**
	 * Used only by setInputSource.
	 */
	private TvVideoApi mTvVideoApi;

	/**
	 * If the constructor throws, the exception is discarded and null is returned. Because
	 * sInstance stays null, the next call tries to build the instance again. Only the context from
	 * the first successful call is kept.
	 */
	public static TTvCommonManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTvCommonManager.class) {
				if (sInstance == null) {
					try {
						sInstance = new TTvCommonManager(context);
					} catch (Exception e) {
						sInstance = null;
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * Any exception from TManager or TvVideoApi setup propagates to getInstance, which turns it
	 * into a null result.
	 */
	private TTvCommonManager(Context context) throws Exception {
		this.mCommonManager = TManager.getInstance(context).getCommonManager();
		this.mTvVideoApi = TvVideoApi.getInstance();
	}

	public void enableSignalForChildrenMode(boolean isEnable) {
		mCommonManager.enableSignalForChildrenMode(isEnable);
	}

	public EnTCLAvVideoInput getAvVideoInput() {
		return mCommonManager.getAvVideoInput();
	}

	public boolean getChildrenMode() {
		return mCommonManager.getChildrenMode();
	}

	public EnTCLInputSource getCurrentInputSource() {
		return mCommonManager.getCurrentInputSource();
	}

	public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
		return mCommonManager.getDolbyAudioInfo();
	}

	public EnTCLAudioChannel getDtvAudioChannel() {
		return mCommonManager.getDtvAudioChannel();
	}

	public AudioLangInfo getDtvAudioLangInfo() {
		return mCommonManager.getDtvAudioLangInfo();
	}

	public EnTCLLanguage getFirstAudioLanguage() {
		return mCommonManager.getFirstAudioLanguage();
	}

	public EnTCLSourceName getInputSourceName(EnTCLInputSource inputSource) {
		return mCommonManager.getInputSourceName(inputSource);
	}

	public EnTCLMemberServiceType getLastServiceType() {
		return mCommonManager.getLastServiceType();
	}

	public EnTCLInputSource getLastestSavedSource() {
		return mCommonManager.getLastestSavedSource();
	}

	public EnTCLLocation getLocation() {
		return mCommonManager.getLocation();
	}

	public EnTCLProjectType getProjectType() {
		return mCommonManager.getProjectType();
	}

	public EnTCLScreenMode getScreenModeStatus() {
		return mCommonManager.getScreenModeStatus();
	}

	public EnTCLLanguage getSecondAudioLanguage() {
		return mCommonManager.getSecondAudioLanguage();
	}

	/**
	 * The window argument selects which display path is checked, and is passed through as given.
	 */
	public EnTCLSignalStatus getSignalStatus(EnTCLWindow inputMode) {
		return mCommonManager.getSignalStatus(inputMode);
	}

	public boolean getSupportChildrenMode() {
		return mCommonManager.getSupportChildrenMode();
	}

	public VideoInfo getVideoInfo() {
		return mCommonManager.getVideoInfo();
	}

	public boolean isHdmiMode() {
		return mCommonManager.isHdmiMode();
	}

	public boolean isInserted(EnTCLInputSource inputSource) {
		return mCommonManager.isInserted(inputSource);
	}

	public boolean isSignalStable(EnTCLWindow inputMode) {
		return mCommonManager.isSignalStable(inputMode);
	}

	public void setAvVideoInput(EnTCLAvVideoInput videoInput) {
		mCommonManager.setAvVideoInput(videoInput);
	}

	public void setBootSource(EnTosSourceBootInput inputSource) {
		mCommonManager.setBootSource(inputSource);
	}

	public void setChildrenMode(boolean isChildren) {
		mCommonManager.setChildrenMode(isChildren);
	}

	/**
	 * Hands the surface holder to the common manager and returns its boolean result unchanged.
	 */
	public boolean setDisplay(SurfaceHolder holder) {
		return mCommonManager.setDisplay(holder);
	}

	public void setDtvAudioChannel(EnTCLAudioChannel name) {
		mCommonManager.setDtvAudioChannel(name);
	}

	public void setDtvAudioLangInfo(int enSaveAccordingToLang) {
		mCommonManager.setDtvAudioLangInfo(enSaveAccordingToLang);
	}

	public void setFirstAudioLanguage(EnTCLLanguage type) {
		mCommonManager.setFirstAudioLanguage(type);
	}

	public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion ver) {
		return mCommonManager.setHdmiEdidVer(source, ver);
	}

	/**
	 * Defaults force to true, so this overload always requests a forced switch.
	 */
	public void setInputSource(EnTCLInputSource inputSource) {
		setInputSource(inputSource, true);
	}

	public void setInputSource(EnTCLInputSource inputSource, boolean force) {
		// The source is sent as its enum ordinal, so the order of EnTCLInputSource must match the
		// numbering TvVideoApi expects. A null inputSource throws NullPointerException here.
		mTvVideoApi.setInputSource(inputSource.ordinal(), force);
	}

	public void setInputSourceName(EnTCLInputSource inputSource,
			EnTCLSourceName sourceName) {
		mCommonManager.setInputSourceName(inputSource, sourceName);
	}

	public void setLastServiceType(EnTCLMemberServiceType serviceType) {
		mCommonManager.setLastServiceType(serviceType);
	}

	public void setLocation(EnTCLLocation location) {
		mCommonManager.setLocation(location);
	}

	public void setSecondAudioLanguage(EnTCLLanguage type) {
		mCommonManager.setSecondAudioLanguage(type);
	}

	public boolean setSignalBridgeTiming(EnTCLBridgeTiming type) {
		return mCommonManager.setSignalBridgeTiming(type);
	}

	public void startAtv() {

	}

}
