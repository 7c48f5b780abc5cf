/*
 * Stand-in for OneSignal's log level. The real SDK talks to OneSignal's servers, which cannot be
 * had here; the level is only recorded.
 */
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
