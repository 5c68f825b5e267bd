/*
 * Orders files in ascending order by last-modified time when mode is 0, and by length for any
 * other mode.
 */
package app.browser.lightning;

import java.io.File;

public class FileComparator extends BaseFileComparator {
	public final int mode;

	public FileComparator(int i) {
		this.mode = i;
	}

	@Override
	public int compare(File file1, File file2) {
		switch (this.mode) {
			case 0:
				// Files that don't exist report 0 here, so they sort first.
				return Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
			default:
				return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
		}
	}
}
