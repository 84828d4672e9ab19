/*
 * Declares the presenter and view pair for setting up security recovery details. The presenter
 * fetches the stored info for a given security mode and saves either an email or a
 * SecurityQuestionInfo. The view shows either kind and exposes doAfterSaveConfigInfo as a
 * follow-up hook. Views attach and detach through takeView and dropView, and the BasePresenter
 * lifecycle methods are declared again here.
 */
package xyz.fenvaria.messenger.contract;

import android.content.Context;
import android.os.Bundle;

import presenter.BasePresenter;

import view.BaseView;

import xyz.fenvaria.messenger.model.SecurityMode;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public interface SetSecurityContract {
    interface P extends BasePresenter {
        void getSecurityInfo(@SecurityMode int mode);

        void saveConfigSecurityEmail(String email);

        void saveConfigSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo);

        void removeOnDestroyListener(BasePresenter.OnDestroyListener onDestroyListener);

        void addOnDestroyListener(BasePresenter.OnDestroyListener onDestroyListener);

        BaseView getView();

        void dropView();

        void takeView(BaseView baseView);

        @Override
        void deInit();

        @Override
        void init(Bundle savedState);

        @Override
        void save(Bundle outState);

        @Override
        void start();

        @Override
        void stop();
    }

    interface V extends BaseView {
        Context getContext();

        void showEmailInfo(String email);

        void showSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo);

        void doAfterSaveConfigInfo();

        BasePresenter getPresenter();
    }
}
