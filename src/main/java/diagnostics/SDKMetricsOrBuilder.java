/*
 * Read view of a protobuf lite message or its builder that holds a repeated list of SDK metrics,
 * reachable by index, by count or as the whole list.
 */
package diagnostics;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import java.util.List;

public interface SDKMetricsOrBuilder extends MessageLiteOrBuilder {
  Sdk$SDKMetric getMetrics(int index) ;

  int getMetricsCount() ;

  List<Sdk$SDKMetric> getMetricsList() ;

  @Override
  MessageLite getDefaultInstanceForType() ;

  @Override
  boolean isInitialized() ;
}
