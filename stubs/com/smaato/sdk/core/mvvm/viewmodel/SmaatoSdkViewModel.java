// Stand-in for the Smaato SDK's base ad view model: the events it is told of.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.ArrayList;
import java.util.List;

public class SmaatoSdkViewModel {
    public final List<String> events = new ArrayList<>();

    /** Tells a waiting consumer that there is no ad. */
    public static void a(Consumer<Object> consumer) {
        consumer.accept(null);
    }

    public static void b(SmaatoSdkViewModel viewModel) {
        viewModel.events.add("expired");
    }

    public static void d(SmaatoSdkViewModel viewModel, String event) {
        viewModel.events.add(event);
    }

    public static void e(Boolean value, Consumer<Object> consumer) {
        consumer.accept(value);
    }
}
