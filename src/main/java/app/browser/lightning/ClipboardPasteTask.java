/*
 * Reads the first clipboard item's text when run and hands it to the stored callback;
 * AppUtils.readClipboard posts it to defer the read. Unlike the synchronous path there, it applies
 * no MIME-type filter and does not trim.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardPasteTask implements Runnable {
        public final Activity activity;
        public final app.browser.lightning.AppUtils.ClipboardCallback callback;

        public ClipboardPasteTask(Activity activity, app.browser.lightning.AppUtils.ClipboardCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Each path calls the callback once: the item's text as-is, or "" when there is no
            // clip, no item or empty text.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() >= 1) {
                    //noinspection ConstantConditions
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        CharSequence charSequence = item.getText();
                        if (TextUtils.isEmpty(charSequence)) {
                            callback.onTextReady("");
                        } else {
                            callback.onTextReady(charSequence.toString());
                        }
                        return;
                    }
                }
            }
            callback.onTextReady("");
        }
    }
