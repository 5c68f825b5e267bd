package pp.browser.lightning.data.database;

import kotlin.Metadata;

import app.browser.lightning.Strings;
import kotlin.text.StringsKt;

@Metadata
public final class WebPageKt
{
    public static final Bookmark.Folder asFolder(final String s) {
        String s2 = s;
        if (s != null) {
            s2 = s;
            Label_0023: {
                if (!StringsKt.isBlank(s)) {
                    break Label_0023;
                }
                s2 = null;
            }
        }
        if (s2 != null) {
            return new Bookmark.Folder.Entry(Strings.concat("folder://", s2), s2);
        }
        return Bookmark.Folder.Root.INSTANCE;
    }
}
