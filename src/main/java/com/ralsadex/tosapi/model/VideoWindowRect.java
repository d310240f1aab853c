/*
 * Mutable rectangle with public fields; all four start at zero.
 */
package com.ralsadex.tosapi.model;

/**
 * A video window rectangle.
 */
public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public VideoWindowRect() {
    }
}
