/*
 * Forwards two values captured at construction plus the incoming argument to one of three static
 * helpers chosen by kind. Kinds 0 and 1 have their own branches and every other value falls to the
 * default.
 */
package app.dispatch2;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

// 分发器：按 kind 把两个捕获值与传入参数转交给对应的方法。
public final class ParserDispatchConsumer implements Consumer<Object> {

    public final int kind;
    public final Object target;
    /**
     * Second captured operand; a BannerError for kind 0, a List for kind 1 and an Exception for
     * the default.
     */
    public final Object extra;

    public ParserDispatchConsumer(Object target, Object extra, int kind) {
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
                final BannerError error = (BannerError) extra;
                BannerViewModel.g(viewModel, error, (BannerView) arg);
                break;
            case 1:
                ArrayXmlClassParser parser = (ArrayXmlClassParser) target;
                // Here the Exception arrives per call, whereas the default branch captures the
                // Exception and receives a Consumer as arg.
                ArrayXmlClassParser.b(parser, (List) extra, (Exception) arg);
                break;
            default:
                RegistryXmlParser.a((String) target, (Exception) extra, (Consumer) arg);
                break;
        }
    }
}
