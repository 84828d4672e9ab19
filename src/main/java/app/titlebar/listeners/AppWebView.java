/*
 * Gives an embedded web view app-styled dialogs for page requests: HTTP sign-in, JavaScript alert,
 * confirm, prompt and before-unload, plus location and camera access. The constructor installs
 * DialogWebViewClient and DialogWebChromeClient, and both hold the hosting activity through a weak
 * reference. Each callback first checks that the activity still exists and, for a BaseActivity, is
 * not paused; otherwise it answers the page at once with a cancel or denial. Dialog buttons are
 * separate listener objects that answer the page's handler or result. When the app itself lacks a
 * runtime permission, the chrome client parks the page's location callback or camera request in a
 * field, and a consumer passed to BaseActivity.requestPermission answers and clears it.
 */
package app.titlebar.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.lang.ref.WeakReference;

import app.activity.BaseActivity;
import app.dispatch.DialogClickDispatcher;
import app.dispatch.JsResultClickListener;
import app.log.Logger2;
import util.AppInfo;

import xyz.fenvaria.messenger.R;

/**
 * Usable only from a FragmentActivity context, since the constructor casts the context to that
 * type.
 */
public class AppWebView extends WebView {
    public static final Logger2 LOG = new Logger2("ThWebView");

    /**
     * Answers HTTP authentication challenges by asking the user for a username and password in a
     * dialog.
     */
    public static class DialogWebViewClient extends WebViewClient {
        /**
         * Held weakly so a pending page load does not keep a finished activity in memory. get()
         * returns null once the activity is collected, and the callbacks treat that as having no
         * activity.
         */
        public final WeakReference<FragmentActivity> activityRef;

        public DialogWebViewClient(FragmentActivity fragmentActivity) {
            activityRef = new WeakReference<>(fragmentActivity);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, final HttpAuthHandler httpAuthHandler, String host, String realm) {
            FragmentActivity fragmentActivity = activityRef.get();
            // With no activity there is nowhere to show a dialog, so the challenge is cancelled
            // rather than left unanswered.
            if (fragmentActivity == null) {
                httpAuthHandler.cancel();
            } else if (fragmentActivity instanceof BaseActivity ? ((BaseActivity) fragmentActivity).isPaused() : false) {
                httpAuthHandler.cancel();
            } else {
                View dialogView = View.inflate(fragmentActivity, R.layout.dialog_http_auth, null);
                TextView textView = (TextView) dialogView.findViewById(R.id.tv_host);
                // The host row is hidden (visibility 8 is GONE) when the challenge names no host.
                if (!TextUtils.isEmpty(host)) {
                    textView.setText(host);
                } else {
                    textView.setVisibility(8);
                }
                final EditText usernameEditText = (EditText) dialogView.findViewById(R.id.et_username);
                final EditText passwordEditText = (EditText) dialogView.findViewById(R.id.et_password);
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                builder.setTitle(R.string.sign_in);
                builder.customView = dialogView;
                // Sign in passes the handler and both fields to MultiArgClickListener mode 0,
                // which proceeds with the username and password as typed at click time.
                builder.setPositiveButton(R.string.sign_in, new MultiArgClickListener(httpAuthHandler, usernameEditText, passwordEditText, 0));
                // Cancel uses TaggedClickListener mode 0, which cancels the challenge.
                builder.setNegativeButton(R.string.cancel, new TaggedClickListener(httpAuthHandler, 0));
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragmentActivity);
                dialog.show();
            }
        }
    }

    /**
     * Shows page dialogs and permission prompts, and keeps the state of any prompt whose answer
     * waits on the app's own runtime permission request.
     */
    public static class DialogWebChromeClient extends WebChromeClient {
        public static final int DEFAULT_FLAG = 0;
        /**
         * Holds the location callback while the system permission result is pending.
         * LocationPermissionClickListener sets it, and GeolocationPermissionConsumer answers and
         * clears it. Only one callback is held at a time, so a later request overwrites an earlier
         * one.
         */
        public GeolocationPermissions.Callback pendingGeoCallback;
        /**
         * Holds the camera request while the system permission result is pending.
         * CameraGrantListener sets it, and CameraPermissionConsumer answers and clears it.
         */
        public PermissionRequest pendingRequest;
        public final WeakReference<FragmentActivity> activityRef;
        /**
         * The location prompt currently or last shown, kept so the page can hide it and a new
         * prompt can replace it.
         */
        public androidx.appcompat.app.AlertDialog promptDialog;

        public DialogWebChromeClient(FragmentActivity fragmentActivity) {
            activityRef = new WeakReference<>(fragmentActivity);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            // Called when the page withdraws its location request: a prompt still on screen is
            // closed and forgotten, so no stale answer comes from it.
            Dialog dialog = promptDialog;
            if (dialog != null && dialog.isShowing()) {
                promptDialog.dismiss();
                promptDialog = null;
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LOG.debug("==> onGeolocationPermissionsShowPrompt");
            FragmentActivity fragmentActivity = activityRef.get();
            // A null or non-BaseActivity activity fails this test and reaches the final else,
            // which denies without retaining the decision.
            if (fragmentActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) fragmentActivity;
                if (baseActivity.isPaused()) {
                    // invoke(origin, false, false) denies this time without remembering the
                    // decision, so the page may ask again.
                    callback.invoke(origin, false, false);
                    return;
                }
                // The request is denied without prompting only when the manifest declares neither
                // location permission. If either is declared the user is asked, and
                // LocationPermissionClickListener picks which permission to request.
                if (!AppInfo.isPermissionDeclared(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION") && !AppInfo.isPermissionDeclared(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                    LOG.debug("Location permission is not declared in manifest, deny directly");
                    callback.invoke(origin, false, false);
                    return;
                }
                // An earlier prompt still showing is dismissed so at most one location dialog is
                // on screen; the field is then replaced by the new prompt.
                Dialog dialog = promptDialog;
                if (dialog != null && dialog.isShowing()) {
                    promptDialog.dismiss();
                }
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                builder.setTitle(R.string.th_dialog_title_request_permission_geo_location);
                builder.setMessage(R.string.th_dialog_msg_request_permission_geo_location);
                builder.setPositiveButton(R.string.accept, new LocationPermissionClickListener(this, fragmentActivity, callback, baseActivity, origin));
                builder.setNegativeButton(R.string.decline, new GeolocationDeclineListener(callback, origin));
                promptDialog = builder.create();
                // Not cancelable, so the prompt ends only through accept or decline and the
                // callback gets an answer.
                promptDialog.setCancelable(false);
                promptDialog.setOwnerActivity(fragmentActivity);
                promptDialog.show();
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Returning true tells the WebView the app handles the dialog, so every path must
            // settle jsResult. Without an activity the result is cancelled at once so the page's
            // script is not left waiting.
            FragmentActivity fragmentActivity = activityRef.get();
            if (fragmentActivity == null) {
                jsResult.cancel();
                return true;
            } else if (fragmentActivity instanceof BaseActivity ? ((BaseActivity) fragmentActivity).isPaused() : false) {
                jsResult.cancel();
                return true;
            } else {
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                builder.setTitle(R.string.alert);
                // The page's message text is set as given, without a resource lookup.
                builder.message = message;
                // The single button goes to DialogClickDispatcher with mode 1.
                builder.setPositiveButton(R.string.ok, new DialogClickDispatcher(jsResult, 1));
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragmentActivity);
                dialog.show();
                return true;
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            FragmentActivity fragmentActivity = activityRef.get();
            if (fragmentActivity == null) {
                jsResult.cancel();
                return true;
            } else if (fragmentActivity instanceof BaseActivity ? ((BaseActivity) fragmentActivity).isPaused() : false) {
                jsResult.cancel();
                return true;
            } else {
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                // The title is hidden (8 is GONE), so the page's text is the only content.
                builder.titleVisibility = 8;
                builder.message = message;
                builder.setPositiveButton(R.string.ok, new DialogClickDispatcher(jsResult, 1));
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragmentActivity);
                dialog.show();
                return true;
            }
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            FragmentActivity fragmentActivity = activityRef.get();
            if (fragmentActivity == null) {
                jsResult.cancel();
                return true;
            } else if (fragmentActivity instanceof BaseActivity ? ((BaseActivity) fragmentActivity).isPaused() : false) {
                jsResult.cancel();
                return true;
            } else {
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                builder.setTitle(R.string.confirm);
                builder.message = message;
                builder.setPositiveButton(R.string.ok, new DialogClickDispatcher(jsResult, 1));
                // Cancel goes to JsResultClickListener mode 1, a different listener from the OK
                // path.
                builder.setNegativeButton(R.string.cancel, new JsResultClickListener(jsResult, 1));
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragmentActivity);
                dialog.show();
                return true;
            }
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            FragmentActivity fragmentActivity = activityRef.get();
            if (fragmentActivity == null) {
                jsPromptResult.cancel();
                return true;
            } else if (fragmentActivity instanceof BaseActivity ? ((BaseActivity) fragmentActivity).isPaused() : false) {
                jsPromptResult.cancel();
                return true;
            } else {
                View dialogView = View.inflate(fragmentActivity, R.layout.dialog_prompt, null);
                EditText editText = (EditText) dialogView.findViewById(R.id.et_value);
                // The field starts with the page's default value, which the user may edit before
                // pressing OK.
                editText.setText(defaultValue);
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                // An empty message, or the literal text null in any letter case, is replaced by
                // the prompt string. For example, a message of "NULL" gives the app's prompt
                // string as the title.
                if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null")) {
                    message = fragmentActivity.getString(R.string.prompt);
                }
                builder.title = message;
                builder.customView = dialogView;
                // OK hands the text currently in the field to the page through PromptOkListener.
                builder.setPositiveButton(R.string.ok, new PromptOkListener(jsPromptResult, editText));
                builder.setNegativeButton(R.string.cancel, new JsResultClickListener(jsPromptResult, 1));
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragmentActivity);
                dialog.show();
                return true;
            }
        }

        @Override
        public void onPermissionRequest(final PermissionRequest permissionRequest) {
            LOG.debug("==> onPermissionRequest");
            // Scans the requested resources for video capture, stopping at the first match. For
            // example, [AUDIO_CAPTURE, VIDEO_CAPTURE] matches at index 1, while [AUDIO_CAPTURE]
            // alone ends with hasVideoCapture false.
            String[] resources = permissionRequest.getResources();
            int i = DEFAULT_FLAG;
            int length = resources.length;
            boolean hasVideoCapture = false;
            while (true) {
                if (i >= length) {
                    break;
                } else if ("android.webkit.resource.VIDEO_CAPTURE".equals(resources[i])) {
                    hasVideoCapture = true;
                    break;
                } else {
                    i++;
                }
            }
            // Requests without the camera go to the base WebChromeClient handling, which denies
            // them.
            if (!hasVideoCapture) {
                super.onPermissionRequest(permissionRequest);
                return;
            }
            LOG.debug("Requesting camera permission");
            FragmentActivity fragmentActivity = activityRef.get();
            // Only an unpaused BaseActivity can prompt, since it supplies requestPermission. Any
            // other case falls through to the base handling at the end.
            if (fragmentActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) fragmentActivity;
                if (!baseActivity.isPaused()) {
                    // With no camera permission in the manifest the app could never obtain it, so
                    // the page is denied without asking.
                    if (!AppInfo.isPermissionDeclared(fragmentActivity, "android.permission.CAMERA")) {
                        LOG.debug("Camera permission is not declared in manifest, deny directly");
                        permissionRequest.deny();
                        return;
                    }
                    ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(fragmentActivity);
                    builder.setTitle(R.string.th_dialog_title_request_permission_camera);
                    builder.setMessage(R.string.th_dialog_msg_request_permission_camera);
                    // Granting yields only video capture: other resources in the same request,
                    // such as audio, are granted by neither listener path.
                    builder.setPositiveButton(R.string.grant, new CameraGrantListener(this, fragmentActivity, permissionRequest, baseActivity));
                    builder.setNegativeButton(R.string.decline, new CameraDenyListener(permissionRequest));
                    Dialog dialog = builder.create();
                    // Not cancelable, so the request is settled through one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.setOwnerActivity(fragmentActivity);
                    dialog.show();
                    return;
                }
            }
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            LOG.debug("==> onPermissionRequestCanceled");
        }
    }

    /** The location prompt's decline button: the origin is refused, and may ask again. */
    public static class GeolocationDeclineListener implements DialogInterface.OnClickListener {
        private final GeolocationPermissions.Callback callback;
        private final String origin;

        public GeolocationDeclineListener(GeolocationPermissions.Callback callback, String origin) {
            this.callback = callback;
            this.origin = origin;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, false, false);
        }
    }

    /** The page prompt's OK button: the page gets the text typed. */
    public static class PromptOkListener implements DialogInterface.OnClickListener {
        private final JsPromptResult result;
        private final EditText input;

        public PromptOkListener(JsPromptResult result, EditText input) {
            this.result = result;
            this.input = input;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm(input.getText().toString());
        }
    }

    /**
     * The camera prompt's grant button: with the app's camera permission the page gets the camera;
     * without it the permission is asked for first and CameraPermissionConsumer answers the page.
     */
    public static class CameraGrantListener implements DialogInterface.OnClickListener {
        private final DialogWebChromeClient chromeClient;
        private final FragmentActivity activity;
        private final PermissionRequest request;
        private final BaseActivity permissionRequester;

        public CameraGrantListener(DialogWebChromeClient chromeClient, FragmentActivity activity, PermissionRequest request, BaseActivity permissionRequester) {
            this.chromeClient = chromeClient;
            this.activity = activity;
            this.request = request;
            this.permissionRequester = permissionRequester;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A result of 0 is PERMISSION_GRANTED, meaning the app already holds the camera, so
            // the page is granted straight away.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                return;
            }
            // The request is parked on the chrome client before asking, because the consumer reads
            // it from there when the result arrives.
            chromeClient.pendingRequest = request;
            permissionRequester.requestPermission("android.permission.CAMERA", new CameraPermissionConsumer(chromeClient));
        }
    }

    /** The camera prompt's decline button. */
    public static class CameraDenyListener implements DialogInterface.OnClickListener {
        private final PermissionRequest request;

        public CameraDenyListener(PermissionRequest request) {
            this.request = request;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            request.deny();
        }
    }

    public AppWebView(Context context) {
        super(context);
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        setWebChromeClient(new DialogWebChromeClient(fragmentActivity));
        setWebViewClient(new DialogWebViewClient(fragmentActivity));
    }

    @Override
    public void destroy() {
        // Loading is stopped and the view is detached from its parent and emptied before the base
        // destroy, so it is no longer in a view hierarchy when it is torn down.
        stopLoading();
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        removeAllViews();
        super.destroy();
    }
}
