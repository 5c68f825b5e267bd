package pp.browser.lightning.adapter;

import android.app.Dialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import pp.browser.lightning.widget.dialog.DeleteTaskDialog;

/**
 * Confirmation of deleting one m3u8 task: the task is cancelled in Aria (its files too when
 * deleteFile is set) and its row leaves the list.
 */
public class DeleteConfirmListener implements DeleteTaskDialog.DeleteDialogCallback {
    public final DowningM3U8Adapter.ViewHolder.OperateCallback callback;
    public final DownloadEntity entity;

    public DeleteConfirmListener(DowningM3U8Adapter.ViewHolder.OperateCallback callback, DownloadEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog, boolean deleteFile) {
        dialog.dismiss();
        DowningM3U8Adapter adapter = callback.holder.adapter;
        Aria.download(adapter.context).load(entity.getId()).cancel(deleteFile);
        adapter.downloadList.remove(entity);
        // 重建 url 与列表位置的映射
        adapter.positionMap.clear();
        for (int i = 0; i < adapter.downloadList.size(); i++) {
            adapter.positionMap.put(adapter.downloadList.get(i).getUrl(), i);
        }
        adapter.notifyDataSetChanged();
    }
}
