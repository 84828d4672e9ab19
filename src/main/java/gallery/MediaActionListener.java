package gallery;

import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.k_2;

/**
 * Callback for a selected media entity.
 */
public interface MediaActionListener {
    /**
     * Handle the selection of a media entity.
     *
     * @param item model the media entity belongs to.
     * @param mediaEntity the selected {@link MediaEntity}.
     */
    void onMediaSelected(k_2 item, MediaEntity mediaEntity);
}
