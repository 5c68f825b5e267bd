/*
 * Handles the UPnP AVTransport GetMediaInfo reply for one service by passing the received
 * MediaInfo to the MediaRendererController. The work is handed off through the controller's
 * handler rather than done on the callback thread.
 */
package app.browser.lightning;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetMediaInfo;
import org.fourthline.cling.support.model.MediaInfo;

public class MediaInfoCallback extends GetMediaInfo {
    public final MediaRendererController playbackState;

    public MediaInfoCallback(MediaRendererController playbackState, Service service) {
        super(service);
        this.playbackState = playbackState;
    }

    @Override
    public void received(ActionInvocation invocation, MediaInfo mediaInfo) {
        mediaInfo.getMediaDuration();
        mediaInfo.getCurrentURI();
        mediaInfo.getCurrentURIMetaData();
        // Posts message code 16 with the MediaInfo as its object, so the handler processes it on
        // its own thread.
        playbackState.handler.obtainMessage(16, mediaInfo).sendToTarget();
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
