package com.ralsadex.tosapi.model;

/**
 * A date of the set's clock.
 */
public class DateInformation {
    public int year;
    public int month;
    public int day;
}
