// Stand-in for Cling's AVTransport Pause action (the library is served by no registry): a playing
// renderer pauses; in any other state the action fails.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

public abstract class Pause extends ActionCallback {

    public Pause(Service service) {
        super(new ActionInvocation(service, "Pause"));
    }

    @Override
    protected String invoke(Service service) {
        if (service.transportState != TransportState.PLAYING) {
            return "Transition not available";
        }
        service.transportState = TransportState.PAUSED_PLAYBACK;
        return null;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
