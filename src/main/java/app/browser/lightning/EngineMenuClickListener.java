/*
 * Handles the popup menu of one row on the custom engine screen. Item 0 opens the editor with the
 * engine's name and value, and any other item deletes the engine unless it is the selected one. A
 * deletion removes its database rows asynchronously, drops the row from the adapter's list,
 * refreshes the list, and hides the list's background once no engines are left.
 */
package app.browser.lightning;

import android.app.Activity;
import android.view.View;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.EngineData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.setting.CustomEngineActivity;

/**
 * Popup menu actions for one custom search engine: item 0 edits it, any other item deletes it.
 */
public class EngineMenuClickListener implements ContextMenuPopup.OnItemClickListener {

    public final Activity activity;
    public final EngineData engineData;
    public final boolean isSelected;
    public final PopupMenus.GalleryTagListener callback;
    /**
     * The engine's index in the adapter's list, as opposed to the menu item index that onItemClick
     * receives.
     */
    public final int position;

    public EngineMenuClickListener(Activity activity,
                                   EngineData engineData,
                                   boolean isSelected,
                                   PopupMenus.GalleryTagListener callback,
                                   int position) {
        this.activity = activity;
        this.engineData = engineData;
        this.isSelected = isSelected;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0){
            IntentLauncher.openCustomUaEditor(activity,
                    false,
                    false,
                    engineData.getName(),
                    engineData.getValue());
        }
        else {
            if (!isSelected){
                // With no callback the delete does nothing, and the callback itself is never
                // called.
                if (callback!=null){
                    // activity must be the engine screen, or the cast throws.
                    CustomEngineActivity engineActivity = (CustomEngineActivity) activity;
                    // Every row with this name goes, and the list below is updated without waiting
                    // for the database.
                    LitePal.deleteAllAsync(EngineData.class, "name = ?", engineData.getName()).listen(null);
                    engineActivity.adapter.engines.remove(this.position);
                    engineActivity.adapter.notifyDataSetChanged();
                    if (engineActivity.adapter.engines.isEmpty()) {
                        engineActivity.llytRvBg.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // A selected engine is never deleted; a toast is shown instead.
                new ToastHelper("引擎已被选中，不可删除").toast.show();
            }
        }
    }

}
