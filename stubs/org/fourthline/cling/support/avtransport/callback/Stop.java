// Stand-in for Cling's AVTransport Stop action (the library is served by no registry): the
// renderer stops and keeps its URI.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

public abstract class Stop extends ActionCallback {

    public Stop(Service service) {
        super(new ActionInvocation(service, "Stop"));
    }

    @Override
    protected String invoke(Service service) {
        if (service.currentURI != null) {
            service.transportState = TransportState.STOPPED;
        }
        return null;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
