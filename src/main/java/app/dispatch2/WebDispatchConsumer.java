/*
 * Completes calls that need three operands by combining two values captured at construction with
 * the one passed to accept. Kinds 0 to 3 each have a case, and any other value reaches the VAST
 * verification parser helper. The branches mix static helpers that take all three values with
 * callback methods invoked on the argument itself.
 */
package app.dispatch2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

// 分发器：按 kind 把两个捕获值与传入参数转交给对应的回调或方法。
public final class WebDispatchConsumer implements Consumer<Object> {

    public final int kind;
    public final Object target;
    /**
     * Second captured operand; a Consumer for kind 0, a WebResourceResponse for kind 1, a
     * RichMediaWebView for kind 2, the URL for kind 3 and a List for the default.
     */
    public final Object extra;

    public WebDispatchConsumer(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void accept(Object arg) {
        switch (kind) {
            case 0:
                BannerViewModel viewModel = (BannerViewModel) target;
                final Consumer error = (Consumer) extra;
                // arg must be a Boolean and is passed third, after the captured view model and
                // consumer.
                BannerViewModel.n(viewModel, error, (Boolean) arg);
                break;
            case 1:
                WebResourceRequest request = (WebResourceRequest) target;
                WebResourceResponse response = (WebResourceResponse) extra;
                ((BrowserModel.Callback) arg).onHttpError(request, response);
                break;
            case 2:
                RichMediaAdContentView view = (RichMediaAdContentView) target;
                RichMediaAdContentView.b(view, (RichMediaWebView) extra, (ResizeParams) arg);
                break;
            case 3:
                RichMediaWebView$b webClient = (RichMediaWebView$b) target;
                final String url = (String) extra;
                // this$0 为该 WebViewClient 所属的 RichMediaWebView
                ((RichMediaWebView.Callback) arg).handleMraidUrl(url, webClient.this$0.clicked);
                break;
            default:
                // Any kind other than 0 to 3 casts target to Verification.Builder and arg to
                // ParseResult.
                VerificationParser.c((Verification.Builder) target, (List) extra, (ParseResult) arg);
                break;
        }
    }
}
