/*
 * Static string helpers for joining a collection with a delimiter and resolving a relative URL
 * against a base. They also test for blank strings and whitespace, and check membership either by
 * equality or by binary search over a sorted array.
 */
package text.util;

import app.util.LogMessageBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StringUtils2 {
    /**
     * SPACES[n] holds exactly n spaces for n from 0 to 10.
     */
    public static final String[] SPACES = {"", " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          "};

    /**
     * An empty collection gives "" and one element gives its toString(). For example, [a, b, c]
     * with ", " gives "a, b, c". A null first element throws, while later nulls append as "null".
     */
    public static String join(Collection<?> collection, String delim) {
        Iterator<?> iter = collection.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        String first = iter.next().toString();
        if (!iter.hasNext()) {
            return first;
        }
        StringBuilder buf = new StringBuilder(64);
        buf.append(first);
        while (iter.hasNext()) {
            buf.append(delim);
            buf.append(iter.next());
        }
        return buf.toString();
    }

    public static URL resolveUrl(URL baseUrl, String relativePath) throws MalformedURLException {
        URL url;
        // A query-only path gets the base path prepended; a base with path /a/b plus "?x=1"
        // becomes "/a/b?x=1".
        if (relativePath.startsWith("?")) {
            relativePath = baseUrl.getPath() + relativePath;
        }
        // 46 is '.' and 47 is '/'. Only a relative path starting with '.' against a base file that
        // does not start with '/' gets a "/" prepended to the base file before resolving.
        if (relativePath.indexOf(46) != 0 || baseUrl.getFile().indexOf(47) == 0) {
            url = baseUrl;
        } else {
            url = new URL(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), LogMessageBuilder.newBuilder("/").append(baseUrl.getFile()).toString());
        }
        return new URL(url, relativePath);
    }

    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(str.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespace(int c) {
        // Only space, tab, line feed, form feed and carriage return count; other Unicode
        // whitespace makes isBlank return false.
        return c == 32 || c == 9 || c == 10 || c == 12 || c == 13;
    }

    public static boolean equalsAny(String a, String... bs) {
        for (String b : bs) {
            // a may be null, which simply never matches; a null entry in bs throws
            // NullPointerException.
            if (b.equals(a)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSorted(String item, String[] list) {
        // list must be sorted in natural String order; on an unsorted array, Arrays.binarySearch
        // gives undefined results.
        return Arrays.binarySearch(list, item) >= 0;
    }
}
