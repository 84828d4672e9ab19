// Stand-in for Facebook's RemoteServiceWrapper: hands app events to the Facebook app's service, which is never installed here.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;

import java.util.List;

public final class RemoteServiceWrapper {
    public static final RemoteServiceWrapper a = new RemoteServiceWrapper();

    public enum EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    public enum ServiceResult { OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR }

    private RemoteServiceWrapper() {}

    public ServiceResult b(EventType eventType, String applicationId, List<AppEvent> events) {
        return ServiceResult.SERVICE_NOT_AVAILABLE;
    }
}
