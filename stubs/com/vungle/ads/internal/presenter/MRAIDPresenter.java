// Stand-in for the Vungle (Liftoff) SDK's MRAIDPresenter: only the members this app's code names.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void b(com.vungle.ads.internal.presenter.MRAIDPresenter a0) {
    }

    public static void d(com.vungle.ads.internal.presenter.MRAIDPresenter a0) {
    }
}
