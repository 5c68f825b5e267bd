/*
 * Handles a successful device connection from the AirPlay adapter by wiring the DLNA dialog to the
 * device. It reuses or lazily creates the dialog's control point, gives it and the device to the
 * discovery helper, marks the list adapter as connected with the device's friendly name, then
 * starts playing the dialog's media URL under the given name.
 */
package app.browser.lightning;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;

import pp.browser.lightning.adapter.AirPlayAdapter;
import pp.browser.lightning.widget.dialog.DialogDlna;

public class DeviceConnectListener implements AirPlayAdapter.AirPlayListener {
    /**
     * 连接成功后,初始化投放控制器,准备投影操作
     */
    public final DialogDlna dialog;
    public final String name;

    public DeviceConnectListener(DialogDlna dialogDlna, String name) {
        this.dialog = dialogDlna;
        this.name = name;
    }

    @Override
    public void onDeviceConnected(Device device) {
        // The control point is created on first connection and kept on the dialog for later ones.
        if (dialog.controlPoint == null) {
            dialog.controlPoint = dialog.airPlayService.createControlPoint();
        }
        // Stops before touching shared state if there is no device, it has no details, or no
        // control point could be created.
        if (device == null || device.getDetails() == null || dialog.controlPoint == null)
            return;
        // The helper must hold this control point and device before playVideo runs, since the
        // playback call below goes through it.
        dialog.discoveryHelper.controlPoint = dialog.controlPoint;
        dialog.discoveryHelper.device = device;
        String selectedDeviceName = String.format("√ 已连接：%s", device.getDetails().getFriendlyName());
        dialog.adapter.connectedDeviceText = selectedDeviceName;
        dialog.adapter.connected = true;
        dialog.adapter.notifyDataSetChanged();
        dialog.discoveryHelper.playVideo(name,dialog.mediaUrl);

    }
}
