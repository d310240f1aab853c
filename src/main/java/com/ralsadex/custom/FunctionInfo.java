/*
 * Holds the FunctionData rows of one network in a mutable list, which TclNetWorkXML fills by
 * appending to the list this getter returns.
 */
package com.ralsadex.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's FunctionData rows, in XML order.
 */
public class FunctionInfo {
    public static final String TAG_NAME = "FunctionInfo";

    private List<FunctionData> mFunctionData = new ArrayList<FunctionData>();

    public List<FunctionData> getFunctionData() {
        return mFunctionData;
    }
}
