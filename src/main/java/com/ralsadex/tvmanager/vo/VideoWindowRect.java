package com.ralsadex.tvmanager.vo;

/**
 * A video window in screen pixels. All four fields at -1 or at 0xffff mean full screen.
 */
public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public VideoWindowRect() {
    }

    public VideoWindowRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
