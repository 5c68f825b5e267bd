package app.browser.lightning;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
  /**
   * The body of a GET as UTF-8 text, or null when the request fails or the answer is not 200.
   */
  public static String downloadString(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        if (connection.getResponseCode() != 200)
          return null;
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1)
          outputStream.write(buffer, 0, read);
        inputStream.close();
        return outputStream.toString("UTF-8");
      } finally {
        connection.disconnect();
      }
    } catch (IOException e) {
      return null;
    }
  }
}
