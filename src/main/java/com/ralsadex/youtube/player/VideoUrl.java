package com.ralsadex.youtube.player;

/**
 * One playable stream: its URL and its quality label, e.g. "720p".
 */
public class VideoUrl {

    private String playUrl;
    private String videoQuality;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }
}
