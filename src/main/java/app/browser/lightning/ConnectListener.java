/*
 * Handles a device connection by updating shared DialogParse state. It makes sure a control point
 * exists, gives that control point and the device to the renderer, marks the adapter connected
 * with a status line naming the device, then starts playback.
 */
package app.browser.lightning;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;

import pp.browser.lightning.adapter.AirPlayAdapter;
import pp.browser.lightning.utils.sniffer.dialog.DialogParse;

public class ConnectListener implements AirPlayAdapter.AirPlayListener {
    public final DialogParse dialogParse;
    public final String tag;

    public ConnectListener(DialogParse dialogParse, String tag) {
        this.dialogParse = dialogParse;
        this.tag = tag;

    }

    @Override
    public void onDeviceConnected(Device device) {
        // The control point is created lazily here, before the device is checked, so it is built
        // even when the device turns out to be unusable.
        if (dialogParse.controlPoint == null) {
            dialogParse.controlPoint = dialogParse.controlPointFactory.create();
        }
        if (device == null || device.getDetails() == null) {
            return;
        }
        ControlPoint controlPoint = dialogParse.controlPoint;
        if (controlPoint == null) {
            return;
        }
        dialogParse.renderer.controlPoint = controlPoint;
        dialogParse.renderer.device = device;
        String statusText = String.format("√ 已连接：%s", device.getDetails().getFriendlyName());
        dialogParse.adapter.statusText = statusText;
        dialogParse.adapter.connected = true;
        dialogParse.adapter.notifyDataSetChanged();
        // Runs last so the renderer already holds the device and control point; the title is the
        // name and address joined by a hyphen.
        dialogParse.renderer.playVideo(dialogParse.name + "-" + dialogParse.address, tag);

    }

}
