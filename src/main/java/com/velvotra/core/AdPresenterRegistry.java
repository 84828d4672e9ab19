package com.velvotra.core;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Native ad presenters waiting for an ad, the latest first. A presenter leaves once it is bound
 * or destroyed.
 */
public class AdPresenterRegistry {
    private static final AdPresenterRegistry instance = new AdPresenterRegistry();

    public final Deque<AdManager.NativeAdPresenter<?, ?, ?>> presenters = new ConcurrentLinkedDeque<>();

    public static AdPresenterRegistry getInstance() {
        return instance;
    }

    public AdManager.NativeAdPresenter<?, ?, ?> getCurrentPresenter() {
        return presenters.peek();
    }
}
