/*
 * A no-argument callback that ExitDialog runs after a button click dismisses it.
 */
package com.ralsadex.youtube.commom;

public interface MyDialogListener {
	public void callBack();
}
