// Stand-in for codekidlabs StorageChooser: only its selection callback type is used.
package com.codekidlabs.storagechooser;

public class StorageChooser {

    /** Called with the path the user picked. */
    public interface OnSelectListener {
        void onSelect(String path);
    }
}
