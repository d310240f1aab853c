/*
 * Called without data by EventNotify when the audio-language list changes.
 */
package com.ralsadex.tosapi.listener;

public interface OnAudioLanguageListener {
    void onAudioLangUpdate();
}
