// Stand-in for the XL download SDK's torrent description, filled by XLLoader.getTorrentInfo.
package com.cyvolio.downloadlib.parameter;

public class TorrentInfo {
    /** SHA-1 of the torrent's info dictionary, upper-case hex */
    public String mInfoHash;
    public TorrentFileInfo[] mSubFileInfo = new TorrentFileInfo[0];
    public String torrentPath;
}
