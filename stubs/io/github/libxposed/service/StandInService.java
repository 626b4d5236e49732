// Stand-in for the framework's service (not rebuilt here): what a running framework would hand the
// app. Remote preferences live in this machine's "xposed_remote_<group>" file, the same store the
// module-side stand-in (io.github.libxposed.api.StandInFramework) reads.
package io.github.libxposed.service;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;

public final class StandInService implements XposedService {
    private final Context context;
    private final List<String> scope;

    public StandInService(Context context, List<String> scope) {
        this.context = context;
        this.scope = scope;
    }

    @Override
    public String getFrameworkName() {
        return "StandIn";
    }

    @Override
    public String getFrameworkVersion() {
        return "1";
    }

    @Override
    public List<String> getScope() {
        return scope;
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        return context.getSharedPreferences("xposed_remote_" + group, Context.MODE_PRIVATE);
    }
}
