/*
 * Packs a file's bytes into a base64 data URI, picking the MIME type from the file name's
 * extension and falling back to octet-stream.
 */
package app.browser.lightning;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

public class DataUri {
	public String url;
	public String fileName;
	public byte[] data;

	public DataUri(String url, String fileName, byte[] data) {
		this.url = url;
		this.fileName = fileName;
		this.data = data;
	}
	
    public String toDataUri() {

        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = "application/octet-stream";
        // Names without an extension keep the octet-stream default, while a name like "notes.txt"
        // maps to text/plain.
        if (extension != null && !TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // Unknown extensions have no MIME type mapping
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }

        // The DEFAULT flag wraps the base64 output with line breaks, so long payloads span several
        // lines.
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);
        String dataUri = StringJoiner.wrap("data:", mimeType, ";base64,").append(base64).toString();
        return dataUri;

    }
}
