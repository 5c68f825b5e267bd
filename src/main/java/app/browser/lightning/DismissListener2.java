/*
 * Dismisses the clicked dialog, then calls a method on the held JzvdStd player and sets a static
 * flag on Jzvd to true, in that order.
 */
package app.browser.lightning;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public final class DismissListener2 implements DialogInterface.OnClickListener {

    public final JzvdStd player;

    public DismissListener2(JzvdStd player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int ignored = JzvdStd.IIllllll;
        dialog.dismiss();
        player.Kkkkkkkkkkkkkkkkkkkkk();
        Jzvd.Kkkkkkkkk = true;
    }
}
