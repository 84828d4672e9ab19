/*
 * Loads and saves the account-recovery setting, which is either a safety e-mail or a security
 * question with its answer. Each call takes the current view and runs the preference access on a
 * thread pool. It then posts the result to the main handler, which fetches the view again and
 * skips the update if none is attached. Saving one kind of recovery data blanks the other, so
 * after a save only the newly saved kind remains.
 */
package xyz.fenvaria.messenger.presenter;

import com.welvelix.common.ThThread;

import common.AppContext;
import app.log.ThreadPools;

import java.util.concurrent.ThreadPoolExecutor;

import mvp.BasePresenter;

import xyz.fenvaria.messenger.contract.SetSecurityContract;
import xyz.fenvaria.messenger.model.SecurityMode;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

import app.settings.AppPreferences;

public class SetSecurityPresenter extends BasePresenter<SetSecurityContract.V>
        implements SetSecurityContract.P {
    @Override
    public void getSecurityInfo(@SecurityMode int mode) {
        // Without an attached view there is no context to read preferences from, so nothing is
        // scheduled.
        SetSecurityContract.V v = getView();
        if(v == null){
            return;
        }
        // mode 2: safety email, mode 1: security question
        Runnable task = () -> loadSecurityInfo(this, mode, v);
        // Priority is fixed at Normal, so the task always runs on NORMAL_EXECUTOR. The other
        // branches are reached only if this value changes.
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ((ThreadPoolExecutor) ThreadPools.HIGH_PRIORITY_EXECUTOR).execute(task);
        } else if (priority == ThThread.Priority.Low) {
            ((ThreadPoolExecutor) ThreadPools.LOW_PRIORITY_EXECUTOR).execute(task);
        } else {
            ((ThreadPoolExecutor) ThreadPools.NORMAL_EXECUTOR).execute(task);
        }
    }

    /** On a worker thread: reads the recovery e-mail (mode 2) or question (mode 1) and shows it. */
    public static void loadSecurityInfo(SetSecurityPresenter presenter, @SecurityMode int mode, SetSecurityContract.V v) {
        // Any mode other than 1 or 2 reads nothing and posts nothing, so the view gets no
        // callback.
        if(mode == 2){
            String email = AppPreferences.getSaveSafetyEmail(v.getContext());
            AppContext.mainHandler.post(() -> {
                // The captured view serves only as a context for the read. The view that gets the
                // result is fetched again here, since it may have detached while the read ran.
                SetSecurityContract.V v1 = presenter.getView();
                if(v1 == null){
                    return;
                }
                v1.showEmailInfo(email);
            });
        }
        else if(mode == 1){
            String data = AppPreferences.getSecurityQuestionInfo(v.getContext());
            // If the stored value is not valid JSON, this info keeps code 0 and a null answer.
            SecurityQuestionInfo info = new SecurityQuestionInfo();
            info.setSecurityQuestionInfoData(data);
            AppContext.mainHandler.post(() -> {
                SetSecurityContract.V v1 = presenter.getView();
                if(v1 == null){
                    return;
                }
                v1.showSecurityQuestionInfo(info);
            });
        }
    }

    @Override
    public void saveConfigSecurityEmail(String email) {
        SetSecurityContract.V v = getView();
        if(v == null){
            return;
        }
        Runnable task = ()->{
            // Storing the e-mail also blanks the question data, leaving e-mail as the only
            // recovery method.
            AppPreferences.setSafetyEmail(v.getContext(), email);
            AppPreferences.setSecurityQuestionInfo(v.getContext(), "");
            AppContext.mainHandler.post(()->{
                SetSecurityContract.V v1 = getView();
                if(v1 == null){
                    return;
                }
                // Runs on the main thread only after both writes, and only if a view is still
                // attached.
                v1.doAfterSaveConfigInfo();
            });
        };
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ((ThreadPoolExecutor) ThreadPools.HIGH_PRIORITY_EXECUTOR).execute(task);
        } else if (priority == ThThread.Priority.Low) {
            ((ThreadPoolExecutor) ThreadPools.LOW_PRIORITY_EXECUTOR).execute(task);
        } else {
            ((ThreadPoolExecutor) ThreadPools.NORMAL_EXECUTOR).execute(task);
        }
    }

    @Override
    public void saveConfigSecurityQuestionInfo(SecurityQuestionInfo info) {
        SetSecurityContract.V v = getView();
        if (v == null) {
            return;
        }
        Runnable task = () -> {
            // Same pattern as the e-mail save: the question JSON is stored and the e-mail blanked.
            AppPreferences.setSecurityQuestionInfo(v.getContext(), info.toJsonString());
            AppPreferences.setSafetyEmail(v.getContext(), "");
            AppContext.mainHandler.post(() -> {
                SetSecurityContract.V v1 = getView();
                if (v1 == null) {
                    return;
                }
                v1.doAfterSaveConfigInfo();
            });
        };
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ((ThreadPoolExecutor) ThreadPools.HIGH_PRIORITY_EXECUTOR).execute(task);
        } else if (priority == ThThread.Priority.Low) {
            ((ThreadPoolExecutor) ThreadPools.LOW_PRIORITY_EXECUTOR).execute(task);
        } else {
            ((ThreadPoolExecutor) ThreadPools.NORMAL_EXECUTOR).execute(task);
        }
    }
}
