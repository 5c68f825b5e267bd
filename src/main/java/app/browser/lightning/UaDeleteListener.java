/*
 * Handles a popup menu for one saved user agent. The first item opens the custom UA editor filled
 * in with the agent's name and value. Any other item deletes the agent, unless it is the selected
 * one, in which case a toast is shown instead. Deletion also needs a non-null callback, which is
 * otherwise unused here.
 */
package app.browser.lightning;

import android.app.Activity;
import android.view.View;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.UAData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.setting.CustomUserAgentActivity;

public class UaDeleteListener implements ContextMenuPopup.OnItemClickListener {

    public final Activity activity;
    public final UAData uaData;
    public final boolean isSelected;
    public final PopupMenus.LinkTagListener callback;
    public final int position;

    public UaDeleteListener(Activity activity,
                            UAData uaData,
                            boolean isSelected,
                            PopupMenus.LinkTagListener callback,
                            int position) {
        this.activity = activity;
        this.uaData = uaData;
        this.isSelected = isSelected;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position) {
        // This position parameter is the clicked menu item; the field of the same name is the
        // agent's row in the list.
        if (position == 0){
            IntentLauncher.openCustomUaEditor(activity,
                    false,
                    true,
                    uaData.getName(),
                    uaData.getValue());
        }
        else {
            if (!isSelected){
                if (callback!=null){
                    // activity must be the user agent screen, or the cast throws.
                    CustomUserAgentActivity listener = (CustomUserAgentActivity) activity;
                    // Deletes every stored row with this name asynchronously and with no listener,
                    // while the list row is removed at once without waiting for it.
                    LitePal.deleteAllAsync(UAData.class, "name = ?", uaData.getName()).listen(null);
                    listener.adapter.items.remove(this.position);
                    listener.adapter.notifyDataSetChanged();
                    if (listener.adapter.items.isEmpty()) {
                        listener.llytRvBg.setVisibility(View.GONE);
                    }
                }
            }
            else {
                new ToastHelper("UA已被选中，不可删除").toast.show();
            }
        }
    }

}
