/*
 * Mutable width and height, public and zero until assigned.
 */
package com.ralsadex.tosapi.model;

/**
 * Panel size.
 */
public class PanelProperty {
    public int width;
    public int height;

    public PanelProperty() {
    }
}
