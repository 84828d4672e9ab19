/*
 * Checks an entered security-question answer against the one saved in preferences.
 * getSecurityQuestionInfo must run first. It reads and parses the stored data on a worker thread
 * and rebuilds the question text from its code. Then, on the main thread, it caches the result and
 * shows it. Until that cache is set, answer checks return without calling the view.
 */
package xyz.fenvaria.messenger.presenter;

import android.content.Context;

import com.welvelix.common.ThThread;

import common.AppContext;
import app.log.ThreadPools;

import java.util.concurrent.ThreadPoolExecutor;

import mvp.BasePresenter;

import app.settings.AppPreferences;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.VerifySecurityQuestionContract;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public class VerifySecurityQuestionPresenter extends BasePresenter<VerifySecurityQuestionContract.V>
        implements VerifySecurityQuestionContract.P {

    /**
     * Stored question and correct answer. Only applyLoadedQuestionInfo sets it, on the main
     * thread, and it stays null until a load finishes with a view attached.
     */
    private SecurityQuestionInfo mSecurityQuestionInfo;

    @Override
    public void checkSecurityQuestionInfo(SecurityQuestionInfo info) {
        // Nothing is reported before the stored data has loaded, for a null attempt, or without a
        // live view with a context.
        if(mSecurityQuestionInfo == null){
            return;
        }
        if(info == null){
            return;
        }
        String answerText = info.getAnswerText();
        String rightAnswerText = mSecurityQuestionInfo.getAnswerText();
        VerifySecurityQuestionContract.V v = getView();
        if(v == null || v.getContext() == null){
            return;
        }
        // An exact, case-sensitive match of the whole string, so "Blue" does not match "blue" and
        // extra spaces count.
        if(answerText.equals(rightAnswerText)){
            v.confirmSuccess();
        }
        else{
            v.confirmFailure();
        }
    }

    @Override
    public void getSecurityQuestionInfo() {
        VerifySecurityQuestionContract.V v = getView();
        if(v == null){
            return;
        }
        Runnable task = () -> loadQuestionInfo(this, v);
        // Priority is fixed at Normal, so this always runs on NORMAL_EXECUTOR.
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ((ThreadPoolExecutor) ThreadPools.HIGH_PRIORITY_EXECUTOR).execute(task);
        } else if (priority == ThThread.Priority.Low) {
            ((ThreadPoolExecutor) ThreadPools.LOW_PRIORITY_EXECUTOR).execute(task);
        } else {
            ((ThreadPoolExecutor) ThreadPools.NORMAL_EXECUTOR).execute(task);
        }
    }

    /** On a worker thread: reads the stored question and hands it to the main thread. */
    public static void loadQuestionInfo(VerifySecurityQuestionPresenter presenter, VerifySecurityQuestionContract.V v) {
        String data = AppPreferences.getSecurityQuestionInfo(v.getContext());
        SecurityQuestionInfo info = new SecurityQuestionInfo();
        info.setSecurityQuestionInfoData(data);
        // Only code and answer are stored, so the question text is rebuilt from the code. A code
        // outside 1 to 6 gives an empty question.
        info.setQuestionText(getSecurityQuestionByCode(v.getContext(), info.getCode()));
        AppContext.mainHandler.post(() -> applyLoadedQuestionInfo(presenter, info));
    }

    public static void applyLoadedQuestionInfo(VerifySecurityQuestionPresenter presenter, SecurityQuestionInfo info) {
        VerifySecurityQuestionContract.V v1 = presenter.getView();
        if (v1 == null || v1.getContext() == null) {
            return;
        }
        // The cache is set only when a view is still attached. A load that finishes after detach
        // leaves it null, so later checks return early.
        presenter.mSecurityQuestionInfo = info;
        v1.showSecurityQuestionInfo(info);
    }

    public static String getSecurityQuestionByCode(Context context, int code){
        // Codes 1 to 6 map to fixed string resources. Any other value, including the 0 left when
        // the stored data has no code, returns an empty string.
        switch (code){
            case 1:
                return context.getString(R.string.security_question_1);
            case 2:
                return context.getString(R.string.security_question_2);
            case 3:
                return context.getString(R.string.security_question_3);
            case 4:
                return context.getString(R.string.security_question_4);
            case 5:
                return context.getString(R.string.security_question_5);
            case 6:
                return context.getString(R.string.security_question_6);
            default:
                return "";
        }
    }
}
