package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide's cache key for a background image: the time it was chosen, so an image replaced at the same
 * path is loaded again rather than taken from the cache.
 */
public final class UpdatedTimeSignature implements Key {

    private final long updatedTime;

    public UpdatedTimeSignature(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(Long.BYTES).putLong(updatedTime).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UpdatedTimeSignature && ((UpdatedTimeSignature) o).updatedTime == updatedTime;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(updatedTime);
    }
}
