/*
 * Prepares a VAST companion element for display. It sizes the companion from the scenario's
 * declared width and height, fits that size to the screen, asks the converter for a URI matching
 * the size and loads the URI into the view. If no URI can be built, the error is reported through
 * the listener and the view is left untouched.
 */
package app.vast;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCompanionScenario;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class CompanionPresentationManager implements VastElementPresentationManager {

    public final VastCompanionScenario scenario;
    public final VastScenarioResourceDataConverter converter;

    public CompanionPresentationManager(Logger logger,
                                        VastCompanionScenario scenario,
                                        VastScenarioResourceDataConverter converter) {
        // The logger is only null-checked and is not kept.
        Objects.requireNonNull(logger);
        this.scenario = Objects.requireNonNull(scenario);
        this.converter = Objects.requireNonNull(converter);
    }

    @Override
    public void prepare(VastElementView elementView, Consumer<VastElementException> errorListener) {
        final VastCompanionScenario scenario = this.scenario;
        // Uses the system display metrics, meaning the whole screen, not the bounds of the view's
        // parent.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        final int displayWidth = metrics.widthPixels;
        final int displayHeight = metrics.heightPixels;

        final float companionNormalizedWidth = UIUtils.getNormalizedSize(scenario.width);
        final float companionNormalizedHeight = UIUtils.getNormalizedSize(scenario.height);

        final float companionUnMeasuredWidthPx = UIUtils.dpToPx(companionNormalizedWidth, metrics.density);
        final float companionUnMeasuredHeightPx = UIUtils.dpToPx(companionNormalizedHeight, metrics.density);


        // Non-positive sizes fall back to the display size
        float companionWidthPx = companionUnMeasuredWidthPx <= 0 ? displayWidth : companionUnMeasuredWidthPx;
        float companionHeightPx = companionUnMeasuredHeightPx <= 0 ? displayHeight : companionUnMeasuredHeightPx;

        // ensure to fit inside available display width/height
        if (companionWidthPx > displayWidth) {
            // Scales the height by the same ratio to keep the aspect ratio. For example, a
            // 1200x600 px companion on a 1080-wide screen becomes 1080x540.
            companionHeightPx = companionHeightPx / companionWidthPx * displayWidth;
            companionWidthPx = displayWidth;
        }

        // This second pass handles companions that are still too tall. Because it can only shrink
        // the width further, the result fits both bounds. For example, 1080x2400 on a 1080x1920
        // screen becomes 864x1920.
        if (companionHeightPx > displayHeight) {
            companionWidthPx = companionWidthPx / companionHeightPx * displayHeight;
            companionHeightPx = displayHeight;
        }

        // The int casts truncate fractions, so 540.6 becomes 540.
        final Size companionSize = new Size((int) companionWidthPx, (int) companionHeightPx);

        final String uriFromResources = converter.getUriFromResources(scenario.resourceData, companionSize.width, companionSize.height);

        // When the converter gives no usable URI, nothing is loaded and the size is not applied;
        // only the error listener hears about it.
        if (TextUtils.isEmpty(uriFromResources)) {
            errorListener.accept(new VastElementLoadingException(String.format("Error while preparing Companion. Unable to convert Companion resource: %s", scenario.resourceData)));
            return;
        }
        elementView.load(uriFromResources);
        elementView.setSize(companionSize.width, companionSize.height);
    }
}
