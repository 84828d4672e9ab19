/*
 * View contract for a media list: it reports its item cap and context, and shows loading state,
 * files, feedback items at a position, or an error.
 */
package contract;

import android.content.Context;

import view.BaseView;

import java.io.File;
import java.util.List;

import feedback.FeedbackTypeInfo;

public interface MediaListView extends BaseView {

    int getMaxItems();

    Context getContext();

    void setLoading(boolean loading);

    void showFiles(List<File> files);

    void showItems(List<FeedbackTypeInfo> feedbackTypeInfo, int position);

    void hideItems();

    void showError(String message);
}
