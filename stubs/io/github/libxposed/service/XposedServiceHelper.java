// Stand-in for the libxposed service library: keeps the app's listener and tells it when a
// framework service binds. No framework runs here, so only bind(...) calls it.
package io.github.libxposed.service;

public final class XposedServiceHelper {
    public interface OnServiceListener {
        void onServiceBind(XposedService service);

        void onServiceDied(XposedService service);
    }

    private static OnServiceListener listener;
    private static XposedService bound;

    public static synchronized void registerListener(OnServiceListener l) {
        listener = l;
        if (bound != null) l.onServiceBind(bound);
    }

    /** What the framework does when it connects to the app. */
    public static synchronized void bind(XposedService service) {
        bound = service;
        if (listener != null) listener.onServiceBind(service);
    }

    /** What the framework does when its service goes away. */
    public static synchronized void died() {
        if (listener != null && bound != null) listener.onServiceDied(bound);
        bound = null;
    }
}
