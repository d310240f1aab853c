/*
 * Callback for CAM notifications: id, prompt text, state and raw bytes.
 */
package com.ralsadex.tvmanager;

public interface IDtvCamListener {

    void camNotify(int camId, String prompt, int state, byte[] czData);
}
