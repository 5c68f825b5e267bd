/*
 * Receives the player's completion callback and acts on the wrapped activity according to the
 * string status code. Each constructor records in type what kind of object it was given, but
 * onPlayComplete always casts object to APlayerActivity, so only an instance built with the
 * activity constructor suits this listener. Code 0x0 deletes the saved database row of a non-live
 * stream before playback ends, 0x1 only ends playback, and each listed error code may show a
 * toast.
 */
package app.browser.lightning;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraX;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/** callback proxy */
public final class PlayerCallbackAdapter implements
        APlayerAndroid.OnPlayCompleteListener
{
    /**
     * Tag set by the constructor that was used: 0, 1, 2 or 4, depending on the argument type.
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

    public PlayerCallbackAdapter(APlayerActivity a)
    {
        type = 4;
        object = a;
    }

    @Override
    public void onPlayComplete(String message)
    {
        APlayerActivity activity = (APlayerActivity) object;
        // A null message throws NullPointerException here, before any case runs.
        switch (Objects.requireNonNull(message))
        {
            case "0x0":
                if (!activity.isLive)
                {
                    // Called before the static database field is read; that field is still checked
                    // for null afterward.
                    PlayerDatabase.getInstance(activity);
                    String url = activity.url;
                    // Rows are keyed by the decimal hash code of the URL. For example, "abc"
                    // hashes to 96354, so its key is "96354".
                    String key = Integer.toString(url.hashCode());
                    SQLiteDatabase database = PlayerDatabase.database;
                    if (database != null)
                    {
                        database.execSQL("DELETE FROM Player WHERE Url = '" + key + "'");
                    }
                }
                // The URL is cleared for live and non-live streams alike. With no break, the code
                // then falls into the 0x1 case, so playback also finishes.
                activity.url = null;
            case "0x1":
                activity.finishPlayback();
                return;
            // Each error code shows a long toast only when showToast is set. Unlisted codes do
            // nothing.
            case "0x80000001":    //打开失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "视频打开失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000002":    // Seek失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "视频Seek失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000003":    // 读取内存失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "读取内存失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000004":    // 图形解码失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "图形解码失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000005":    // 视频解码失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "视频解码失败!", Toast.LENGTH_LONG).show();
                }
                return;
            case "0x80000006":    // 硬件解码失败时
                if (activity.showToast)
                {
                    Toast.makeText(activity,
                            "硬件解码失败!", Toast.LENGTH_LONG).show();
                }
        }
    }
}
