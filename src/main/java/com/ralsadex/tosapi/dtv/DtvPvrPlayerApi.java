/*
 * Exposes PVR playback control as a lazily created singleton whose public methods each pass their
 * arguments unchanged to a private native method of matching name and return its result as is.
 * Callers get the one instance from getInstance and then use it to drive playback, trick play and
 * seeking, page through the playlist, pick audio tracks and subtitles, and set picture, screen and
 * sound settings. No Java state is kept beyond the singleton reference, so current modes, tracks
 * and playlist position live on the native side and are read back through the getters. The Java
 * side checks no path, index or mode value before passing it on.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import java.util.List;

/**
 * PVR Player
 *
 */
public class DtvPvrPlayerApi
{
	public static final String TAG = "DtvPvrPlayerApi";

	/**
	 * The natives are instance methods, so every call reaches native code through the singleton
	 * object, with no Java work before or after.
	 */
	private native void start_native(String filePath);

	private native void stop_native();

	private native void pause_native();

	private native void resume_native();

	private native void next_native();

	private native void previous_native();

	private native void fastForward_native(int speed);

	private native void fastBackward_native(int speed);

	private native long getCurrentPlayTime_native();

	private native boolean setPlaySeek_native(int duration);

	private native int getAudioTrackNumber_native();

	private native int getAudioTrackIndex_native();

	private native List<String> getAudioTrackInfo_native();

	private native void setAudioTrack_native(int trackId);

	private native boolean isPvrFileExist_native();

	private native void setPlayMode_native(int mode);

	private native int getPlayMode_native();

	private native List<DtvPvrMediaFileInfo> getPlayList_native(
			int startIndex, int count);

	private native DtvPvrMediaFileInfo getPlayingFileInfo_native();

	private native void setMetaDataSortType_native(int metadatatype);

	private native int getMetaDataSortType_native();

	private native void set3DMode_native(int mode);

	private native int get3DMode_native();

	private native void setScreenMode_native(int mode);

	private native int getScreenMode_native();

	private native boolean prepare_native();

	private native boolean release_native();

	private native boolean setPvrScanDirectory_native(String path);

	private native int getPlayListCount_native();

	private native int getSubtitleIndex_native();

	private native int getSubtitleNumber_native();

	private native void setSubtitle_native(int subtitle);

	private native List<String> getSubtitleInfo_native();

	private native int getPlayingFilePosInList_native();

	private native long getPlayFileDuration_native(String URI);

	private native void setPictureSize_native(int type);

	private native int getPictureSize_native();

	private native void setSoundMode_native(int type);

	private native int getSoundMode_native();

	private native void setPictureMode_native(int type);

	private native int getPictureMode_native();

	private native DtvPvrMediaVideoDetail getFileDetailInfo_native(String path);

	private native String getThumbnail_native(int i, int j, long l, String str);

	private native String getScreenshotBySeek_native(int seek);

	/**
	 * This is set once by getInstance and never reset, so calling release does not clear it and
	 * later getInstance calls return the same object.
	 */
	private static DtvPvrPlayerApi sInstance = null;

	/**
	 * Double-checked creation: the outer null test skips locking once the instance exists, and the
	 * inner test under the class lock stops two threads that both saw null from each building an
	 * instance.
	 */
	public static DtvPvrPlayerApi getInstance() {
		if (null == sInstance) {
			synchronized (DtvPvrPlayerApi.class) {
				if (null == sInstance) {
					sInstance = new DtvPvrPlayerApi();
				}
			}
		}
		return sInstance;
	}

	/**
	 * The constructor is private so that getInstance is the only way to obtain an object.
	 */
	private DtvPvrPlayerApi() {
	}

	/**
	 * Returns whatever string the native call produces, with i, j, l and str forwarded in the same
	 * order and not interpreted here.
	 */
	public String getThumbnail(int i, int j, long l, String str) {
		return getThumbnail_native(i, j, l, str);
	}

	/**
	 * The seek value is handed over unchanged, and the returned string comes straight from native
	 * code.
	 */
	public String getScreenshotBySeek(int seek){
		return getScreenshotBySeek_native(seek);
	}

	public void start(String path) {
		start_native(path);
	}

	public void stop() {
		stop_native();
	}

	public void pause() {
		pause_native();
	}

	public void resume() {
		resume_native();
	}

	/**
	 *
	 * @return true if seek is successful otherwise false
	 */
	public boolean setPlaySeek(int durationInMillis) {
		// The millisecond target goes to native code unconverted. Nothing is retried here, so a
		// false result must be handled by the caller.
		return setPlaySeek_native(durationInMillis);
	}

	public void next() {
		next_native();
	}

	public void previous() {
		previous_native();
	}

	/**
	 * The speed is forwarded as a raw int without a range check, and fastBackward works the same
	 * way.
	 */
	public void fastForward(int play_speed) {
		fastForward_native(play_speed);
	}

	public void fastBackward(int play_speed) {
		fastBackward_native(play_speed);
	}

	public long getCurrentPlayTime() {
		return getCurrentPlayTime_native();
	}

	public int getAudioTrackNumber() {
		return getAudioTrackNumber_native();
	}

	public int getAudioTrackIndex() {
		return getAudioTrackIndex_native();
	}

	public List<String> getAudioTrackInfo() {
		return getAudioTrackInfo_native();
	}

	public void setAudioTrack(int trackId) {
		setAudioTrack_native(trackId);
	}

	public boolean isPvrFileExist() {
		return isPvrFileExist_native();
	}

	public void setPlayMode(int mode) {
		setPlayMode_native(mode);
	}

	public int getPlayMode() {
		return getPlayMode_native();
	}

	/**
	 * Both values go straight to native code. Pair this with getPlayListCount to page through the
	 * list: with a count of 10 and a total of 35, the start indices are 0, 10, 20 and 30.
	 */
	public List<DtvPvrMediaFileInfo> getPlayList(int startIndex, int count) {
		return getPlayList_native(startIndex, count);
	}

	public DtvPvrMediaFileInfo getPlayingFileInfo() {
		return getPlayingFileInfo_native();
	}

	public void setMetaDataSortType(int metaDataType) {
		setMetaDataSortType_native(metaDataType);
	}

	public int getMetaDataSortType() {
		return getMetaDataSortType_native();
	}

	public void set3DMode(int mode) {
		set3DMode_native(mode);
	}

	public int get3DMode() {
		return get3DMode_native();
	}

	public void setScreenMode(int mode) {
		setScreenMode_native(mode);
	}

	public int getScreenMode() {
		return getScreenMode_native();
	}

	/**
	 * Returns the native success flag. release works the same way and leaves sInstance untouched.
	 */
	public boolean prepare() {
		return prepare_native();
	}

	public boolean release() {
		return release_native();
	}

	/**
	 * The directory path is passed unchanged, and the result is the native call's boolean.
	 */
	public boolean setPvrScanDirectory(String path) {
		return setPvrScanDirectory_native(path);
	}

	public int getPlayListCount() {
		return getPlayListCount_native();
	}

	public int getSubtitleIndex() {
		return getSubtitleIndex_native();
	}

	public int getSubtitleNumber() {
		return getSubtitleNumber_native();
	}

	public void setSubtitle(int subtitle) {
		setSubtitle_native(subtitle);
	}

	public List<String> getSubtitleInfo() {
		return getSubtitleInfo_native();
	}

	public int getPlayingFilePosInList() {
		return getPlayingFilePosInList_native();
	}

	/**
	 * This takes a URI rather than a list index, so a duration can be requested for a file other
	 * than the one playing.
	 */
	public long getPlayFileDuration(String URI) {
		return getPlayFileDuration_native(URI);
	}

	public void setPictureSize(int type) {
		setPictureSize_native(type);
	}

	public int getPictureSize() {
		return getPictureSize_native();
	}

	public void setSoundMode(int type) {
		setSoundMode_native(type);
	}

	public int getSoundMode() {
		return getSoundMode_native();
	}

	public void setPictureMode(int type) {
		setPictureMode_native(type);
	}

	public int getPictureMode() {
		return getPictureMode_native();
	}

	/**
	 * The native detail object is returned as is, with no caching or null check on the Java side.
	 */
	public DtvPvrMediaVideoDetail getFileDetailInfo(String path){
		return getFileDetailInfo_native(path);
	}

}
