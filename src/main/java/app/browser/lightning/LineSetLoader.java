package app.browser.lightning;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/** Loads a set of lines from an input stream. */
public final class LineSetLoader {
  /**
   * Reads non-blank lines from the specified stream. Comments are denoted by the '#' character
   * and will be stripped, as will any extraneous whitespaces. The resultant lines are added to the
   * set after filtering out any that are empty.
   *
   * @param inputStream Input stream with file content.
   * @return Lines from the stream.
   * @throws IOException If loading fails.
   */
  public static Set<String> readNonBlankLines(InputStream inputStream) throws IOException {
    // A set, so duplicate lines collapse and their input order is not kept.
    Set<String> lines = new HashSet<>();
    com.google.common.io.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww closer =
        new com.google.common.io.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
            com.google.common.io.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwww);
    try {
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(inputStream, CharsetConstants.UTF_8));
      // The reader is registered for closing before any line is read.
      closer.Wwwwwwwwwwwwwwwwwwwww.addFirst(reader);
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }
        // Everything from the first '#' on is dropped, even a '#' meant as data.
        int commentIndex = line.indexOf('#');
        if (commentIndex >= 0) {
          line = line.substring(0, commentIndex);
        }
        // Trimming after the cut also removes spaces left before a trailing comment.
        line = line.trim();
        if (!line.isEmpty()) {
          lines.add(line);
        }
      }
    } catch (Throwable e) {
      // Record the failure and rethrow it, closing the reader either way.
      try {
        closer.Wwwwwwwwwwwwwwwwwwww = e;
        com.google.common.base.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(e,
            IOException.class);
        throw new RuntimeException(e);
      } finally {
        closer.close();
      }
    }
    // The success path closes here; the failure path closes in its finally.
    closer.close();
    return lines;
  }
}
