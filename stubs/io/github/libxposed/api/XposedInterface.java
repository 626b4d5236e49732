// Stand-in for the libxposed API (io.github.libxposed:api), which no registry here serves: only
// the members this module calls. The framework that loads the module is not here.
package io.github.libxposed.api;

import android.content.SharedPreferences;
import java.lang.reflect.Method;

public interface XposedInterface {
    /** One call of a hooked method: proceed() runs the rest of the chain and then the original. */
    interface Chain {
        Object proceed() throws Throwable;

        Object getThisObject();

        Object[] getArgs();
    }

    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    void hook(Method origin, Hooker hooker);

    /** Preferences the module's app writes and the framework hands to the module in the host. */
    SharedPreferences getRemotePreferences(String group);

    void log(String message);
}
