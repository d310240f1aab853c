/*
 * Immutable event pairing a source number with an int signal status, both set once in the
 * constructor.
 */
package com.ralsadex.tosapi.model;

/**
 * Signal status of a source (4 = stable).
 */
public class OutputSignalEvent {
    private int mSource;
    private int mSignalStatus;

    public OutputSignalEvent(int source, int signalStatus) {
        mSource = source;
        mSignalStatus = signalStatus;
    }

    public int getSource() {
        return mSource;
    }

    public int getSignalStatus() {
        return mSignalStatus;
    }
}
