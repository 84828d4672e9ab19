/*
 * Holds static helpers that need no instance and share no state. One bridges a coroutine Deferred
 * into a ListenableFuture. Another builds a colon-separated string of Base64 SHA-1 digests of the
 * app's signing certificates. Two public int arrays list attribute resource ids.
 */
package gallery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import adapters.DeferredCompletionHandler;
import adapters.DeferredResolver;
import checks.Checks;
import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupport;
import futures.Completer;
import futures.SafeFuture;
import startup.Startup;

import xyz.fenvaria.messenger.R;

/**
 * App signature tool
 */

public class AppSignatureUtils {

    public static final int[] LOTTIE_ANIMATION_VIEW_ATTRS = {R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition,
            R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress,
            R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode,
            R.attr.lottie_scale, R.attr.lottie_speed, R.attr.lottie_url};
    public static final int[] CODE_INPUT_ATTRS = {R.attr.animate_on_complete, R.attr.code_text_color,
            R.attr.code_text_margin_bottom, R.attr.code_text_size, R.attr.error_color, R.attr.error_text_color,
            R.attr.error_text_margin_top, R.attr.error_text_size, R.attr.input_type, R.attr.length_of_code,
            R.attr.on_complete_delay, R.attr.password_character, R.attr.password_mode, R.attr.show_keyboard,
            R.attr.show_password_while_typing, R.attr.time_character_is_shown_while_typing, R.attr.underline_color,
            R.attr.underline_error_stroke_width, R.attr.underline_section_reduction, R.attr.underline_selected_color,
            R.attr.underline_selected_stroke_width, R.attr.underline_stroke_width, R.attr.underline_width};

    public AppSignatureUtils() {
        Startup.init();
        Checks.fail();
        throw null;
    }

    /**
     * Returns a future that the DeferredCompletionHandler settles when the deferred finishes. Bit
     * 1 of defaultsMask selects the default tag: mask 1 gives the tag
     * "Deferred.asListenableFuture", while mask 0 leaves the tag as DeferredResolver.class.
     */
    public static ListenableFuture asListenableFuture(Deferred deferred, Object tag, int defaultsMask) {
        String resolvedTag;
        if ((defaultsMask & 1) != 0) {
            resolvedTag = "Deferred.asListenableFuture";
        } else {
            resolvedTag = null;
        }
        // Completer and future point at each other, so the handler, which gets only the completer,
        // can reach the future it must settle.
        Completer completer = new Completer<>();
        SafeFuture future = new SafeFuture<>(completer);
        completer.future = future;
        completer.tag = DeferredResolver.class;
        try {
            // invokeOnCompletion with onCancelling false waits for final completion, not the start
            // of cancellation. With invokeImmediately true, the handler runs at once if the
            // deferred is already done. The JobSupport cast throws for other Deferred types, and
            // the catch below turns that into a failed future.
            DeferredCompletionHandler handler = new DeferredCompletionHandler(completer, deferred);
            ((JobSupport) deferred).invokeOnCompletion(false, true, handler);
            // The tag is replaced only after the handler is registered successfully.
            if (resolvedTag != null) {
                completer.tag = resolvedTag;
            }
        } catch (Exception e) {
            // Any failure during registration fails the returned future instead of throwing, so
            // the caller always gets a future.
            future.delegate.setException(e);
        }
        return future;
    }

    /**
     * 获取当前 App 的签名信息
     *
     * @param context Context
     * @return 当前 App 的签名信息
     */
    public static final String getSignatureHash(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            Signature[] signatures = manager.
                    getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder sb = new StringBuilder();
            // digest() resets the MessageDigest, so each signature is hashed on its own rather
            // than folded into the previous ones.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            for (Signature sign : signatures) {
                md.update(sign.toByteArray());
                // Base64.DEFAULT ends each encoded digest with a newline, so two signatures give a
                // result shaped like "X\n:Y\n".
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT));
                sb.append(":");
            }
            // Drops the trailing colon; an empty signature array leaves the builder empty, and the
            // method returns "".
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
            return "";
        }
    }

    public static AppSignatureUtils getInstance() {
        synchronized (AppSignatureUtils.class) {
            new AppSignatureUtils();
            throw null;
        }
    }

}
