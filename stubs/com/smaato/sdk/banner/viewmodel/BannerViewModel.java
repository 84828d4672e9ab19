// Stand-in for the Smaato SDK's banner view model: every load ends in NO_AD_AVAILABLE.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerViewModel {
    public BannerView bannerView;

    /** Tells the banner's listener that the load failed. */
    public static void g(BannerViewModel viewModel, BannerError error, BannerView view) {
        if (view.eventListener != null) view.eventListener.onAdFailedToLoad(view, error);
    }

    public static void h(Boolean value, Consumer<Object> consumer) { consumer.accept(value); }

    public static void i(BannerViewModel viewModel, Throwable error) {
        if (viewModel.bannerView != null) g(viewModel, BannerError.INTERNAL_ERROR, viewModel.bannerView);
    }

    public static void j(Consumer<Object> consumer, BannerView view) { consumer.accept(view); }

    /** Loads an ad: the stand-in has none. */
    public static void m(BannerViewModel viewModel, AdRequest request) {
        if (viewModel.bannerView != null) g(viewModel, BannerError.NO_AD_AVAILABLE, viewModel.bannerView);
    }

    public static void n(BannerViewModel viewModel, Consumer<Object> consumer, Boolean value) { consumer.accept(value); }
}
