// Stand-in for Cling's UPnP service (the library is served by no registry); see UpnpServiceImpl.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
