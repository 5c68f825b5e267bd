// Stand-in for the XL download SDK's task snapshot, filled by XLLoader.getTaskInfo.
package com.cyvolio.downloadlib.parameter;

public class XLTaskInfo {
    public long mTaskId;
    /** one of XLConstant.XLTaskStatus */
    public int mTaskStatus;
    public String mFileName;
    public long mFileSize;
    public long mDownloadSize;
    /** bytes per second */
    public long mDownloadSpeed;
    /** file index inside the torrent, -1 for a plain URL */
    public int index = -1;
    public String sourceUrl;
    public String torrentPath;
    public long timestamp;
    public long timestampCreate;
}
