/*
 * Recycles resources either at once or through a message posted to the main looper's handler, so
 * one recycle never runs nested inside another.
 */
package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceRecycler {
    public boolean isRecycling;
    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());

    // A recycle requested while another one is running (or when forced) is posted to the main thread instead
    public synchronized void recycleResource(Resource<?> resource, boolean forceNextFrame) {
        // The method is synchronized and reentrant, so the flag is only seen true here when
        // resource.recycle() calls back into this method on the same thread.
        if (isRecycling || forceNextFrame) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Only messages with what 1, which carry the resource in obj, are handled; any other
            // message is left unhandled.
            if (message.what == 1) {
                Resource<?> resource = (Resource<?>) message.obj;
                resource.recycle();
                return true;
            }
            return false;
        }
    }
}
