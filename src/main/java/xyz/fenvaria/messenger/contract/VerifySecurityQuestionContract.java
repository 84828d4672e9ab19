/*
 * Declares the presenter and view pair for checking an answer against the stored security
 * question. The presenter loads the question for display and checks a SecurityQuestionInfo. The
 * view reports the outcome through confirmSuccess or confirmFailure. Views attach through takeView
 * and detach through dropView, alongside the BasePresenter lifecycle methods declared again here.
 */
package xyz.fenvaria.messenger.contract;

import android.content.Context;
import android.os.Bundle;

import presenter.BasePresenter;

import view.BaseView;

import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public interface VerifySecurityQuestionContract {
    interface P extends BasePresenter {
        void getSecurityQuestionInfo();

        void checkSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo);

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

        void showSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo);

        void confirmFailure();

        void confirmSuccess();

        BasePresenter getPresenter();
    }
}
