package com.ralsadex.tosapi.model;

/**
 * A time of the set's clock.
 */
public class TimeInformation {
}
