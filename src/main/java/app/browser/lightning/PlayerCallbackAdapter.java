package app.browser.lightning;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/** callback proxy */
public final class PlayerCallbackAdapter implements
        CallbackToFutureAdapter.Resolver,
        Function,
        DecoderBuffer.DecoderBufferListener,
        APlayerAndroid.OnPlayCompleteListener
{
    /**
     * 0 is Camera2CameraControl, 1 is CameraX, 2 is AtomicReference, 3 is the exoplayer text
     * decoder and 4 is APlayerActivity. Each callback casts object to the type its own use
     * expects.
     */
    public final int type;
    public final Object object;

    public PlayerCallbackAdapter(Camera2CameraControl b)
    {
        type = 0;
        object = b;
    }

    public PlayerCallbackAdapter(CameraX n)
    {
        type = 1;
        object = n;
    }

    public PlayerCallbackAdapter(AtomicReference r)
    {
        type = 2;
        object = r;
    }

    public PlayerCallbackAdapter(com.google.android.exoplayer2.text.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww w)
    {
        type = 3;
        object = w;
    }

    public PlayerCallbackAdapter(APlayerActivity a)
    {
        type = 4;
        object = a;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer)
    {
        // Every type other than 0 takes the AtomicReference branch, so this is only usable for
        // types 0 and 2. Any other type fails at the cast.
        switch (type)
        {
            case 0:
                return Camera2CameraControl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (Camera2CameraControl) object, completer);
            default:
                return VideoCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (AtomicReference) object, completer);
        }
    }

    @Override
    public Object apply(Object input)
    {
        // Only valid for type 1. input must be null or a Void.
        return CameraX.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraX) object, (Void) input);
    }

    @Override
    public void recycleBuffer(DecoderBuffer buffer)
    {
        com.google.android.exoplayer2.decoder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww decoder =
                ((com.google.android.exoplayer2.text.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) object);
        ClearableDecoderBuffer decoderInputBuffer = (ClearableDecoderBuffer) buffer;
        // The buffer is cleared and pushed back onto the decoder's free array under the decoder's
        // lock. The post-increment stores at the old count, then grows it.
        synchronized (decoder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3)
        {
            decoderInputBuffer.clear();
            decoder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww[decoder.Wwwwwwwwwwwwwwwwwwwwwwwwwww++]
                    = decoderInputBuffer;
            decoder.Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
    }

    @Override
    public void onPlayComplete(String message)
    {
        APlayerActivity activity = (APlayerActivity) object;
        int state = APlayerActivity.Kk;
        // A null message throws NullPointerException.
        switch (Objects.requireNonNull(message))
        {
            // "0x0" has no return, so after clearing the URL it falls through and also runs the
            // "0x1" handling.
            case "0x0":
                if (!activity.Kkkkkkkkkk)
                {
                    // Called before PlayerDatabase.database is read. If that is still null, no row
                    // is deleted.
                    PlayerDatabase.getInstance(activity);
                    String url = activity.Kkkkkkkkkkk;
                    // Rows are keyed by the URL's hashCode as decimal text; for example "a" hashes
                    // to 97 and gives the key "97".
                    String key = Integer.toString(url.hashCode());
                    SQLiteDatabase database = PlayerDatabase.database;
                    if (database != null)
                    {
                        database.execSQL("DELETE FROM Player WHERE Url = '" + key + "'");
                    }
                }
                activity.Kkkkkkkkkkk = null;
            case "0x1":
                activity.O000000();
                return;
            // Each error code shows a long toast only when Kkkkkkkk is set. Unlisted codes do
            // nothing.
            case "0x80000001":    //打开失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "视频打开失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000002":    // Seek失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "视频Seek失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000003":    // 读取内存失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "读取内存失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000004":    // 图形解码失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "图形解码失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000005":    // 视频解码失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "视频解码失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000006":    // 硬件解码失败时
                if (activity.Kkkkkkkk)
                {
                    Toast.makeText(activity,
                            "硬件解码失败!", Toast.LENGTH_LONG).show();
                }
        }
    }
}
