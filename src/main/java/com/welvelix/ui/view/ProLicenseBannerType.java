package com.welvelix.ui.view;

import xyz.fenvaria.messenger.R;

/**
 * The pro pages' banner slides, in the order of the tip titles they go with.
 */
public enum ProLicenseBannerType {
    NO_ADS(R.drawable.img_pro_banner_no_ads),
    PRIVATE_BOX(R.drawable.img_pro_banner_private_box),
    AUTO_REPLY(R.drawable.img_pro_banner_auto_reply);

    public final int imageResId;

    ProLicenseBannerType(int imageResId) {
        this.imageResId = imageResId;
    }
}
