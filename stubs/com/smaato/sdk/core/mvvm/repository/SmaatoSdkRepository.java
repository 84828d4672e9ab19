// Stand-in for the Smaato SDK's ad repository: it hands results and errors on, and keeps the requests it is given.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the SDK's repository, which loads ads from the network, this stub sends nothing. It only
 * gathers the requests in its list.
 */
public final class SmaatoSdkRepository {
    public final List<Object> requests = new ArrayList<>();

    public static void a(SmaatoSdkRepository repository, List<?> requests) {
        repository.requests.addAll(requests);
    }

    public static void b(Consumer<Object> onError, Exception e) { onError.accept(e); }

    public static void d(SmaatoSdkRepository repository, List<?> requests, String first, String second, String third) {
        repository.requests.addAll(requests);
        repository.requests.add(Arrays.asList(first, second, third));
    }

    public static void i(Consumer<Object> onSuccess, AdResponse response) { onSuccess.accept(response); }

    public static void j(Consumer<Object> onError, Exception e) { onError.accept(e); }

    public static void k(Consumer<Object> onSuccess, AdResponse response) { onSuccess.accept(response); }

    public static void l(Consumer<Object> onError, Throwable t) { onError.accept(t); }

    public static void p(Consumer<Object> onError, Throwable t) { onError.accept(t); }
}
