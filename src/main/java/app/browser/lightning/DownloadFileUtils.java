/*
 * Helpers for the download feature: mapping file suffixes to icons, MIME types and player
 * eligibility, building per-download folders, formatting sizes and remaining time for display, and
 * creating, copying and deleting files. A download's folder is the configured download location
 * plus the MD5 hex of a key string, built by getDirPath. deleteDownloadFiles and deleteEmptyDir
 * pass the same key to find that folder again. Icon lookup runs from getFileIconResId into
 * getFileIconInfo, first on the path or URL and then on the file name. Many methods catch
 * exceptions, print them and return a fallback such as "", null or false instead of throwing.
 */
package app.browser.lightning;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

final public class DownloadFileUtils implements AdapterCallback {
    public static final int DEFAULT_VALUE;

    /**
     * Lowercase suffixes, without the dot, that the local player opens.
     */
    private static final String[] whitelist = {"3gp", "asf", "avi", "f4v", "flv", "m3u", "m3u8", "m4v", "mkv", "mov",
            "mp4", "mpe", "mpeg", "mpg", "rm", "rmvb", "ts", "vob", "webm", "wmv"};

    /**
     * Further video suffixes, shown with the generic video icon.
     */
    private static final String[] extensionsA = {"3g2", "divx", "m2ts", "mts", "ogv", "qt"};

    /**
     * Audio suffixes, shown with the audio icon.
     */
    private static final String[] extensionsB = {"aac", "amr", "ape", "flac", "m4a", "mid", "midi", "mp3", "ogg", "opus",
            "wav", "wma"};

    /**
     * Suffix and MIME type pairs that opening a file hands to other apps.
     */
    private static final String[][] mappingTable = {
            {"3gp", "video/3gpp"}, {"asf", "video/x-ms-asf"}, {"avi", "video/x-msvideo"}, {"f4v", "video/x-f4v"},
            {"flv", "video/x-flv"}, {"m3u", "audio/x-mpegurl"}, {"m3u8", "application/vnd.apple.mpegurl"},
            {"m4v", "video/x-m4v"}, {"mkv", "video/x-matroska"}, {"mov", "video/quicktime"}, {"mp4", "video/mp4"},
            {"mpe", "video/mpeg"}, {"mpeg", "video/mpeg"}, {"mpg", "video/mpeg"}, {"rm", "application/vnd.rn-realmedia"},
            {"rmvb", "application/vnd.rn-realmedia-vbr"}, {"ts", "video/mp2t"}, {"vob", "video/mpeg"},
            {"webm", "video/webm"}, {"wmv", "video/x-ms-wmv"},
            {"aac", "audio/aac"}, {"flac", "audio/flac"}, {"m4a", "audio/mp4"}, {"mp3", "audio/mpeg"},
            {"ogg", "audio/ogg"}, {"wav", "audio/x-wav"}, {"wma", "audio/x-ms-wma"},
            {"bmp", "image/bmp"}, {"gif", "image/gif"}, {"jpeg", "image/jpeg"}, {"jpg", "image/jpeg"},
            {"png", "image/png"}, {"webp", "image/webp"},
            {"apk", "application/vnd.android.package-archive"}, {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"htm", "text/html"}, {"html", "text/html"}, {"pdf", "application/pdf"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"rar", "application/x-rar-compressed"}, {"tar", "application/x-tar"}, {"torrent", "application/x-bittorrent"},
            {"txt", "text/plain"}, {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"7z", "application/x-7z-compressed"}, {"zip", "application/zip"}};

    static {
        DEFAULT_VALUE = 0;
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * Reads a whole asset into a byte array sized by the stream's available() count. Returns null
     * when the name is empty or when opening or reading throws, so callers must check for null.
     */
    public static byte[] readAssetBytes(String fileName) {
        byte[] bArr = null;
        if (fileName.length() > 0) {
            try {
                InputStream isFs = AppUtils.appContext.getAssets().open(fileName);//加载本地
                int size = isFs.available();
                bArr = new byte[size];
                isFs.read(bArr);
                isFs.close();
                return bArr;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
            }
        }
        return bArr;
    }

    /**
     * Passes the path and its last segment, which File.getName takes after the final separator, to
     * IntentLauncher; no existence check is made here.
     */
    public static void openDownloadedFile(Context ctx, String path) {
        IntentLauncher.openFile(ctx, path, new File(path).getName());
    }

    /**
     * Removes a download and its hidden companion script inside the per-key folder, e.g. name
     * "a.mp4" targets "a.mp4" and ".a.mp4.js". It does this first through deleteRecursively and
     * then again with shell rm -r commands. Runtime.exec starts each rm as a separate process
     * without waiting for it, and an exception skips the remaining steps.
     */
    public static void deleteDownloadFiles(Context ctx, String pData, String name) {
        try {
            deleteRecursively(new File(getDirPath(ctx, pData, false) + name));//删除下载文件
            deleteRecursively(new File(getDirPath(ctx, pData, false) + "." + name + ".js"));//删除下载js文件
            // getDirPathAndCreate resolves the same folder as getDirPath but also creates it if it
            // is missing.
            Runtime.getRuntime().exec(new String[]{"rm", "-r", getDirPathAndCreate(ctx, pData) + name});
            Runtime.getRuntime().exec(new String[]{"rm", "-r", getDirPathAndCreate(ctx, pData) + "." + name + ".js"});//删除js文件
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the whole argument to each whitelist suffix with equals, so the match is
     * case-sensitive and expects a bare suffix such as "mp4". A full URL, "MP4", null or empty all
     * give false.
     */
    public static boolean isInWhitelist(String url) {
        boolean exist = false;
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < whitelist.length; i++) {
                if (whitelist[i].equals(url)) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * Hashes the string's bytes in the platform default charset and prints the digest as a
     * non-negative BigInteger in lowercase hex. Null or empty input gives "" without hashing.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            BigInteger bi = new BigInteger(1, md5.digest());
            return bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scans mappingTable linearly by exact, case-sensitive suffix and returns the MIME type of the
     * first match. For example "mpg" gives "video/mpeg", while "MPG", null, empty or unknown
     * suffixes give "".
     */
    public static String lookupMappedValue(String filehost) {
        if (!TextUtils.isEmpty(filehost)) {
            for (int i = 0; i < mappingTable.length; i++) {
                if (filehost.equals(mappingTable[i][0])) {
                    return mappingTable[i][1];
                }
            }
        }
        return "";
    }

    public static int getFileIconResId(String fiePath, String fileName) {
        // 1、file icon
        int fileIconId = R.drawable.file_d;
        try {
            if (TextUtils.isEmpty(fiePath))
                return fileIconId;
            fiePath = fiePath.trim().toLowerCase();
            if (fiePath.startsWith("magnet:?")) {
                fileIconId = R.drawable.file_bt;
            } else if (fiePath.contains("m3u")) {
                fileIconId = R.drawable.file_m3u;
            } else if (fiePath.contains("mp4")) {
                fileIconId = R.drawable.file_mp4;
            } else {
                int[] fileIconInfo = getFileIconInfo(fiePath);
                fileIconId = fileIconInfo[0];
            }
        } catch (Exception e) {
            fileIconId = R.drawable.file_d;
            e.printStackTrace();
        }
        if (fileIconId == R.drawable.file_d) {
            int[] fileIconInfo2 = getFileIconInfo(fileName);
            fileIconId = fileIconInfo2[0];
        }
        return fileIconId;
    }

    /**
     * @param fiePath
     * @return [0]为文件的图标；[1]为1表示视频或流媒体类型，否则为0
     */
    public static int[] getFileIconInfo(String fiePath) {
        // 1、file icon
        int fileIconId = R.drawable.file_d;
        // info starts as the generic icon with the video flag clear. The magnet, extensionsA and
        // extensionsB branches return early with info[1] still 0.
        int[] info = {fileIconId, 0};
        if (TextUtils.isEmpty(fiePath)) {
            return info;
        }
        fiePath = fiePath.trim().toLowerCase();
        if (fiePath.startsWith("magnet:?")) {
            info[0] = R.drawable.file_bt;
            return info;
        }
        try {
            // The suffix is the text after the last dot: "a.tar.gz" gives "gz", and a name with no
            // dot gives the whole string, which falls to default. A string made only of dots
            // splits to an empty array, and the resulting index exception is caught, leaving the
            // generic icon.
            String fileExtName = fiePath.split("\\.")[fiePath.split("\\.").length - 1];
            switch (fileExtName) {
                case "3gp":// video
                    fileIconId = R.drawable.file_3gp;
                    info[1] = 1;
                    break;
                case "7z":
                    fileIconId = R.drawable.file_7z;
                    break;
                case "apk":
                    fileIconId = R.drawable.file_apk;
                    break;
                case "asf":// video
                    fileIconId = R.drawable.file_asf;
                    info[1] = 1;
                    break;
                case "asx":
                    fileIconId = R.drawable.file_asx;
                    info[1] = 1;
                    break;
                case "avi":// video
                    fileIconId = R.drawable.file_avi;
                    info[1] = 1;
                    break;
                case "doc":// word
                    fileIconId = R.drawable.file_doc;
                    break;
                case "f4v":// video
                    fileIconId = R.drawable.file_f4v;
                    info[1] = 1;
                    break;
                case "flv":// video
                    fileIconId = R.drawable.file_flv;
                    info[1] = 1;
                    break;
                case "m4v":// video
                    fileIconId = R.drawable.file_m4v;
                    info[1] = 1;
                    break;
                case "mkv":
                    fileIconId = R.drawable.file_mkv;
                    info[1] = 1;
                    break;
                case "mov":// video
                    fileIconId = R.drawable.file_mov;
                    info[1] = 1;
                    break;
                case "mp4":// video
                    fileIconId = R.drawable.file_mp4;
                    info[1] = 1;
                    break;
                case "mpe":// video
                    fileIconId = R.drawable.file_mpe;
                    info[1] = 1;
                    break;
                case "mpeg": // video
                    fileIconId = R.drawable.file_mpeg;
                    info[1] = 1;
                    break;
                case "mpg":// video
                    fileIconId = R.drawable.file_mpg;
                    info[1] = 1;
                    break;
                case "ppt":
                case "pptx":
                case "pptm":
                    fileIconId = R.drawable.file_ppt;
                    break;
                case "rar":
                    fileIconId = R.drawable.file_rar;
                    break;
                case "rm":// video
                    fileIconId = R.drawable.file_rm;
                    info[1] = 1;
                    break;
                case "rmvb":// video
                    fileIconId = R.drawable.file_rmvb;
                    info[1] = 1;
                    break;
                case "tar":
                    fileIconId = R.drawable.file_tar;
                    break;
                case "text":
                    fileIconId = R.drawable.file_text;
                    break;
                case "txt":
                    fileIconId = R.drawable.file_txt;
                    break;
                case "torrent":
                    fileIconId = R.drawable.file_bt;
                    break;
                case "ts":// video
                    fileIconId = R.drawable.file_ts;
                    info[1] = 1;
                    break;
                case "vob":// video
                    fileIconId = R.drawable.file_vob;
                    info[1] = 1;
                    break;
                case "wmv":// video
                    fileIconId = R.drawable.file_wmv;
                    info[1] = 1;
                    break;
                case "xls":
                case "xlsx":
                case "xlsm":
                    fileIconId = R.drawable.file_xls;
                    break;
                case "xv":// video
                    fileIconId = R.drawable.file_xv;
                    info[1] = 1;
                    break;
                case "zip":
                    fileIconId = R.drawable.file_zip;
                    break;

                // These stream and playlist suffixes share the M3U icon and are flagged as video
                // or stream.
                case "vdat":
                case "webm":// video
                case "m3u8":// link
                case "m3u":// link
                case "swf":// link
                    fileIconId = R.drawable.file_m3u;
                    info[1] = 1;
                    break;
                // Suffixes without a case of their own are tried against extensionsA first, giving
                // the generic video icon, then extensionsB, giving the audio icon. Anything else
                // keeps the generic icon.
                default:
                    // extensions array
                    for (int i = 0; i < extensionsA.length; i++) {
                        if (extensionsA[i].equals(fileExtName)) {
                            info[0] = R.drawable.file_v;
                            return info;
                        }
                    }
                    // extensions setB array
                    for (int i = 0; i < extensionsB.length; i++) {
                        if (extensionsB[i].equals(fileExtName)) {
                            info[0] = R.drawable.file_a;
                            return info;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a switch case or a caught exception. fileIconId holds the matched
        // case's icon, or the generic icon for unknown suffixes or after an exception.
        info[0] = fileIconId;
        return info;
    }

    /**
     * 返回数据的存储目录，失败时返回空串
     *
     * @param pathname
     * @return
     */
    public static String getDirPath(Context ctx, String pathname, boolean createIfNotExist) {

        // The folder is the stored download location, then the MD5 hex of pathname, then "/". The
        // location is concatenated directly, so it must already end with a separator. The same key
        // always maps to the same folder, e.g. key "k" with location "/sdcard/Download/" gives
        // "/sdcard/Download/<md5 of k>/". An empty key or an exception gives "".
        if (TextUtils.isEmpty(pathname)) {
            return "";
        }
        try {
            String fileName = md5(pathname);
            String parent = AppPreferences.getDownloadLocation(ctx);
            String fullName = parent + fileName + "/";
            if (createIfNotExist) {
                mkdirsWithParents(fullName);
            }
            return fullName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getDirPathAndCreate(Context ctx, String pathname) {
        return getDirPath(ctx, pathname, true);
    }

    //计算剩余时间
    public static String formatRemainingTime(long totalSecond) {
        // Shows only the largest whole unit, rounded down. For example, 3725 s is 1 h 2 min 5 s
        // and gives "还剩1小时", and 150 s gives "还剩2分钟". Zero or negative input reports one second
        // left.
        if (totalSecond <= 0) {
            return "还剩1秒";
        }
        DecimalFormat df = new DecimalFormat("0");
        // Second
        long sec = totalSecond % 60;
        // Minute
        long totalMinute = totalSecond / 60;
        long min = totalMinute % 60;
        // Hour
        long hour = totalMinute / 60;
        // Over 12 hours
        if (hour > 12) {
            // hour counts whole hours, so this branch starts at 13 h (46800 s); exactly 12 h still
            // gives "还剩12小时".
            return "大于12小时";
        }
        // Over 1 hours
        if (hour >= 1) {
            return new StringBuilder("还剩").append(df.format(hour)).append("小时").toString();
        }

        if (min > 0) {
            return new StringBuilder("还剩").append(df.format(min)).append("分钟").toString();
        }
        if (sec > 0) {
            return new StringBuilder("还剩").append(df.format(sec)).append("秒").toString();
        }
        return "还剩1秒";
    }

    //计算文件大小
    //大于100的只保留0位小数，其他都保留1位小数
    public static String formatFileSize(long byteSize) {
        // Units are powers of 1024, and 1024*1024*1024 still fits in an int. Thresholds are
        // checked from GB down. For example, 1536 gives "1.5KB" and 153600 gives "150KB", while
        // 102400 gives "100.0KB" because only values above 100 drop the decimal. GB always keeps
        // one decimal. String.format uses the default locale, so the decimal mark can be a comma.
        try {
            float unitSize;
            // Over 1 GB
            if (byteSize >= 1024 * 1024 * 1024) {
                unitSize = (float) byteSize / (1024 * 1024 * 1024);
                return String.format("%.1fGB", unitSize);
            }
            // Over 1 MB
            if (byteSize >= 1024 * 1024) {
                unitSize = (float) byteSize / (1024 * 1024);
                if (unitSize > 100) {
                    return String.format("%.0fMB", unitSize);
                } else {
                    return String.format("%.1fMB", unitSize);
                }
            }
            // over 1 kb
            if (byteSize >= 1024) {
                unitSize = (float) byteSize / 1024;
                if (unitSize > 100) {
                    return String.format("%.0fKB", unitSize);
                } else {
                    return String.format("%.1fKB", unitSize);
                }
            }
            // Below 1 KB the raw count is printed, including zero or negative sizes, e.g. -1 gives
            // "-1B".
            return String.format("%dB", byteSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws.
        return "未知大小";
    }

    /**
     * Works depth-first: children are removed before their directory because File.delete does not
     * remove a non-empty directory. A missing path does nothing, and delete results are ignored,
     * so failures go unreported.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Besides the contents, this removes each subdirectory through recursion and finally dir
     * itself. listFiles returns null for a non-directory or unreadable path, and in that case
     * nothing is deleted, even when path names a plain file.
     */
    public static void deleteDirectoryContents(String path) {
        try {
            File dir = new File(path);
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    String subdir = file.getPath();
                    deleteDirectoryContents(subdir);
                } else {
                    file.delete();
                }
            }
            dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the per-key folder only when it exists and has no entries. An empty sign makes
     * getDirPath return "", which names no existing directory, so nothing happens.
     */
    public static void deleteEmptyDir(Context mContext, String sign) {
        try {
            String path = getDirPath(mContext, sign, false);
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files.length == 0) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件：如果父目录不存在，则先创建父目录
     *
     * @param file
     * @return 父目录已存在时返回文件路径，否则返回""
     */
    public static String createFileWithParents(File file) {
        // createNewFile leaves an existing file untouched, so when the parent exists the path is
        // returned whether or not the file was new.
        try {
            if (file.getParentFile().exists()) {
                file.getAbsolutePath();
                file.createNewFile();
                return file.getAbsolutePath();
            }
            mkdirsWithParents(file.getParentFile().getAbsolutePath());
            file.createNewFile();

            file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 创建目录：如果父目录不存在，则先逐级创建父目录
     *
     * @param path
     */
    public static String mkdirsWithParents(String path) {

        // Recurses up to the first existing ancestor, then calls mkdir once per level while
        // returning, so folders are created top-down. Returns the absolute path when the parent
        // already existed; otherwise it returns path as passed in, whether or not creation
        // succeeded.
        try {
            File file = new File(path);
            if (file.getParentFile().exists()) {
                file.getAbsolutePath();
                file.mkdir();
                return file.getAbsolutePath();
            }
            mkdirsWithParents(file.getParentFile().getAbsolutePath());
            file.getAbsolutePath();
            file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The destination comes first. Files from srcDirPath are copied into toDirPath, overwriting
     * same-named files, and subdirectories are copied recursively. Returns false as soon as a
     * subdirectory copy fails or anything throws, leaving what was already copied in place.
     */
    public static boolean copyDirectory(String toDirPath, String srcDirPath) {
        try {
            File newDir = new File(toDirPath);
            newDir.mkdirs();

            File srcDir = new File(srcDirPath);
            File[] files = srcDir.listFiles();

            for (File file : files) {
                if (file.isFile()) {
                    try (FileInputStream fis = new FileInputStream(file);
                         FileOutputStream fos = new FileOutputStream(toDirPath + "/" + file.getName())) {
                        // Data moves in 5 KB chunks, and each write uses only the byte count just
                        // read.
                        byte[] buf = new byte[5 * 1024];
                        int i = 0;
                        while ((i = fis.read(buf)) != -1) {
                            fos.write(buf, 0, i);
                        }
                        fos.flush();
                        fos.close();
                        fis.close();
                    }
                }
                if (file.isDirectory()) {
                    if (!copyDirectory(toDirPath + "/" + file.getName(), srcDirPath + "/" + file.getName())) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
