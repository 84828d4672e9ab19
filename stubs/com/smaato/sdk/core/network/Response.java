// Stand-in for the Smaato SDK's network Response.
package com.smaato.sdk.core.network;

import java.io.Closeable;

public interface Response extends Closeable {
}
