package com.ralsadex.tvmanager.vo;

/**
 * Panel size in pixels.
 */
public class PanelProperty {
    public int width;
    public int height;

    public PanelProperty() {
    }
}
