// Stand-in for zhpan BannerViewPager: a ViewPager2 with an indicator, optional auto-play and looping.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.DrawableIndicator;

import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    /** Renamed callback type a dispatcher implements; it declares nothing the app calls. */
    public interface c {
    }

    /** Called with the position of the page that was tapped. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public static final int PAGE_STYLE_NORMAL = 0;
    public static final long DEFAULT_INTERVAL = 3000L;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> adapter;
    private DrawableIndicator indicator;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean attached;
    private int pageStyle = PAGE_STYLE_NORMAL;
    private long interval = DEFAULT_INTERVAL;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) next = canLoop ? 0 : count - 1;
                // Past the last page, looping here jumps back to page 0 with no scroll animation,
                // because smooth scrolling is turned off only when the target is 0. zhpan's
                // library, in loop mode, keeps scrolling forward smoothly instead.
                viewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public void setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    /** Shows the data (the adapter keeps this list) and starts auto-play when it is on. */
    public void refreshData(List<T> list) {
        if (adapter == null) return;
        adapter.setData(list);
        if (indicator != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
        schedule();
    }

    public void setIndicatorView(DrawableIndicator indicator) {
        this.indicator = indicator;
        if (adapter != null) indicator.setPageSize(adapter.getItemCount());
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Pages shrink to pageScale while they are off centre. */
    public void setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        viewPager.setPageTransformer(pageStyle == PAGE_STYLE_NORMAL ? null : (page, position) -> {
            float scale = pageScale + (1f - pageScale) * (1f - Math.min(1f, Math.abs(position)));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }

    public void setPageMargin(int margin) {
        if (pageStyle == PAGE_STYLE_NORMAL) viewPager.setPageTransformer(new MarginPageTransformer(margin));
    }

    public void setOffScreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && attached && adapter != null && adapter.getItemCount() > 1) handler.postDelayed(nextPage, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
