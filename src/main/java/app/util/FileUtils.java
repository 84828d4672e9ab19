/*
 * Holds file helpers: a recursive delete, a sorted table of character codes, and extension sets
 * for images, video, audio and documents. Each member is static and stateless after class load.
 */
package app.util;

import app.log.Logger2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FileUtils {

    public static final Logger2 logger = new Logger2("FileUtils");

    private static final int[] ILLEGAL_FILE_NAME_CHARS = {34, 60, 62, 124, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 58, 42, 63, 92, 47};

    static {
        // Runs once at class load, after the array initializer above, and sorts the array in place
        // into ascending order.
        Arrays.sort(ILLEGAL_FILE_NAME_CHARS);
    }

    /**
     * Entries are lower case without a leading dot, and HashSet lookups are case-sensitive.
     */
    private static final Set<String> IMAGE_FILE_EXTENSION = new HashSet<>(Arrays
        .asList("jpg", "jpeg", "png", "bmp", "gif", "raw", "webp"));
    private static final Set<String> VIDEO_FILE_EXTENSION = new HashSet<>(Arrays
        .asList("rm", "rmvb", "wmv", "mkv", "flv", "avi", "3g2", "3gp", "3gpp", "asx", "m4v",
            "mov", "mp4", "srt", "swf", "vob", "asf", "mpg", "m3u8"));
    private static final Set<String> AUDIO_FILE_EXTENSION = new HashSet<>(Arrays
        .asList("ogg", "mp3", "wav", "wma", "gsm", "au", "amr"));
    private static final Set<String> DOC_FILE_EXTENSION = new HashSet<>(Arrays
        .asList("txt", "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx"));

    /**
     * Returns true when the path does not exist. Otherwise it deletes depth-first and stops at the
     * first failure, which leaves whatever was already removed deleted.
     */
    public static boolean deleteRecursively(File file) {
        logger.debug("==> deleteRecursively: " + file);
        if (!file.exists())
            return true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error. The loop is then skipped, and the directory
            // delete below fails if it still has entries.
            if (files != null) {
                for (File subFile : files) {
                    if (subFile.isFile()) {
                        if (!subFile.delete()) {
                            logger.error("Fail to delete file, path: " + subFile.getAbsolutePath(), null);
                            return false;
                        }
                    } else if (!deleteRecursively(subFile))
                        return false;
                }
            }
        }
        // A directory can only be removed once its children are gone. So this runs after the loop,
        // and for a plain file it is the only step.
        boolean result = file.delete();
        if (!result) {
            logger.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
        }
        return result;
    }
}
