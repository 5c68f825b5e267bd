/*
 * Reports the progress and result of one script's update check in JavaScriptActivity. onPre shows
 * a loading indicator, and onFinish clears it. onFinish then shows a toast when the check fails or
 * no update is offered, and otherwise a non-cancelable dialog comparing versions. Confirming the
 * dialog saves the fetched script through BrowserDataStore and, on success, updates the activity's
 * script store and reloads the list.
 */
package pp.browser.lightning.view.setting;

import javascript.webview.store.ScriptStoreSQLite;

import org.litepal.crud.callback.SaveCallback;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ScriptUpdateTask;
import pp.browser.lightning.data.bean.JsUpdateParcel;
import pp.browser.lightning.data.database.ScriptData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * @description: 检查更新
 */
public class UpdateCheckCallback implements ScriptUpdateTask.Listener {

    /**
     * holder supplies the activity whose loading state, context, script store and list are used;
     * script is the installed version being compared.
     */
    public final JavaScriptActivity.ScriptItemMenuHolder holder;
    public final ScriptData script;

    public UpdateCheckCallback(JavaScriptActivity.ScriptItemMenuHolder holder, ScriptData script) {
        this.holder = holder;
        this.script = script;
    }

    @Override
    public void onPre() {
        // Paired with setLoading(false) at the start of onFinish.
        holder.activity.setLoading(true, "检查中...");
    }

    @Override
    public void onFinish(JsUpdateParcel parcel) {
        holder.activity.setLoading(false);
        if (!parcel.isUpdateSuccess())
            new ToastHelper("检查失败").toast.show();
        else {
            // isDialogNotice decides whether an update is offered; when it is false after a
            // successful check, the script counts as up to date.
            if (parcel.isDialogNotice()) {
                BaseAlertDialog builder = new BaseAlertDialog(holder.activity.context);
                builder.setTitle(script.getName());
                // Not cancelable, so the dialog is left through its 忽略 or 更新 button.
                builder.cancelable= false;
                // For example, a fetched version 1.2 and an installed 1.0 give 新版本为 1.2，当前版本 1.0
                // 是否更新？
                String msg = new StringBuilder("新版本为 ").append(parcel.getScript().version)
                        .append("，当前版本 ").append(script.getVersion())
                        .append(" 是否更新？").toString();
                builder.tvMsg.setText(msg);
                // Ignoring attaches no listener, so nothing is saved.
                builder.setNegativeButton("忽略", null);
                builder.setPositiveButton("更新", new BaseAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The store is read when the button is pressed, not when the dialog opens;
                        // if it is null, nothing is saved and a toast reports the failure.
                        ScriptStoreSQLite store = holder.activity.scriptStore;
                        if (store != null) {
                            // The script and its include list are saved first; the store is
                            // updated and scripts are reloaded only inside the save callback, and
                            // only when the save succeeded, so the list shows the saved result.
                            BrowserDataStore.saveScript(parcel.getScript(), parcel.getInclude(),
                                    new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            if (!success) {
                                                new ToastHelper("更新失败").toast.show();
                                                return;
                                            }
                                            store.updateScript(parcel.getScript());
                                            holder.activity.loadScripts();
                                            // The toast names the fetched version, for example 已更新
                                            // 1.2.
                                            new ToastHelper(new StringBuilder("已更新 ")
                                                    .append(parcel.getScript().version)
                                                    .toString()).toast.show();
                                        }
                                    });
                        } else {
                            new ToastHelper("失败数据库空").toast.show();
                        }
                    }
                });
                builder.show();
            } else {
                new ToastHelper("已经是最新版").toast.show();
            }
        }
    }

}
