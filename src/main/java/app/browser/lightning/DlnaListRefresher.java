/*
 * Keeps a DLNA dialog's device list current. On each refresh it makes sure the dialog has a
 * control point, then copies the service's device list into the dialog's adapter.
 */
package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.adapter.AirPlayAdapter;
import pp.browser.lightning.widget.dialog.DialogDlna;

public class DlnaListRefresher implements AirPlayService.Listener {
    public final DialogDlna dialog;
    public DlnaListRefresher(DialogDlna dialog) {
        this.dialog = dialog;
    }

    @Override
    public void refreshDevices() {
        // The control point is created once, on the first refresh, and reused on later refreshes.
        if (dialog.controlPoint == null) {
            dialog.controlPoint = dialog.airPlayService.createControlPoint();
        }

        AirPlayAdapter adapter = dialog.adapter;
        if (adapter != null) {
            List<AirPlayService.Device> devices = dialog.airPlayService.getDevices();
            // A null or empty result leaves the devices already shown in the list untouched.
            if (devices != null && !devices.isEmpty()) {
                adapter.items.clear();
                adapter.items.addAll(devices);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
