/*
 * Holds one download task's progress, identity and file details so that LitePal can store it and
 * it can be passed through a Parcel. transXLTaskInfo copies a live XLTaskInfo into this record and
 * derives md5id and mFileType from the source URL and file name. setmFileName also derives
 * mFileType from the name. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or each later field picks up another field's bytes.
 */
package pp.browser.lightning.data.database;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.DownloadFileUtils;

public class XLTaskInfoDB extends LitePalSupport implements Parcelable {
    
    private long mDownloadSize;

    private long mDownloadSpeed;

    private String mFileName;

    /**
     * Starts as "" and is recomputed only when a non-empty file name is set, so an empty or null
     * name keeps the previous type.
     */
    private String mFileType = "";

    private long mFileSize;

    private long mTaskId;

    private int mTaskStatus;

    private String sourceUrl;

    /**
     * The -1 defaults here and on timestampCreate and index stay until a setter or transXLTaskInfo
     * replaces them.
     */
    private long timestamp = -1;

    private long timestampCreate = -1;

    private String torrentPath;

    private int index = -1;

    private String md5id;


    public XLTaskInfoDB() {}

    /**
     * Read order mirrors writeToParcel field by field, so adding or moving a field means changing
     * both methods together.
     */
    public XLTaskInfoDB(Parcel in) {
        mDownloadSize = in.readLong();
        mDownloadSpeed = in.readLong();
        mFileName = in.readString();
        mFileType = in.readString();
        mFileSize = in.readLong();
        mTaskId = in.readLong();
        mTaskStatus = in.readInt();
        sourceUrl = in.readString();
        timestamp = in.readLong();
        timestampCreate = in.readLong();
        torrentPath = in.readString();
        index = in.readInt();
        md5id = in.readString();
    }

    /**
     * Android uses this Creator to rebuild records from a Parcel and to size arrays of them.
     */
    public static final Creator<XLTaskInfoDB> CREATOR = new Creator<XLTaskInfoDB>() {
        @Override
        public XLTaskInfoDB createFromParcel(Parcel in) {
            return new XLTaskInfoDB(in);
        }

        @Override
        public XLTaskInfoDB[] newArray(int size) {
            return new XLTaskInfoDB[size];
        }
    };

    /**
     * Overwrites every copied field from info, even with null or zero, then recomputes md5id and,
     * for a non-empty name, the file type.
     */
    public void transXLTaskInfo(Context ct,XLTaskInfo info){
        this.timestamp = info.timestamp;
        this.timestampCreate = info.timestampCreate;
        this.mTaskStatus = info.mTaskStatus;
        this.mTaskId = info.mTaskId;
        this.mFileSize = info.mFileSize;
        this.mFileName = info.mFileName;
        this.mDownloadSpeed = info.mDownloadSpeed;
        this.mDownloadSize = info.mDownloadSize;
        this.index = info.index;
        this.torrentPath = info.torrentPath;
        this.sourceUrl = info.sourceUrl;
        // Empty when either the URL or the name is empty; otherwise it is the md5 of the directory
        // path (looked up from URL plus name) joined with the name.
        this.md5id = (TextUtils.isEmpty(this.sourceUrl) || TextUtils.isEmpty(this.mFileName)) ? "" : DownloadFileUtils.md5(DownloadFileUtils.getDirPath(ct, this.sourceUrl+this.mFileName, false) + this.mFileName);
        if (!TextUtils.isEmpty(this.mFileName)) {
            // Takes the text after the last dot, lowercased: "Movie.Part1.MKV" becomes "mkv",
            // while "README" has no dot and becomes "readme".
            this.mFileType = this.mFileName.split("\\.")[this.mFileName.split("\\.").length-1].toLowerCase();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMd5id() {
        return this.md5id;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTimestampCreate() {
        return this.timestampCreate;
    }

    public String getTorrentPath() {
        return this.torrentPath;
    }

    public long getmDownloadSize() {
        return this.mDownloadSize;
    }

    public long getmDownloadSpeed() {
        return this.mDownloadSpeed;
    }

    public String getmFileName() {
        return this.mFileName;
    }

    public long getmFileSize() {
        return this.mFileSize;
    }

    /**
     * Turns a null type, for example from a Parcel or from setmFileType(null), into "".
     */
    public String getmFileType() {
        return TextUtils.isEmpty(this.mFileType) ? "" : this.mFileType;
    }

    public long getmTaskId() {
        return this.mTaskId;
    }

    public int getmTaskStatus() {
        return this.mTaskStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMd5id(String md5id) {
        this.md5id = md5id;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestampCreate(long timestampCreate) {
        this.timestampCreate = timestampCreate;
    }

    public void setTorrentPath(String torrentPath) {
        this.torrentPath = torrentPath;
    }

    public void setmDownloadSize(long mDownloadSize) {
        this.mDownloadSize = mDownloadSize;
    }

    public void setmDownloadSpeed(long mDownloadSpeed) {
        this.mDownloadSpeed = mDownloadSpeed;
    }

    /**
     * Same rule as transXLTaskInfo: a non-empty name resets the type to its last dot-separated
     * part, and an empty name leaves the type unchanged.
     */
    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
        if (!TextUtils.isEmpty(mFileName)) {
            this.mFileType = mFileName.split("\\.")[mFileName.split("\\.").length-1].toLowerCase();
        }
    }

    public void setmFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    /**
     * Sets the type directly, but a later setmFileName with a non-empty name replaces it.
     */
    public void setmFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public void setmTaskId(long mTaskId) {
        this.mTaskId = mTaskId;
    }

    public void setmTaskStatus(int mTaskStatus) {
        this.mTaskStatus = mTaskStatus;
    }

    /**
     * Leaves out mFileType, timestampCreate and md5id, so two records that differ only in those
     * fields print the same.
     */
    public String toString() {
        return "XLTaskInfoDB{mDownloadSize=" + this.mDownloadSize + ", mDownloadSpeed=" + this.mDownloadSpeed + ", mFileName='" + this.mFileName + '\'' + ", mFileSize=" + this.mFileSize + ", mTaskId=" + this.mTaskId + ", mTaskStatus=" + this.mTaskStatus + ", sourceUrl='" + this.sourceUrl + '\'' + ", timestamp=" + this.timestamp + ", torrentPath='" + this.torrentPath + '\'' + ", index=" + this.index + '}';
    }

    /**
     * This order is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mDownloadSize);
        dest.writeLong(mDownloadSpeed);
        dest.writeString(mFileName);
        dest.writeString(mFileType);
        dest.writeLong(mFileSize);
        dest.writeLong(mTaskId);
        dest.writeInt(mTaskStatus);
        dest.writeString(sourceUrl);
        dest.writeLong(timestamp);
        dest.writeLong(timestampCreate);
        dest.writeString(torrentPath);
        dest.writeInt(index);
        dest.writeString(md5id);
    }
}
