package com.ralsadex.tosapi.model;

/**
 * Configuration value of a VGA adjustment.
 */
public class ConfigValue {
}
