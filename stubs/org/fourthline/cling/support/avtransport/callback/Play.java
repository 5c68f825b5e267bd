// Stand-in for Cling's AVTransport Play action (the library is served by no registry): the
// renderer plays the URI pushed to it, and fails without one.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

public abstract class Play extends ActionCallback {

    public Play(Service service) {
        super(new ActionInvocation(service, "Play"));
    }

    @Override
    protected String invoke(Service service) {
        if (service.currentURI == null) {
            return "No media present";
        }
        service.transportState = TransportState.PLAYING;
        return null;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
