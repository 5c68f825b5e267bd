package app.browser.lightning;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;

public class SetTransportUriCallback extends SetAVTransportURI {

    public final MediaRendererController owner;	// Parent

    /**
     * Creates an action callback to set the transport URI and metadata.
     *
     * @param service
     *            AVTransport service on the device.
     * @param transportURI
     *            URI of the content to play.
     */
    public SetTransportUriCallback(MediaRendererController controller, Service service, String transportURI, String metaData) {
        super(service, transportURI, metaData);
        this.owner = controller;
    }

    @Override
    public void success(ActionInvocation invocation) {
        owner.handler.obtainMessage(5).sendToTarget();		// Transport URI set
        // ensureReady runs after the success message is queued and before the follow-up action.
        this.owner.ensureReady();

        Service service;

        // The AVTransport service is looked up again on the owner's device rather than reusing the
        // service given to the constructor. If it is absent, no further action is executed.
        if ((service = owner.device.findService(new UDAServiceType("AVTransport"))) == null) {
            owner.handler.obtainMessage(-6).sendToTarget();		// No AVTransport
        } else {
            // The next action is issued only after the transport URI has been set successfully.
            owner.controlPoint.execute(new ServiceAction(owner, service));
        }
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation,
                        String defaultMessage) {
        // On failure only a message is posted; nothing is retried.
        owner.handler.obtainMessage(-5).sendToTarget();		// Failed to set resource
    }

}
