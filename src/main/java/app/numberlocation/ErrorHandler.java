package app.numberlocation;

import com.welvelix.message.network.NetworkException;

/**
 * Told when a number-location request fails: no connection, a timeout, an error reply or a reply
 * that can't be read.
 */
public interface ErrorHandler {
    void handleError(NetworkException e);
}
