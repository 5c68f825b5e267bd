/*
 * Sends a video URL to a UPnP media renderer and passes renderer events to a listener on one
 * Android thread. Callers set device, controlPoint and listener, then call playVideo. playVideo
 * checks the first two, turns a relative path into an http URL on the local address, builds
 * DIDL-Lite metadata and hands both to a SetTransportUriCallback run by the control point. Results
 * come back as Handler messages, and the what code of each message selects which PlaybackListener
 * method handleMessage calls.
 */
package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.TransportStatus;
import org.fourthline.cling.support.model.item.VideoItem;
import org.seamless.util.MimeType;

public class MediaRendererController {

    private static final int MSG_PREPARE = 1;
    private static final int MSG_PLAY = 6;
    private static final int MSG_STOP = 8;
    /**
     * Bound to the looper that is current on the thread building the controller, so handleMessage
     * runs on that thread. Every branch checks listener for null because it may be unset or
     * cleared while messages are still queued.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Positive codes map directly to listener calls, and the negative codes -8, -7 and -6
            // all end in onSkip. A code with no case falls to default and is dropped.
            switch (msg.what) {
                case MSG_PLAY:
                    if (listener != null)
                        listener.onPlay();
                    break;
                case MSG_STOP:
                    if (listener != null)
                        listener.onStop();
                    break;

                case -MSG_STOP:
                    if (listener != null)
                        listener.onSkip();
                    break;
                case -7:
                case -MSG_PLAY:
                    if (listener != null)
                        listener.onSkip();
                    break;
                case 9:
                    if (listener != null)
                        listener.onPrepare();
                    break;
                // obj must be a TransportInfo, and a null one is ignored. With status OK or CUSTOM
                // the transport state picks the call: PLAYING gives onPlay, PAUSED_PLAYBACK gives
                // onPause, STOPPED or NO_MEDIA_PRESENT gives onStop, and any other state gives no
                // call. Any other status gives onSkip.
                case 17:
                    TransportInfo transportInfo = (TransportInfo) msg.obj;
                    if (transportInfo != null) {
                        TransportStatus status = transportInfo.getCurrentTransportStatus();
                        if (listener != null && (status == TransportStatus.OK || status == TransportStatus.CUSTOM)) {
                            TransportState state = transportInfo.getCurrentTransportState();
                            switch (state) {
                                case PLAYING:
                                    listener.onPlay();
                                    break;
                                case PAUSED_PLAYBACK:
                                    listener.onPause();
                                    break;
                                case STOPPED:
                                case NO_MEDIA_PRESENT:
                                    listener.onStop();
                                default:
                            }
                        } else if (listener != null)
                            listener.onSkip();
                    }
                    break;
                case 7:
                    if (listener != null)
                        listener.onPause();
                    break;
                // arg1 carries the volume as a plain int, and obj is unused.
                case 18://set volume
                    if (listener != null)
                        listener.setVolume(msg.arg1);
                    break;
                // obj must be a Boolean, and unboxing a null obj would throw inside the handler.
                case 19://mute
                    if (listener != null)
                        listener.setMute((boolean) msg.obj);
                    break;
                // obj is cast to PositionInfo and passed on unchecked, null included.
                case 20:
                    if (listener != null)
                        listener.setPosition((PositionInfo) msg.obj);
                    break;
                case 16:
                    if (listener != null)
                        listener.setMediaInfo((MediaInfo) msg.obj);
                    break;
                default:

                    break;
            }
        }
    };
    /**
     * Public fields that the caller assigns. playVideo requires device and controlPoint to be
     * non-null, while listener may stay null.
     */
    public PlaybackListener listener;
    public Device device;
    public ControlPoint controlPoint;

    /**
     * If url is empty or null, only MSG_PREPARE is posted. If the device has no AVTransport
     * service, -5 is posted. Otherwise a SetTransportUri action carrying url and DIDL-Lite
     * metadata is executed and nothing is posted from here.
     */
    public void playVideo(String title, String url) {
        // Throws NullPointerException before any message is posted if controlPoint or device is
        // unset, so the later findService and execute calls never see null.
        ensureReady();
        Message msg;
        if (TextUtils.isEmpty(url)) {
            msg = handler.obtainMessage(MSG_PREPARE);
        } else {
            if (!url.startsWith("http") &&
                    !url.startsWith("rtsp")) {
                // Relative paths are served from the local address on port 8599
                url = url.startsWith("/")
                        ? "http://" + NetworkAddress.ipAddress + ":" +
                        8599 + url
                        : "http://" + NetworkAddress.ipAddress + ":" +
                        8599 + "/" + url;
            }

            Service avtService = device.findService(
                    new UDAServiceType("AVTransport"));
            if (avtService != null) {

                // A wildcard MIME type and size 0 are used whatever the url points to.
                Res res = new Res(new MimeType("*", "*"), 0L, url);
                // The item exists only to supply the values written into the metadata string, with
                // id "id" and parent "0".
                VideoItem videoItem = new VideoItem(
                        "id", "0", title, "unknow", res
                );

                // DIDL-Lite metadata describing the video item
                StringBuilder metadata = new StringBuilder(2000);
                metadata.append("<?xml version=\"1.0\"?>")
                        .append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata" +
                                "-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">");

                metadata
                        .append(
                                String.format(
                                        "<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                                        videoItem.getId(),
                                        videoItem.getParentID(),
                                        videoItem.isRestricted() ? "1" : "0"
                                ));

                // htmlEncode escapes ampersands, angle brackets and quotes so a title cannot break
                // the XML. String.valueOf turns a null title into the text null.
                metadata
                        .append(String.format("<dc:title>%s</dc:title>",
                                TextUtils.htmlEncode(String.valueOf(videoItem.getTitle()))));

                // Angle brackets in the creator become underscores, and a null creator is written
                // as null by the %s format.
                String creator = videoItem.getCreator();
                if (creator != null) {
                    creator = creator.replaceAll("<", "_").replaceAll(">", "_");
                }
                metadata.append(String.format("<upnp:artist>%s</upnp:artist>", creator));

                metadata
                        .append(
                                String.format(
                                        "<upnp:class>%s</upnp:class>",
                                        videoItem.getClazz().getValue()));

                // Locale.US keeps the digits ASCII. The stamp is local time with no zone suffix.
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                metadata.append(String.format("<dc:date>%s</dc:date>", dateFormat.format(new Date())));

                // Each res attribute becomes an empty string when its value is missing, which
                // leaves extra spaces inside the res tag but still valid XML.
                Res resource = videoItem.getFirstResource();
                if (resource != null) {
                    // Protocol info
                    String protocolInfo = "";
                    ProtocolInfo pi = resource.getProtocolInfo();
                    if (pi != null) {
                        protocolInfo =
                                String.format(
                                        "protocolInfo=\"%s:%s:%s:%s\"",
                                        pi.getProtocol(),
                                        pi.getNetwork(),
                                        pi.getContentFormatMimeType(),
                                        pi.getAdditionalInfo()
                                );
                    }

                    // Resolution
                    String resolution = "";
                    if (resource.getResolution() != null && resource.getResolution().length() > 0) {
                        resolution =
                                String.format(
                                        "resolution=\"%s\"",
                                        resource.getResolution()
                                );
                    }

                    // Duration
                    String duration = "";
                    if (resource.getDuration() != null && resource.getDuration().length() > 0) {
                        duration =
                                String.format(
                                        "duration=\"%s\"",
                                        resource.getDuration()
                                );
                    }
                    metadata.append(String.format("<res %s %s %s>", protocolInfo, resolution, duration));
                    // The value is the url, escaped so that an ampersand in a query string stays
                    // valid inside the element.
                    metadata.append(TextUtils.htmlEncode(resource.getValue()));
                    metadata.append("</res>");
                }
                metadata.append("</item>");
                metadata.append("</DIDL-Lite>");

                // The callback carries the request from here on. The return also matters because
                // msg is never assigned on this path.
                controlPoint.execute(new SetTransportUriCallback(this,
                        avtService, url, metadata.toString()));
                return;
            } else {
                msg = handler.obtainMessage(-5);
            }
        }
        msg.sendToTarget();


    }

    /**
     * Checks controlPoint first and then device, throwing NullPointerException with its message
     * for the first null it finds.
     */
    public final void ensureReady() {
        Objects.requireNonNull(controlPoint,
                "mControlPoint must not be null,you should" +
                        " invoke setControlPoint(ControlPoint) method first.");
        Objects.requireNonNull(device, "MediaRender device must not be null.");

    }

    /**
     * Implemented by the caller. handleMessage invokes each method on the handler's thread.
     */
    public interface PlaybackListener {
        void setMediaInfo(MediaInfo mediaInfo);

        void onPrepare();

        void setMute(boolean mute);

        void onPause();

        void setVolume(int volume);

        void setPosition(PositionInfo position);

        void onSkip();

        void onPlay();

        void onStop();
    }
}
