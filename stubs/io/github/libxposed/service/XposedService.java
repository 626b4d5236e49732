// Stand-in for the libxposed service library (io.github.libxposed.service), which no registry here
// serves: the framework's side of the app connection. No framework runs here, so nothing binds
// unless a caller hands a service to XposedServiceHelper.bind.
package io.github.libxposed.service;

import android.content.SharedPreferences;
import java.util.List;

public interface XposedService {
    String getFrameworkName();

    String getFrameworkVersion();

    /** Packages the user put in this module's scope. */
    List<String> getScope();

    /** Preferences the framework hands to the module's hooks in the host (their getRemotePreferences). */
    SharedPreferences getRemotePreferences(String group);
}
