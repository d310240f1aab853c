package com.ralsadex.tosapi.model;

/**
 * Video details of a PVR media file.
 */
public class DtvPvrMediaVideoDetail {
}
