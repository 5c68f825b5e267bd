// Stand-in for the XL download SDK's entry of one file in a torrent, filled by XLLoader.getTorrentInfo.
package com.cyvolio.downloadlib.parameter;

public class TorrentFileInfo {
    /** position of the file in the torrent and in TorrentInfo.mSubFileInfo */
    public int mFileIndex;
    public String mFileName;
    public long mFileSize;
    /** chosen for download in the file picker */
    public boolean checked;
}
