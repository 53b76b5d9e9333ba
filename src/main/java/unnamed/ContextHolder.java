/*
 * Keeps one static field shared by the whole process: setContext overwrites it, and getContext
 * returns null until setContext has run.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context, handed in by the Application class.
 */
public class ContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
