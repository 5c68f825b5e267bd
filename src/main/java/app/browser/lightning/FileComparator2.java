package app.browser.lightning;

import java.io.File;

public class FileComparator2 extends AbstractFileComparator {
    public final int sortField;

    public FileComparator2(int sortField) {
        super();
        this.sortField = sortField;
    }

    // 0 orders by last modified time, anything else by size, largest value first
    @Override
    public int compare(File f1, File f2) {
        switch (sortField) {
            case 0:
                // f2 is compared against f1, so newer files sort first; equal times give 0.
                return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
            default:
                // Directories and missing files report length 0, so they sort last.
                return Long.valueOf(f2.length()).compareTo(f1.length());
        }
    }
}
