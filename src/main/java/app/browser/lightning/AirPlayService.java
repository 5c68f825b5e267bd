/*
 * Keeps one shared list of DLNA renderers found over UPnP. start() creates the cling service once,
 * registers this class as registry listener, takes in the devices already registered and sends a
 * search. The registry then reports devices through deviceAdded and deviceRemoved. Both change the
 * shared list under its lock, and getDevices copies it under the same lock. Each change posts a
 * refresh to the listener on the main thread, and the listener pulls a copy.
 */
package app.browser.lightning;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.DefaultRegistryListener;

/**
 * DLNA 渲染器搜索：start() 后把 UPnP 注册表中带 AVTransport 的设备收进列表，每次变化在主线程通知
 * listener。
 */
public class AirPlayService extends DefaultRegistryListener {
    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    public static AirPlayService instance;

    /**
     * Main-thread handler through which every listener notification runs.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Device> devices = new ArrayList<>();
    /**
     * Null until the first start; createControlPoint returns null until then.
     */
    public UpnpService upnpService;
    /**
     * Read only when a posted notification runs; while it is null, notifications are dropped.
     */
    public Listener listener;

    public static AirPlayService getInstance(Context context) {
        if (instance == null) {
            instance = new AirPlayService();
        }
        return instance;
    }

    /**
     * A copy, so a list that holds it can be cleared and refilled from here.
     */
    public List<Device> getDevices() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    /**
     * Later calls only report the current list again.
     */
    public void start() {
        if (upnpService == null) {
            upnpService = new UpnpServiceImpl();
            upnpService.getRegistry().addListener(this);
            // Devices already in the registry would not reach the new listener, so they are fed
            // through deviceAdded to be filtered and listed.
            for (org.fourthline.cling.model.meta.Device device : upnpService.getRegistry().getDevices()) {
                deviceAdded(upnpService.getRegistry(), device);
            }
            upnpService.getControlPoint().search();
        }
        notifyListener();
    }

    public ControlPoint createControlPoint() {
        return upnpService == null ? null : upnpService.getControlPoint();
    }

    @Override
    public void deviceAdded(Registry registry, org.fourthline.cling.model.meta.Device device) {
        // Only renderers, the devices that can take a pushed URI, are listed.
        if (device.findService(new UDAServiceType("AVTransport")) == null) {
            return;
        }
        synchronized (devices) {
            devices.add(new Device(device));
        }
        notifyListener();
    }

    @Override
    public void deviceRemoved(Registry registry, org.fourthline.cling.model.meta.Device device) {
        synchronized (devices) {
            // Walks backwards so a removal doesn't shift entries not yet visited; every entry
            // wrapping this same device object, compared by identity, is removed.
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (devices.get(i).device == device) {
                    devices.remove(i);
                }
            }
        }
        notifyListener();
    }

    public final void notifyListener() {
        // Posting lets any thread notify. The listener field is read only when the post runs, so a
        // listener set or cleared in between is the one that counts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.refreshDevices();
                }
            }
        });
    }

    public interface Listener {
        void refreshDevices();
    }

    /**
     * One renderer of the list.
     */
    public static class Device {
        public final org.fourthline.cling.model.meta.Device device;

        public Device(org.fourthline.cling.model.meta.Device device) {
            this.device = device;
        }
    }
}
