package com.ralsadex.youtube.player;

/**
 * A YouTube id (video, playlist or file); subclasses only mark which kind.
 */
public class YouTubeId {

    private String mId;

    public YouTubeId(String pId) {
        mId = pId;
    }
}
