/*
 * Shows a bottom-anchored action sheet that has two modes. In one mode it manages a single
 * download task; in the other (add mode) it offers ways to start new downloads. Each constructor
 * sets the mode fields and then calls initViews. initViews inflates and binds the layout, builds
 * the Dialog and chooses which rows are visible. show() sizes and places the window. onViewClicked
 * routes clicks by view id: most actions dismiss the sheet, then act on taskInfo through
 * XLTaskHelper, ThunderLinkParser and DownloadFileUtils. File deletion runs on an RxJava
 * computation thread, and any follow-up work runs on the main thread.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.browser.lightning.AppUtils;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.UiUtils;
import app.browser.lightning.AppPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.browser.lightning.ThunderLinkParser;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.download.AddUrlDownActivity;
import pp.browser.lightning.view.download.DownloadXunleiFragment;
import pp.browser.lightning.view.download.BtScanPermissionCallback;
import pp.browser.lightning.view.download.TorrentPickerPermissionCallback;

public class DialogXunleiOperate implements AdapterCallback {

    /**
     * Only the listener constructor sets this to true. In that mode taskInfo stays null, so every
     * task action below returns early after dismissing.
     */
    public boolean addMode;
    /**
     * Comes from the task constructor and stays false in add mode. initViews uses it alone to show
     * or hide the play and preview rows.
     */
    public boolean downloaded;
    /**
     * Derived once in initViews from the task's status and sizes. Its only use is as the argument
     * given to DeleteTaskDialog.
     */
    public boolean playable;
    public View rootView;
    /**
     * Created in initViews, so it is non-null once either constructor returns.
     */
    public Dialog dialog;
    public Activity activity;
    public XLTaskInfoDB taskInfo;
    /**
     * Only the add-mode constructor sets this. The two storage-permission cases cast it to
     * DownloadXunleiFragment.AddBtTaskListener.Holder, so callers must pass that type.
     */
    public OperateListener listener;

    @BindView(2131362450)
    public LinearLayout llytPreview;
    @BindView(2131362447)
    public LinearLayout llytPlay;
    @BindView(2131362370)
    public LinearLayout llytAdd;
    @BindView(2131362170)
    public FrameLayout flytBg;
    @BindView(2131362403)
    public LinearLayout llytDel;
    @BindView(2131363033)
    public TextView tvReDown;
    @BindView(2131362962)
    public TextView tvDelFile;
    @BindView(2131362930)
    public TextView tvCancel;
    @BindView(2131362951)
    public TextView tvCopyUrl;

    /**
     * Declares no methods. It serves only as the static type of listener, and the concrete Holder
     * is recovered by a cast.
     */
    public interface OperateListener {
    }

    // 添加下载
    public DialogXunleiOperate(Activity activity, OperateListener listener) {
        this.activity = activity;
        this.addMode = true;
        this.listener = listener;

        // initViews reads addMode and downloaded, so both must be assigned before this call.
        initViews();
    }

    // 点击下载中条目
    public DialogXunleiOperate(Activity activity, XLTaskInfoDB taskInfo, boolean downloaded) {
        this.activity = activity;
        this.addMode = false;
        this.taskInfo = taskInfo;
        this.downloaded = downloaded;

        // taskInfo and downloaded have to be set first, because initViews derives playable and row
        // visibility from them.
        initViews();
    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls don't re-apply the window
     * settings. Returns this so a caller can chain it straight after the constructor.
     */
    public DialogXunleiOperate show() {
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();

            Window win = dialog.getWindow();
            win.setWindowAnimations(2131951857);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Bottom gravity plus the full default-display width makes the sheet span the screen
            // along its lower edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            win.setAttributes(lp);
            win.setContentView(rootView);
            // 清除FLAG_NOT_FOCUSABLE与FLAG_ALT_FOCUSABLE_IM
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Keeps the keyboard hidden when the sheet opens, and lets the window resize if the
            // keyboard appears later.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }


    public final void initViews() {
        // ButterKnife binds against rootView, so every @BindView and @OnClick id must exist in
        // this inflated layout.
        rootView = LayoutInflater.from(activity).inflate(2131558510, null);
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(activity, 2131951865);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // 是否隐藏背景
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundColor(ContextCompat.getColor(activity, 2131099752));
        } else {
            flytBg.setVisibility(View.GONE);
        }

        // 是否使用【添加链接】模式
        if (addMode) {
            llytAdd.setVisibility(View.VISIBLE);
            llytDel.setVisibility(View.GONE);
        } else {
            llytAdd.setVisibility(View.GONE);
            llytDel.setVisibility(View.VISIBLE);
            // Because && binds tighter than ||, either status 2 alone makes the task playable, or
            // a complete non-empty download does. For example, fileSize 500 with downloadSize 500
            // is playable, while fileSize 0 with downloadSize 0 is playable only when the status
            // is 2.
            if (taskInfo != null && (taskInfo.getmTaskStatus() == 2 ||
                    taskInfo.getmDownloadSize() == taskInfo.getmFileSize() && taskInfo.getmFileSize() > 0)) {
                playable = true;
            }
        }
        // 判断按钮隐藏
        if (downloaded) {
            llytPlay.setVisibility(View.VISIBLE);
            llytPreview.setVisibility(View.VISIBLE);
        } else {
            llytPlay.setVisibility(View.GONE);
            llytPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Guards against both a null and an already-hidden dialog, so the click cases can call it more
     * than once without effect.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A single handler serves every listed id. Ids not bound to fields are still wired, as long as
     * the inflated layout contains them.
     */
    @OnClick({2131362450, 2131362447, 2131362919, 2131363047, 2131362935, 2131362951, 2131363033, 2131362962, 2131362930})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The preview row shares its id with llytPreview. The local path is the directory for
            // the key sourceUrl+fileName (created if missing) with fileName appended, then passed
            // through XLTaskHelper.getLocalUrl.
            case 2131362450:
                dismiss();
                if (taskInfo == null)
                    return;
                String filePath = XLTaskHelper.getLocalUrl(DownloadFileUtils.getDirPathAndCreate(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName()) + taskInfo.getmFileName());
                DialogXunleiPreview xunleiPreview = new DialogXunleiPreview(activity, taskInfo.getmFileName(), filePath);
                // The preview dialog was just constructed, so this check normally passes and the
                // window settings below are applied.
                if (!xunleiPreview.dialog.isShowing()) {
                    xunleiPreview.dialog.setCanceledOnTouchOutside(false);
                    xunleiPreview.dialog.setCancelable(true);
                    xunleiPreview.dialog.show();
                    Window previewWin = xunleiPreview.dialog.getWindow();
                    previewWin.setContentView(xunleiPreview.contentView);
                    int maxWidth = xunleiPreview.hostActivity.getResources().getDimensionPixelSize(2131166104);
                    int margin = xunleiPreview.hostActivity.getResources().getDimensionPixelSize(2131166105);
                    // 宽度不超过屏幕宽度减去两侧边距
                    int availableWidth = UiUtils.getScreenWidth(xunleiPreview.hostActivity) - margin * 2;
                    // The width is the smaller of maxWidth and the available width. For example,
                    // with maxWidth 900, margin 48 and a 1080 screen, available is 984, so the
                    // width is 900; on a 720 screen, available is 624, which is used instead.
                    previewWin.setLayout(maxWidth > availableWidth ? availableWidth : maxWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                    xunleiPreview.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    xunleiPreview.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                break;
            case 2131362447:
                // 是否暂停中
                if (taskInfo == null)
                    return;

                // Status 3 cancels and reopens the task, and status 4 only reopens it. Any other
                // status falls straight through to playback.
                int taskStatus = taskInfo.getmTaskStatus();
                switch (taskStatus) {
                    case 3:
                        XLTaskHelper.cancelTask(taskInfo.getmTaskId());
                        XLTaskHelper.openTask(activity, taskInfo);
                        break;
                    case 4:
                        XLTaskHelper.openTask(activity, taskInfo);
                        break;
                }

                // Builds the same path as the preview case, so both actions open the same local
                // file.
                String filePath2 = XLTaskHelper.getLocalUrl(DownloadFileUtils.getDirPathAndCreate(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName()) + taskInfo.getmFileName());
                IntentLauncher.playVideo(activity, taskInfo.getmFileName(), filePath2);
                // Unlike the preview case, the sheet is dismissed here only after the player is
                // launched.
                dismiss();
                break;
            case 2131362930:// 取消
                dismiss();
                break;
            case 2131362919:// 添加链接
                activity.startActivity(new Intent(activity, AddUrlDownActivity.class));
                dismiss();
                break;
            case 2131362951:// 复制链接
                dismiss();
                if (taskInfo == null)
                    return;

                AppUtils.copyToClipboard(taskInfo.getSourceUrl());
                break;
            case 2131363033:// 重新下载
                dismiss();
                if (taskInfo == null)
                    return;

                // Re-download has three steps. It drops the stored record and stops the running
                // task. It then deletes the files off the main thread. Finally, on the main
                // thread, it adds a task again with the same URL, name, torrent path and index.
                XLTaskHelper.removeTaskInfo(taskInfo);
                long taskId1 = taskInfo.getmTaskId();
                ThunderLinkParser.getInstance().stopAndRelease(taskId1);
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        if (taskInfo == null)
                            return;
                        DownloadFileUtils.deleteDownloadFiles(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName(), taskInfo.getmFileName());
                        // This single emission is what triggers the main-thread consumer. If
                        // deleteDownloadFiles throws, onNext is never reached and the task is not
                        // re-added.
                        e.onNext("");
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String status) throws Exception {
                                if (taskInfo == null)
                                    return;

                                // A torrent's file is added back only while the torrent is still there.
                                if (taskInfo.getIndex() >= 0) {
                                    File torrentFile = new File(taskInfo.getTorrentPath());
                                    if (!torrentFile.exists()) {
                                        return;
                                    }
                                }

                                XLTaskHelper.addTask(activity, taskInfo.getSourceUrl(), taskInfo.getmFileName(), taskInfo.getTorrentPath(), taskInfo.getIndex());
                            }
                        });
                break;
            case 2131362962:// 删除并删文件
                dismiss();
                if (taskInfo == null)
                    return;
                // The confirmation dialog receives playable and the human-readable size of the
                // task.
                DeleteTaskDialog deleteDialog = new DeleteTaskDialog(activity, playable, DownloadFileUtils.formatFileSize(taskInfo.getmFileSize()));
                deleteDialog.listener = new DeleteTaskDialog.DeleteDialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean deleteFile) {
                        dialog.dismiss();

                        if (taskInfo == null)
                            return;

                        // The record is removed whichever choice the user made. With deleteFile
                        // set, the task id is passed to scheduleTask along with the full local
                        // file path; without it, the task is only stopped and released.
                        XLTaskHelper.removeTaskInfo(taskInfo);
                        long taskId = taskInfo.getmTaskId();

                        if (deleteFile) {
                            XLTaskHelper.scheduleTask(taskId, DownloadFileUtils.getDirPathAndCreate(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName()) + taskInfo.getmFileName());
                        } else {
                            ThunderLinkParser.getInstance().stopAndRelease(taskId);
                        }
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                if (taskInfo == null)
                                    return;

                                // Files are touched only when the user chose to delete them;
                                // otherwise the job just emits.
                                if (deleteFile) {
                                    DownloadFileUtils.deleteDownloadFiles(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName(), taskInfo.getmFileName());
                                    // 删除空目录
                                    DownloadFileUtils.deleteEmptyDir(activity, taskInfo.getSourceUrl() + taskInfo.getmFileName());
                                    String taskKey = taskInfo.getSourceUrl() + taskInfo.getmFileName();
                                    try {
                                        // 目录中只剩一个隐藏文件时连同目录一起删除
                                        File dir = new File(DownloadFileUtils.getDirPath(activity, taskKey, false));
                                        if (dir.exists() && dir.isDirectory()) {
                                            File[] files = dir.listFiles();
                                            // The directory is removed only when it holds exactly
                                            // one entry and that entry's name starts with a dot.
                                            // Two entries, or a single visible file, leave it
                                            // untouched.
                                            if (files.length == 1 && files[0].getName().startsWith(".")) {
                                                files[0].delete();
                                                dir.delete();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // This emits whether or not files were deleted. The consumer below
                                // ignores the value.
                                e.onNext("");
                            }
                        })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String flag) throws Exception {
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                };
                deleteDialog.show();
                break;
            // This case runs only when listener is set, which means add mode. The host activity is
            // reached through parent.owner.activity, and after the write and read storage
            // permissions are requested, BtScanPermissionCallback receives the Holder.
            case 2131363047: {// 申请存储权限
                dismiss();
                if (listener != null) {
                    DownloadXunleiFragment.AddBtTaskListener.Holder operateListener = (DownloadXunleiFragment.AddBtTaskListener.Holder) listener;
                    BaseFragment fragment = operateListener.parent.owner;
                    ThemeBrowserActivity hostActivity = fragment.activity;
                    PermissionRequest permissionHelper = new PermissionRequest(hostActivity);
                    permissionHelper.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionHelper.addPermission("android.permission.READ_EXTERNAL_STORAGE");
                    permissionHelper.request(new BtScanPermissionCallback(operateListener));
                }
                break;
            }
            // Same permission flow as the case above, except that the result goes to
            // TorrentPickerPermissionCallback.
            case 2131362935: {// 申请存储权限
                dismiss();
                if (listener != null) {
                    DownloadXunleiFragment.AddBtTaskListener.Holder operateListener = (DownloadXunleiFragment.AddBtTaskListener.Holder) listener;
                    BaseFragment fragment = operateListener.parent.owner;
                    ThemeBrowserActivity hostActivity = fragment.activity;
                    PermissionRequest permissionHelper = new PermissionRequest(hostActivity);
                    permissionHelper.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionHelper.addPermission("android.permission.READ_EXTERNAL_STORAGE");
                    permissionHelper.request(new TorrentPickerPermissionCallback(operateListener));
                }
                break;
            }
            default:
                break;
        }
    }
}
