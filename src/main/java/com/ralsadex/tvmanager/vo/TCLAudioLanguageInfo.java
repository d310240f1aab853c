package com.ralsadex.tvmanager.vo;

/**
 * Audio language information of the current source, built by the native layer (TvAudioApi).
 */
public class TCLAudioLanguageInfo {

    public TCLAudioLanguageInfo() {
    }
}
