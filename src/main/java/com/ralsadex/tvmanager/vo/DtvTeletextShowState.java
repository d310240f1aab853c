/*
 * Holds four independent teletext display flags, all false until a caller sets them.
 */
package com.ralsadex.tvmanager.vo;

/**
 * Teletext display flags.
 */
public class DtvTeletextShowState {
    public boolean cycleSubPageState;
    public boolean newsFlashState;
    public boolean reVealState;
    public boolean alarmpageState;

    public DtvTeletextShowState() {
    }
}
