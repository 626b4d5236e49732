// Stand-in for the libxposed API: the base class of a module's entry. Every XposedInterface call
// goes to the framework that created the module.
package io.github.libxposed.api;

import android.content.SharedPreferences;
import java.lang.reflect.Method;

public abstract class XposedModule implements XposedInterface {
    /** What the framework tells the module when it loads it. */
    public interface ModuleLoadedParam {
        String getModulePath();
    }

    /** A package the module is loaded into. */
    public interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getClassLoader();
    }

    private final XposedInterface base;

    public XposedModule(XposedInterface base, ModuleLoadedParam param) {
        this.base = base;
    }

    public void onPackageLoaded(PackageLoadedParam param) {
    }

    @Override
    public void hook(Method origin, Hooker hooker) {
        base.hook(origin, hooker);
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        return base.getRemotePreferences(group);
    }

    @Override
    public void log(String message) {
        base.log(message);
    }
}
