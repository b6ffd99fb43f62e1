/*
 * Keeps the application context behind a weak reference; init must run before get, because get
 * reads the stored reference.
 */
package app.util.context;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * ClassName : AppContextHolder
 * Description : 持有全局 {@link Context}
 */
public final class AppContextHolder {

    @SuppressWarnings("all")
    public static WeakReference<Context> contextRef;

    public static void init(Context context) {
        // Storing getApplicationContext() means an activity passed in is not itself held.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @NonNull
    public static Context get() {
        assert contextRef != null;
        return contextRef.get();
    }

}
