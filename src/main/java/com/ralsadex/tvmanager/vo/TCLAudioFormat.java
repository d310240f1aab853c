package com.ralsadex.tvmanager.vo;

/**
 * Audio format of the current source, filled in by the native layer (TvAudioApi).
 */
public class TCLAudioFormat {
    public int audioformat_set_idx;

    public TCLAudioFormat() {
    }
}
