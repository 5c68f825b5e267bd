/*
 * Turns the media renderer controller's playback callbacks into toasts for the cast dialog.
 * onPrepare and onPlay each show a fixed message, but only while the dialog's discovery helper
 * holds a device; every other callback is ignored.
 */
package app.browser.lightning;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;

import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.DialogDlna;

public class DeviceListener implements MediaRendererController.PlaybackListener {
    /**
     * The cast dialog whose discovery helper is read on each prepare and play callback; it must
     * not be null, since neither callback checks it.
     */
    public final DialogDlna dialog;

    public DeviceListener(DialogDlna dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPrepare() {
        // Messages show only once a device is connected.
        if (dialog.discoveryHelper.device == null)
            return;
        new ToastHelper("投屏失败").toast.show();
    }

    @Override
    public void onPlay() {
        if (dialog.discoveryHelper.device == null)
            return;
        new ToastHelper("投屏成功，可关闭此对话框").toast.show();
    }

    /**
     * The remaining playback and state callbacks do nothing here.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void setPosition(PositionInfo positionInfo) {
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
    }
}
