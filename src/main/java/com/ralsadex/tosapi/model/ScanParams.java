package com.ralsadex.tosapi.model;

/**
 * Scan parameters kept by TvScanProxy.
 */
public class ScanParams {
}
