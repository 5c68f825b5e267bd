/*
 * Static helpers for file extensions, storage volume roots, recursive deletion and theme attribute
 * lookup. They share no state and can be called in any order.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FileUtils {

  /**
   * Returns the extension of a file.
   *
   * @param file The file to fetch extension from
   * @return The file extension
   */
  @NonNull
  public static String getFileExtension(@NonNull String file) {
    // Uses the last dot, so "movie.part.MP4" gives "mp4", and a name ending in a dot gives an
    // empty string.
    int index = file.lastIndexOf(".");

    if (index == -1) {
      return "";
    }

    return file.substring(index + 1, file.length()).toLowerCase(Locale.getDefault());
  }

  @NonNull
  public static LinkedHashMap<String, String> getExternalStorageRoots(@NonNull Context context) {
    LinkedHashMap<String, String> roots = new LinkedHashMap<>();
    ArrayList<File> externalCacheDirs = new ArrayList<>();

    externalCacheDirs.addAll(Arrays.asList(context.getExternalCacheDirs()));
    for (File externalCacheDir : externalCacheDirs) {
      // Unavailable storage volumes are reported as null entries
      if (externalCacheDir == null) {
        continue;
      }
      // Keeps the text before the first "/Android", so /storage/emulated/0/Android/data/x/cache
      // maps to /storage/emulated/0 with display name "0".
      String path = externalCacheDir.getPath().split("/Android")[0];
      roots.put(path, new File(path).getName());
    }

    return roots;
  }


  /**
   * Removes children depth-first before the directory itself. If the path is not a listable
   * directory, listFiles returns null and nothing is deleted. Individual delete failures are
   * ignored.
   */
  public static void deleteRecursively(String dirPath){
    try {
      File dirFile = new File(dirPath);
      File[] files = dirFile.listFiles();
      if (files == null) {
        return;
      }
      // 遍历并删除文件夹中的所有文件
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) { // 判断是否为文件夹
          deleteRecursively(files[i].getPath());// 递归删除文件夹中的文件
        } else { // 如果是文件，直接删除
          files[i].delete();
        }
      }
      dirFile.delete();
    }catch (Exception ex){
      ex.printStackTrace();
    }

  }

  public static int getThemeResourceId(@NonNull Context context, @AttrRes int attribute) {
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attribute});
    // The finally block recycles the TypedArray even after returning, and an unresolved attribute
    // yields 0.
    try {
      return typedArray.getResourceId(0, 0);
    } finally {
      typedArray.recycle();
    }
  }

}
