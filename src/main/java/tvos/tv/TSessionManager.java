/*
 * Hands out one lazily created TSessionManager. It is built under a class lock with a second null
 * check, so concurrent first callers share one instance that has no instance fields.
 */
package tvos.tv;

import android.content.Context;

/**
 * Session manager singleton handed out by TManager.getSessionManager.
 */
public class TSessionManager {
    private static final String TAG = "TSessionManager";
    private static volatile TSessionManager sInstance = null;

    protected static TSessionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new TSessionManager();
                }
            }
        }
        return sInstance;
    }
}
