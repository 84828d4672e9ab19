// Stand-in for the Smaato SDK's violation-reporter DI layer.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiAdQualityViolationReporterLayer {
    private DiAdQualityViolationReporterLayer() {}

    public static void b(DiRegistry registry) {
        registry.registerFactory(AdQualityViolationReporter.class, diConstructor -> new AdQualityViolationReporter());
    }
}
