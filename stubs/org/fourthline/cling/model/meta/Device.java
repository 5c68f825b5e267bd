// Stand-in for Cling's UPnP device (the library is served by no registry). A renderer is made in
// code from its details and services and added to the registry (UpnpServiceImpl.LAN).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;

public class Device {
    public final DeviceDetails details;
    public final Service[] services;

    public Device(DeviceDetails details, Service... services) {
        this.details = details;
        this.services = services;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service findService(UDAServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
