/*
 * Wraps an identifier string by passing it unchanged to the YouTubeId constructor.
 */
package com.ralsadex.youtube.player;

public class FileId extends YouTubeId{

    public FileId(String pId) {
        super(pId);
    }

}
