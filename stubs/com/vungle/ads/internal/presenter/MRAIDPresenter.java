// Stand-in for the Vungle (Liftoff) SDK's MRAIDPresenter: only what this app calls.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static Object b(com.vungle.ads.internal.presenter.MRAIDPresenter a0) {
        return null;
    }

    public static Object d(com.vungle.ads.internal.presenter.MRAIDPresenter a0) {
        return null;
    }
}
