package com.ralsadex.tosapi.model;

/**
 * A time of the set's clock.
 */
public class TimeInformation {
    public int hour;
    public int minute;
    public int second;
}
