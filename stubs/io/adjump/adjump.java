/*
 * Stand-in for the adjump offer wall SDK. The real SDK talks to adjump's servers, which cannot be
 * had here. The app fills the fields a (initialised), b (account id), c (user id), e (app id),
 * f (context) and g (preferences); a(listener) checks them and marks the client initialised;
 * b() starts the session by storing the ids in g.
 */
package io.adjump;

import android.content.Context;
import android.content.SharedPreferences;

public class adjump {
    public boolean a;
    public String b;
    public String c;
    public String e;
    public Context f;
    public SharedPreferences g;

    /** Calls listener.a() once initialised, or listener.b() when a field is missing. */
    public void a(InitialisationListener listener) {
        if (f == null || g == null || isEmpty(b) || isEmpty(c) || isEmpty(e)) {
            a = false;
            listener.b();
            return;
        }
        a = true;
        listener.a();
    }

    /** Stores the account id, app id and user id in g under "accountId", "appId" and "userId". */
    public void b() {
        g.edit()
                .putString("accountId", b)
                .putString("appId", e)
                .putString("userId", c)
                .apply();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public interface InitialisationListener {
        /** Initialised. */
        void a();

        /** Not initialised. */
        void b();
    }
}
