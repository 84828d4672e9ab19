/*
 * Read view of a protobuf lite message or its builder that holds a repeated list of SDK errors,
 * reachable by index, by count or as the whole list.
 */
package diagnostics;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.util.List;

public interface SDKErrorsOrBuilder extends MessageLiteOrBuilder {
  Sdk$SDKError getErrors(int index) ;

  int getErrorsCount() ;

  List<Sdk$SDKError> getErrorsList() ;

  @Override
  MessageLite getDefaultInstanceForType() ;

  @Override
  boolean isInitialized() ;
}
