/*
 * Wraps a playlist identifier by passing it unchanged to YouTubeId.
 */
package com.ralsadex.youtube.player;

public class PlaylistId extends YouTubeId{

    public PlaylistId(String pId) {
        super(pId);
    }

}
