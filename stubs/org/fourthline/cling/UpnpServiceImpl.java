// Stand-in for Cling's UPnP service (the library is served by no registry). There is no network
// discovery: every service in the process shares one registry, which stands for the LAN, and a
// renderer is on it once code has added its Device there.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class UpnpServiceImpl implements UpnpService {
    public static final Registry LAN = new Registry();

    public final ControlPoint controlPoint = new ControlPoint(LAN);

    @Override
    public Registry getRegistry() {
        return LAN;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }
}
