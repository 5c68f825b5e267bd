/*
 * Holds the inputs for one thumbnail job: a bitmap, the context's resources, a LayoutOffsets
 * callback and a Token. The context itself is kept only through a weak reference. All instances
 * share one static cached thread pool.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    /**
     * A cached pool creates threads as needed and reuses idle ones, and every instance shares it.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public Resources resources;
    public Bitmap bitmap;
    public LayoutOffsets callback;
    public WeakReference<Context> contextRef;
    public Token token;

    public ThumbnailLoader(Context context, Bitmap bitmap, LayoutOffsets callback, Token token)
    {
        this.resources = context.getResources();
        this.callback = callback;
        this.token = token;
        // Only the context is held weakly; the resources taken from it are kept strongly.
        contextRef = new WeakReference<>(context);
        this.bitmap = bitmap;
    }

    public interface Token {
    }
}
