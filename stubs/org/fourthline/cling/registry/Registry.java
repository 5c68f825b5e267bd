// Stand-in for Cling's device registry (the library is served by no registry): devices are added
// in code, and the listeners hear of each one added or removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    public final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addDevice(Device device) {
        devices.add(device);
        for (RegistryListener listener : listeners) {
            listener.deviceAdded(this, device);
        }
    }

    public void removeDevice(Device device) {
        if (devices.remove(device)) {
            for (RegistryListener listener : listeners) {
                listener.deviceRemoved(this, device);
            }
        }
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }
}
