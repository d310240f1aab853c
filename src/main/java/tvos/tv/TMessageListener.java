package tvos.tv;

import android.os.Message;

/**
 * Receives the messages TManager routes for the type it was added under (TManager.addListener).
 */
public interface TMessageListener {
    void onMessage(int what, Message msg);
}
