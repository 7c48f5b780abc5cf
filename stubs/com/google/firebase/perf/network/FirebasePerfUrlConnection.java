/*
 * Stand-in for Firebase Performance Monitoring's URL connection wrapper. The real SDK times the
 * request and reports it to Google's servers, which cannot be had here: connections pass through
 * unchanged.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
