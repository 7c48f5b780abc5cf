/*
 * Stand-in for a Firebase Cloud Messaging push. The real SDK builds it from what Google's servers
 * deliver, which cannot be had here; it is built from a Bundle of the push's data keys instead.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /** Every String value of the bundle becomes a data entry. */
    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new LinkedHashMap<>();
        // Reserved google. and gcm. keys are kept here, unlike the real getData, which drops them.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        data = Collections.unmodifiableMap(map);
    }

    public Map<String, String> getData() {
        return data;
    }
}
