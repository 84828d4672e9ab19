// Stand-in for the Smaato SDK's Logger; nothing in the app logs through it.
package com.smaato.sdk.core.log;

public interface Logger {
}
