/*
 * Builds a display name for an ExoPlayer Format from string resources. getTrackName settles a
 * track type, either from TrackMetadata.getTrackType or from the MIME types and numeric fields. It
 * then joins role, resolution, channel, language and bitrate pieces through joinNonEmpty, which
 * combines each pair with a resource pattern. Each piece is an empty string when its data is
 * absent, and an all-empty result is replaced by a fallback string.
 */
package app.browser.lightning;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;
import java.util.Objects;

/**
 * A {@link TrackNameSource} that generates track names based on the {@link Format} of ExoPlayer.
 */
public class TrackNameFormatter implements TrackNameSource {
    public final Resources resources;

    /**
     * Creates the track name formatter
     *
     * @param resources the resources in which to locate strings and translations
     */
    public TrackNameFormatter(Resources resources) {
        // Fails at construction rather than on the first getString call.
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public String getTrackName(Format format) {
        // -1 means getTrackType found no type. The following checks then try the video MIME type,
        // the audio MIME type and the numeric fields, in that order, taking the first match.
        int trackType = TrackMetadata.getTrackType(format.Wwwwwwwwwww);
        if (trackType == -1) {
            if (TrackMetadata.getVideoMimeType(format.Wwwwwwwwwwwwww) != null) {
                trackType = 2;
            } else if (TrackMetadata.getAudioMimeType(format.Wwwwwwwwwwwwww) != null) {
                trackType = 1;
            } else if (format.Wwwwww != -1 ||
                    format.Wwwww != -1) {
                trackType = 2;
            } else if (format.Kkkkkkkkkkkkkkkkkkkkkk != -1 ||
                    format.Kkkkkkkkkkkkkkkkkkkkk != -1) {
                trackType = 1;
            }
        }
        String trackName;
        if (trackType == 2) {
            // Both Wwwwww and Wwwww must be set for resolution text; if either is -1 the
            // resolution is left out.
            String resolution = format.Wwwwww != -1 && format.Wwwww != -1
                    ? resources.getString(2131886294, format.Wwwwww, format.Wwwww)
                    : "";
            trackName =
                    joinNonEmpty(
                            formatRoleFlags(format),
                            resolution,
                            formatBitrate(format));
        } else if (trackType == 1) {
            String channels = "";
            int channelCount = format.Kkkkkkkkkkkkkkkkkkkkkk;
            // A count of zero or an unset count gives no channel text. Counts 3 to 5 and 9 or more
            // share the default string, while 6 and 7 share one string.
            if (channelCount != -1 && channelCount >= 1) {
                int channelsResId;
                switch (channelCount) {
                    case 1:
                        channelsResId = 2131886293;
                        break;
                    case 2:
                        channelsResId = 2131886304;
                        break;
                    case 6:
                    case 7:
                        channelsResId = 2131886306;
                        break;
                    case 8:
                        channelsResId = 2131886307;
                        break;
                    default:
                        channelsResId = 2131886305;
                        break;
                }
                channels = resources.getString(channelsResId);
            }
            trackName =
                    joinNonEmpty(
                            formatLanguage(format),
                            channels,
                            formatBitrate(format));
        } else {
            // Any other type, including -1 when nothing matched, uses only language and role text.
            trackName = formatLanguage(format);
        }
        // An empty name is replaced by a fixed fallback string, so the result is never empty.
        return trackName.length() == 0 ? resources.getString(
                2131886308) : trackName;
    }

    public final String formatLanguage(Format format) {
        String language = format.Wwwwwwwwwwwwwwwwwwww;
        String languageName = "";
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            // forLanguageTag parses full tags such as en-US, whereas the Locale constructor would
            // take the whole tag as a language code. The check above already skips und.
            Locale languageLocale = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4 >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            languageName = languageLocale.getDisplayName();
        }
        // Falls back to format.Wwwwwwwwwwwwwwwwwwwww only when both the language name and the
        // roles are empty.
        String trackName = joinNonEmpty(languageName, formatRoleFlags(format));
        if (TextUtils.isEmpty(trackName)) {
            trackName =
                    !TextUtils.isEmpty(format.Wwwwwwwwwwwwwwwwwwwww)
                            ? format.Wwwwwwwwwwwwwwwwwwwww
                            : "";
        }
        return trackName;
    }

    /**
     * Items must be non-null, since length() is called on each. For example, ("", "A", "B") yields
     * getString(2131886291, "A", "B"), and a further non-empty item would be combined with that
     * result in turn.
     */
    public final String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = resources.getString(2131886291, result, item);
                }
            }
        }
        return result;
    }

    /**
     * Each set bit among 2, 4, 8 and 0x440 (either 0x40 or 0x400) adds one string, and the strings
     * are joined in that order.
     */
    public final String formatRoleFlags(Format format) {
        String roles = "";
        if ((format.Wwwwwwwwwwwwwwwwww & 2) != 0) {
            roles = resources.getString(2131886295);
        }
        if ((format.Wwwwwwwwwwwwwwwwww & 4) != 0) {
            roles = joinNonEmpty(roles, resources.getString(2131886298));
        }
        if ((format.Wwwwwwwwwwwwwwwwww & 8) != 0) {
            roles = joinNonEmpty(roles, resources.getString(2131886297));
        }
        if ((format.Wwwwwwwwwwwwwwwwww & 0x440) != 0) {
            roles = joinNonEmpty(roles, resources.getString(2131886296));
        }
        return roles;
    }

    public final String formatBitrate(Format format) {
        int bitrate = format.Wwwwwwwwwwwwwww;
        if (bitrate == -1) {
            return "";
        }
        // The bitrate is divided by one million as a float, so 2500000 becomes 2.5, and passed as
        // the format argument.
        return resources.getString(2131886292, bitrate / 1000000f);
    }
}
