/*
 * Immutable event pairing a source number with whether its input signal is present; the
 * constructor fixes both.
 */
package com.ralsadex.tosapi.model;

/**
 * Input signal present or lost on a source.
 */
public class InputSignalEvent {
    private int mSource;
    private boolean mSignalStatus;

    public InputSignalEvent(int source, boolean signalStatus) {
        mSource = source;
        mSignalStatus = signalStatus;
    }

    public int getSource() {
        return mSource;
    }

    public boolean getSignalStatus() {
        return mSignalStatus;
    }
}
