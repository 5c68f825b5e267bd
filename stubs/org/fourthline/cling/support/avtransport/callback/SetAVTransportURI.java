// Stand-in for Cling's AVTransport SetAVTransportURI action (the library is served by no
// registry): the renderer keeps the pushed URI and metadata and stops, ready to play it.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

public abstract class SetAVTransportURI extends ActionCallback {
    public final String uri;
    public final String metadata;

    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        this.uri = uri;
        this.metadata = metadata;
    }

    @Override
    protected String invoke(Service service) {
        service.currentURI = uri;
        service.currentURIMetaData = metadata;
        service.transportState = TransportState.STOPPED;
        return null;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
