/*
 * Builds a long-duration custom toast from the toast layout with a title and an optional subtitle,
 * placed near the bottom centre. It then uses reflection to reach the toast's internal window
 * parameters and replace their flags. Both constructors route straight into showToast with an
 * empty subtitle.
 */
package pp.browser.lightning.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;

public class ToastHelper {
    public Toast toast;
    public TextView subtitleView;

    public ToastHelper(int strId) {
        new Handler();
        showToast(BrowserApp.appContext.getString(strId), "");
    }

    public ToastHelper(String title) {
        new Handler();
        showToast(title, "");
    }

    /**
     * Reads a field declared on the object's own runtime class, not an inherited one, and bypasses
     * access checks. An absent name throws NoSuchFieldException.
     */
    public static Object getDeclaredFieldValue(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException{
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }else {
            return null;
        }
    }

    /**
     * The toast instance is reused across calls, and its view is replaced each time. A null or
     * empty subtitle hides the second line.
     */
    public final void showToast(String title, String subtitle) {
        LayoutInflater inflater = (LayoutInflater)
                BrowserApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast, null);
        LinearLayout rl = layout.findViewById(R.id.toast_layout);
        TextView titleView = layout.findViewById(R.id.text_title);
        titleView.setText(title);
        subtitleView = layout.findViewById(R.id.text_subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }

        if (toast == null) {
            toast = new Toast(BrowserApp.appContext);
        }
        // Horizontally centred, 70dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM| Gravity.CENTER, 0, UiUtils.dpToPx(70));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        try {
            // Depends on the platform Toast's internal mTN and mParams fields. If they are absent,
            // the exception is caught and printed, and the default window flags stay.
            Object mTN = getDeclaredFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = getDeclaredFieldValue(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    // Plain assignment replaces every existing flag, so only keep-screen-on and
                    // not-focusable remain set.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
