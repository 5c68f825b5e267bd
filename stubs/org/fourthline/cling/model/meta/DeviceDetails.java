// Stand-in for Cling's device details (the library is served by no registry).
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    public final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
