package app.browser.lightning;

import java.util.Map;

/**
 * The channel an APK was built for, with the other keys found beside it.
 */
public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
