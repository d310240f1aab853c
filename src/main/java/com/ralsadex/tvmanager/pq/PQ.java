package com.ralsadex.tvmanager.pq;

/**
 * The picture-quality (PQ) control, as handed out by TvManager.
 */
public interface PQ {
}
