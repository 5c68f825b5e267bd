// Stand-in for Cling's AVTransport GetMediaInfo action (the library is served by no registry):
// the renderer tells its current URI and metadata; it knows no duration.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.MediaInfo;

public abstract class GetMediaInfo extends ActionCallback {
    public MediaInfo mediaInfo;

    public GetMediaInfo(Service service) {
        super(new ActionInvocation(service, "GetMediaInfo"));
    }

    @Override
    protected String invoke(Service service) {
        mediaInfo = new MediaInfo(service.currentURI, service.currentURIMetaData, "00:00:00");
        return null;
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, mediaInfo);
    }

    public abstract void received(ActionInvocation invocation, MediaInfo mediaInfo);
}
