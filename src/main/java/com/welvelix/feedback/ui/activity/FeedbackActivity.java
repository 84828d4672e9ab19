package com.welvelix.feedback.ui.activity;

import android.widget.EditText;

import activity.PresenterActivity;
import app.log.Logger2;
import contract.FileActionView;

/**
 * The feedback screen's members that its option list and account-picker result reach: its log,
 * its presenter and the contact e-mail field. The app opens no such screen; feedback goes by e-mail.
 */
public class FeedbackActivity extends PresenterActivity<FileActionView> {
    public static final Logger2 LOG = Logger2.forClass(FeedbackActivity.class);
    public static final Logger2 l = LOG;

    /** The contact e-mail field, which the picked account's name fills. */
    public EditText f;
}
