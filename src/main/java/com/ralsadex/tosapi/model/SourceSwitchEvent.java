/*
 * Immutable event pairing the source switched to with an int result code, both fixed at
 * construction.
 */
package com.ralsadex.tosapi.model;

/**
 * Input source switch result.
 */
public class SourceSwitchEvent {
    private int mTargetSource;
    private int mResult;

    public SourceSwitchEvent(int targetSource, int result) {
        mTargetSource = targetSource;
        mResult = result;
    }

    public int getTargetSource() {
        return mTargetSource;
    }

    public int getResult() {
        return mResult;
    }
}
