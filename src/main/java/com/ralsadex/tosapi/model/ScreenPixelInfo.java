package com.ralsadex.tosapi.model;

/**
 * Pixel information of a screen area.
 */
public class ScreenPixelInfo {
}
