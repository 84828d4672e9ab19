// Stand-in for Facebook's instrument report file filter: picks the crash-shield report files.
package instrumentreport;

import java.io.FileFilter;

public final class FileFilters {
    public static final FileFilter FILE_FILTER = file -> file.getName().matches("^crash_shield_[0-9]+\\.json$");

    private FileFilters() {}
}
