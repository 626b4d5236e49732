// Stand-in for the hooking framework (not rebuilt here): keeps the hooks a module installs and
// runs them as a chain when a stand-in host method calls run(...). Remote prefs are the
// "xposed_remote_<group>" file of a given context, which the app fills through StandInService.
package io.github.libxposed.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class StandInFramework implements XposedInterface {
    private static final Map<Method, List<Hooker>> HOOKS = new HashMap<>();
    private final Context prefsContext;

    public StandInFramework(Context prefsContext) {
        this.prefsContext = prefsContext;
    }

    @Override
    public void hook(Method origin, Hooker hooker) {
        synchronized (HOOKS) {
            HOOKS.computeIfAbsent(origin, m -> new ArrayList<>()).add(hooker);
        }
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        return prefsContext.getSharedPreferences("xposed_remote_" + group, Context.MODE_PRIVATE);
    }

    @Override
    public void log(String message) {
        System.out.println(message);
    }

    /** Called by a stand-in host method: runs the hooks on it, the last proceed() runs the original. */
    public static Object run(Method method, Object thisObject, Object[] args, Callable<Object> original) throws Throwable {
        List<Hooker> hooks;
        synchronized (HOOKS) {
            hooks = new ArrayList<>(HOOKS.getOrDefault(method, List.of()));
        }
        return new Step(hooks, 0, thisObject, args, original).proceed();
    }

    private static final class Step implements Chain {
        private final List<Hooker> hooks;
        private final int index;
        private final Object thisObject;
        private final Object[] args;
        private final Callable<Object> original;

        Step(List<Hooker> hooks, int index, Object thisObject, Object[] args, Callable<Object> original) {
            this.hooks = hooks;
            this.index = index;
            this.thisObject = thisObject;
            this.args = args;
            this.original = original;
        }

        @Override
        public Object proceed() throws Throwable {
            if (index == hooks.size()) return original.call();
            return hooks.get(index).intercept(new Step(hooks, index + 1, thisObject, args, original));
        }

        @Override
        public Object getThisObject() {
            return thisObject;
        }

        @Override
        public Object[] getArgs() {
            return args;
        }
    }
}
