package pp.browser.lightning.utils.wifitransfer;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * 局域网播放：电脑浏览器打开 http://<本机 IP>:8398 即取到投放的媒体。username 为媒体地址，password
 * 为标题（WifiTransferManager 每次启动时写入）。本地文件直接发出，网址则让浏览器跳转过去。
 */
public class WifiTransferServer extends NanoHTTPD {
    public static WifiTransferServer instance;

    public String username;
    public String password;

    public WifiTransferServer(int port) {
        super(port);
    }

    @Override
    public void serve(String uri, OutputStream out) throws IOException {
        String path = username;
        if (path != null && path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        // A web address or a missing file fails isFile, so it goes on to the redirect.
        if (file != null && file.isFile()) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            // sendResponse closes the file stream once it is copied, even when writing fails.
            sendResponse(out, "200 OK", mimeType == null ? "application/octet-stream" : mimeType, file.length(), null, new FileInputStream(file));
        } else if (!TextUtils.isEmpty(username)) {
            sendResponse(out, "302 Found", "text/plain", 0, username, null);
        } else {
            sendResponse(out, "404 Not Found", "text/plain", 0, null, null);
        }
    }
}
