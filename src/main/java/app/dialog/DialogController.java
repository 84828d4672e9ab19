package app.dialog;

import app.log.Logger2;

/** Knows which controlled dialog is the current one, by its tag. */
public class DialogController {
    public static final Logger2 LOG = new Logger2("DialogController");

    /** The tag of the dialog shown now; null when none is. */
    public String currentTag;
}
