/*
 * Dialog button handler that closes the dialog first and then calls Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww
 * on the JzvdStd player it was built with.
 */
package app.browser.lightning;

import android.content.DialogInterface;

import cn.jzvd.JzvdStd;

public final class PlayerDismissListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        player.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    public PlayerDismissListener(JzvdStd jzvd){
        player = jzvd;
    }
}
