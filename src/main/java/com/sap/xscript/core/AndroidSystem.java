package com.sap.xscript.core;

import android.content.Context;

/**
 * Holds the Android context that the app hands in once, e.g. from Application.onCreate; file
 * names are resolved against it.
 */
public abstract class AndroidSystem {
    private static volatile Context context;

    public static void setContext(Context value) {
        context = value;
    }

    /**
     * Throws UsageException when setContext has not been called.
     */
    public static Context getRequiredContext() {
        Context c = context;
        if (c == null) {
            throw UsageException.withMessage("No Android context: call AndroidSystem.setContext first.");
        }
        return c;
    }
}
