/*
 * Shows an options dialog with no title for one download entity. The constructor inflates the
 * layout, binds its views with ButterKnife and builds the Dialog. It then picks which rows are
 * visible from the night_mode preference and from the entity's state and URL. onViewClicked
 * switches on the clicked view's id. Each branch closes the dialog and then copies the URL, opens
 * a delete confirmation, starts playback or asks for a repair. The last three reach the adapter,
 * its context and its operate listener by casting callback to
 * DowningM3U8Adapter.ViewHolder.OperateCallback.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadEntity;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.DeleteConfirmListener;
import pp.browser.lightning.adapter.DowningM3U8Adapter;
import pp.browser.lightning.view.download.DownloadListM3U8Fragment;

public class DialogM3U8Operate implements AdapterCallback {

    @BindView(R.id.flytBg)
    public FrameLayout flytBg;
    @BindView(R.id.llytPlay)
    public LinearLayout llytPlay;
    @BindView(R.id.llytRepair)
    public LinearLayout llytRepair;
    @BindView(R.id.tvCopyUrl)
    public TextView tvCopyUrl;
    @BindView(R.id.tvDelFile)
    public TextView tvDelFile;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;

    /**
     * Created in the constructor, where it is given contentView as its content with the title bar
     * removed.
     */
    public Dialog dialog;

    public View contentView;
    public Callback2 callback;
    public Activity activity;
    /**
     * The entity the dialog acts on. The constructor reads its state and URL without a null check,
     * so it must be non-null at construction, even though the click handler checks it again.
     */
    public DownloadEntity downloadEntity;

    public DialogM3U8Operate(Activity activity, DownloadEntity downloadEntity, Callback2 callback) {
        this.activity = activity;
        this.downloadEntity = downloadEntity;
        this.callback = callback;
        // The layout is inflated with no parent and bound at once. The visibility code below
        // dereferences the bound fields, so it depends on this step.
        contentView = LayoutInflater.from(activity).inflate(2131558509, null);
        ButterKnife.bind(this, contentView);

        dialog = new Dialog(activity, 2131951865);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // With the night_mode feature on, the background layer gets a fixed color resource;
        // otherwise the layer is hidden.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundColor(ContextCompat.getColor(activity, 2131099752));
        } else {
            flytBg.setVisibility(View.GONE);
        }

        // Play and repair appear only for unfinished tasks whose URL contains m3u. For example, an
        // unfinished task on a URL ending in index.m3u8 shows both rows. The same task once
        // STATE_COMPLETE hides both, as does any unfinished task on a .mp4 URL.
        if (downloadEntity.getState() != DownloadEntity.STATE_COMPLETE  && (downloadEntity.getUrl().contains("m3u8") || downloadEntity.getUrl().contains("m3u"))) {
            llytPlay.setVisibility(View.VISIBLE);
            llytRepair.setVisibility(View.VISIBLE);
        } else {
            llytPlay.setVisibility(View.GONE);
            llytRepair.setVisibility(View.GONE);
        }
    }

    /**
     * A marker type with no methods. onViewClicked expects the instance passed in to be a
     * DowningM3U8Adapter.ViewHolder.OperateCallback.
     */
    public interface Callback2 {
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        // Checking isShowing makes the call harmless when the dialog is already closed, so each
        // click branch can call it first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.llytRepair,R.id.llytPlay, R.id.tvCopyUrl, R.id.tvDelFile, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Each action branch dismisses the dialog before checking downloadEntity. A null entity
        // therefore still closes the dialog and then returns without acting.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_copy_url:
                dismissDialog();
                if (downloadEntity == null) {
                    return;
                }
                AppUtils.copyToClipboard(downloadEntity.getUrl());
                break;
            case R.id.tv_del_file:
                dismissDialog();
                if (downloadEntity == null) {
                    return;
                }
                if (callback != null) {
                    // The cast exposes the holder's adapter, whose context hosts the confirmation
                    // dialog. The callback and entity are handed to the DeleteConfirmListener
                    // attached to it.
                    DowningM3U8Adapter.ViewHolder.OperateCallback operateCallback =
                            (DowningM3U8Adapter.ViewHolder.OperateCallback) callback;
                    DeleteTaskDialog deleteDialog = new DeleteTaskDialog(operateCallback.holder.adapter.context,
                            false, "\u672a\u77e5");
                    deleteDialog.listener = new DeleteConfirmListener(operateCallback, downloadEntity);
                    deleteDialog.show();
                }
                break;
            case R.id.llyt_play:
                dismissDialog();
                if (downloadEntity == null) {
                    return;
                }
                if (callback != null) {
                    DowningM3U8Adapter.ViewHolder.OperateCallback operateCallback =
                            (DowningM3U8Adapter.ViewHolder.OperateCallback) callback;
                    try {
                        // Playback needs a listener on the adapter, and that listener's canPlay
                        // must accept the entity. The listener is cast to the fragment's
                        // ItemOperateListener, and any exception from that cast or from the launch
                        // is swallowed by the catch below.
                        DowningM3U8Adapter.OperateListener listener = operateCallback.holder.adapter.operateListener;
                        if (listener != null
                                && ((DownloadListM3U8Fragment.ItemOperateListener) listener).canPlay(downloadEntity)) {
                            // For example, a state of 2 opens the player. A state of 1 falls
                            // through and nothing happens, with the dialog already closed.
                            int state = downloadEntity.getState();
                            // only entities that are not currently downloading or queued are opened
                            if (state == -1 || state == 0 || state == 2 || state == 5 || state == 6) {
                                // The adapter's context is cast to Activity for the launch. If it
                                // is not an Activity, the cast throws and the catch swallows it.
                                IntentLauncher.playVideo((Activity) operateCallback.holder.adapter.context,
                                        "", downloadEntity.getUrl());
                            }
                        }
                    } catch (Exception e) {
                        // failures while opening the player are ignored
                    }
                }
                break;
            case R.id.llyt_repair:
                dismissDialog();
                if (downloadEntity == null) {
                    return;
                }
                if (callback != null) {
                    DowningM3U8Adapter.ViewHolder.OperateCallback operateCallback =
                            (DowningM3U8Adapter.ViewHolder.OperateCallback) callback;
                    try {
                        // Repair only needs a listener. Unlike play there is no canPlay or state
                        // check, so any entity that reaches this branch is handed to onRepair.
                        DowningM3U8Adapter.OperateListener listener = operateCallback.holder.adapter.operateListener;
                        if (listener != null) {
                            ((DownloadListM3U8Fragment.ItemOperateListener) listener).onRepair(downloadEntity);
                        }
                    } catch (Exception e) {
                        // failures while repairing are ignored
                    }
                }
                break;
            default:
                break;
        }
    }
}
