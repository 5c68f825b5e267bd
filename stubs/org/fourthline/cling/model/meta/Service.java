// Stand-in for Cling's UPnP service of a device (the library is served by no registry). An
// AVTransport service here is the renderer itself: it keeps the URI pushed to it and its
// transport state, which the AVTransport actions change.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.model.TransportState;

public class Service {
    public final UDAServiceType serviceType;
    public volatile String currentURI;
    public volatile String currentURIMetaData;
    public volatile TransportState transportState = TransportState.NO_MEDIA_PRESENT;

    public Service(UDAServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public UDAServiceType getServiceType() {
        return serviceType;
    }
}
