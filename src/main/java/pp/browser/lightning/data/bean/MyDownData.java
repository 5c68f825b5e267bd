/*
 * Holds one folder's name and path together with its list of download entities, plus a file count
 * taken from that list.
 */
package pp.browser.lightning.data.bean;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;

/**
 * One download folder: its name, its path and the finished tasks whose files lie in it.
 */
public class MyDownData {
    private String dirName;
    private String dirPath;
    private int childFilesCount;
    private List<DownloadEntity> childList;

    public MyDownData(String dirName, String dirPath, List<DownloadEntity> childList) {
        this.dirName = dirName;
        this.dirPath = dirPath;
        this.childList = childList;
        // The count is taken once, here. Later changes to childList leave it as it was; only
        // setChildFilesCount changes it. A null list throws here.
        this.childFilesCount = childList.size();
    }

    public String getDirName() {
        return dirName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public int getChildFilesCount() {
        return childFilesCount;
    }

    public void setChildFilesCount(int childFilesCount) {
        this.childFilesCount = childFilesCount;
    }

    public List<DownloadEntity> getChildList() {
        return childList;
    }
}
