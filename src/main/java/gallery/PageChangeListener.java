package gallery;

import androidx.viewpager.widget.ViewPager;

import com.twitter.sdk.android.tweetui.GalleryActivity;

/**
 * Page change listener of the {@link GalleryActivity}.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Count of pages shown so far; -1 before the first page is shown.
     */
    public int pageIndex = -1;

    public PageChangeListener(GalleryActivity view) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Counts the initial page, seen here at position 0 with zero offset; the -1 check makes it
        // count only once.
        if (pageIndex == -1 && position == 0 && positionOffset == 0.0) {
            pageIndex++;
        }
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex++;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
