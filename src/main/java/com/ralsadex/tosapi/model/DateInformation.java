package com.ralsadex.tosapi.model;

/**
 * A date of the set's clock.
 */
public class DateInformation {
}
