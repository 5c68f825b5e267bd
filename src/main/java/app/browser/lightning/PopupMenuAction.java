/*
 * Acts on one item of a script row's popup. The update check runs as a task whose callback is
 * built from this row's holder and script. Editing opens the editor with the script's stored
 * source. Deleting asks first, and on confirmation removes the script from the activity's script
 * store, from BrowserDataStore and from the adapter's list, then refreshes the list.
 */
package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.data.database.ScriptData;
import pp.browser.lightning.view.setting.JavaScriptActivity;
import pp.browser.lightning.view.setting.UpdateCheckCallback;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * Menu of a script row: item 0 checks for an update, 1 opens the editor, 2 deletes the script.
 */
public class PopupMenuAction implements ContextMenuPopup.OnItemClickListener {

    public final JavaScriptActivity.ScriptItemMenuHolder holder;
    public final ScriptData script;
    public final int position;

    public PopupMenuAction(JavaScriptActivity.ScriptItemMenuHolder holder, ScriptData script, int position) {
        this.holder = holder;
        this.script = script;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int which) {
        final JavaScriptActivity activity = holder.activity;
        // Both the editor lookup and the delete use this key, so the name and namespace must match
        // how the store keyed the script.
        final ScriptKey key = new ScriptKey(script.getName(), script.getNameSpace());
        // Any index other than 0, 1 or 2 does nothing.
        switch (which) {
            case 0:
                // Starts the check; its result goes to UpdateCheckCallback rather than back to
                // this listener.
                new ScriptUpdateTask(activity.context, script, new UpdateCheckCallback(holder, script)).execute();
                break;
            case 1:
                // The editor gets the stored source; a script missing from the store opens empty.
                UserScript userScript = activity.scriptStore.lookup(key);
                IntentLauncher.openJsEditor(activity.context, script.getName(), script.getNameSpace(),
                        script.getDownloadUrl(), userScript == null ? "" : userScript.source, script.getInclude());
                break;
            case 2:
                BaseAlertDialog dialog = new BaseAlertDialog(activity.context);
                dialog.setTitle(script.getName());
                dialog.tvMsg.setText("是否删除该脚本？");
                dialog.setNegativeButton("取消", null);
                dialog.setPositiveButton("删除", new BaseAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removal from the list goes through equals on ScriptData, so only the
                        // first equal entry is dropped. If none is equal, the list stays the same
                        // but is still refreshed.
                        activity.scriptStore.delete(key);
                        BrowserDataStore.deleteScript(script.getName(), script.getNameSpace(), null);
                        holder.clickListener.adapter.scripts.remove(script);
                        holder.clickListener.adapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
        }
    }
}
