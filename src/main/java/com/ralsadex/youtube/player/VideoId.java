/*
 * Wraps a video identifier by passing it unchanged to YouTubeId.
 */
package com.ralsadex.youtube.player;

public class VideoId extends YouTubeId{

    public VideoId(String pId) {
        super(pId);
    }

}
