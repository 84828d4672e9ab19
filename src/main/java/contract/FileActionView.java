/*
 * Callbacks a file-action screen takes: plain and warning messages, deleted or saved files, a
 * picked feedback type, a label pair, and result or update notices.
 */
package contract;

import android.util.Pair;

import java.io.File;

import feedback.FeedbackTypeInfo;
import presenter.BasePresenter;

public interface FileActionView extends BasePresenter {

    boolean isEnabled();

    void showMessage(String message);

    void showWarning(String message);

    void onFileDeleted(File file);

    void onFileSaved(File file);

    void onItemSelected(FeedbackTypeInfo feedbackTypeInfo);

    Pair<String, String> getLabels();

    void onResult(String title, String message);

    void onUpdate(String title, String message, boolean mandatory);
}
