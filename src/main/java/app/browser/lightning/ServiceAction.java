/*
 * Sends the AVTransport Play action to a renderer's service and turns its outcome into a message
 * on the controller's handler: code 6 on success, -6 on failure.
 */
package app.browser.lightning;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Play;

/**
 * Starts playback on the renderer once its transport URI is set.
 */
public class ServiceAction extends Play {

    public final MediaRendererController owner;

    public ServiceAction(MediaRendererController owner, Service service) {
        super(service);
        this.owner = owner;
    }

    @Override
    public void success(ActionInvocation invocation) {
        owner.handler.obtainMessage(6).sendToTarget();		// Playing
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMessage) {
        // The response and error text are dropped, so the handler learns only that playback
        // failed.
        owner.handler.obtainMessage(-6).sendToTarget();		// Failed to play
    }
}
