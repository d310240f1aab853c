package com.ralsadex.tosapi.model;

/**
 * Information of a PVR media file.
 */
public class DtvPvrMediaFileInfo {
}
