/*
 * Gives the bannerview library one slide layout and a holder that shows each
 * ProLicenseBannerType's image in it. The library inflates the layout from getLayoutId, passes the
 * view to createViewHolder, then calls bindData for each page.
 */
package banner;

import android.view.View;

import com.welvelix.ui.view.ProLicenseBannerType;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ViewProLiceneseBannerBinding;

/**
 * The pro pages' banner adapter: one slide per ProLicenseBannerType, showing its image.
 */
public class ThrowableRegistry extends BaseBannerAdapter<ProLicenseBannerType, ThrowableRegistry.BannerHolder> {

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every slide uses this one layout.
        return R.layout.view_pro_licenese_banner;
    }

    @Override
    public BannerHolder createViewHolder(View itemView, int viewType) {
        return new BannerHolder(itemView);
    }

    public static class BannerHolder extends BaseViewHolder<ProLicenseBannerType> {
        public final ViewProLiceneseBannerBinding binding;

        public BannerHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder, so bindData only has to set the image resource.
            binding = ViewProLiceneseBannerBinding.bind(itemView);
        }

        @Override
        public void bindData(ProLicenseBannerType data, int position, int pageSize) {
            binding.ivBannerImage.setImageResource(data.imageResId);
        }
    }
}
