// Stand-in for Facebook's LoggingBehavior: which SDK log channel a message belongs to.
package com.facebook;

public enum LoggingBehavior { REQUESTS, APP_EVENTS, DEVELOPER_ERRORS }
