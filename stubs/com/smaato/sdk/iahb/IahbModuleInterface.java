// Stand-in for the Smaato SDK's in-app bidding DI module.
package com.smaato.sdk.iahb;

import com.smaato.sdk.core.di.DiConstructor;

public final class IahbModuleInterface {
    public static SmaatoSdkInAppBidding c(DiConstructor diConstructor) {
        return new SmaatoSdkInAppBidding();
    }
}
