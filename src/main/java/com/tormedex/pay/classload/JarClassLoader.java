package com.tormedex.pay.classload;

import android.content.Context;

/**
 * Finds the pay module's classes by simple name. The pay module ships in this build, so only its
 * packages are searched, in the app's own class loader.
 */
public class JarClassLoader {
    /**
     * Packages are tried in this order, so a simple name found in two of them resolves to the
     * earlier one.
     */
    private static final String[] PACKAGES = {"logic", "net", "parse", "config", "api", "bean", "utils"};
    private static final JarClassLoader instance = new JarClassLoader();

    /**
     * Every caller gets the same shared instance.
     */
    public static JarClassLoader getInstance(Context context) {
        return instance;
    }

    /** The pay module class of that simple name, or null. */
    public Class loadClassBySimple(String simpleName) {
        for (String pack : PACKAGES) {
            try {
                // Class.forName also initializes the class it finds.
                return Class.forName("com.dalreren." + pack + "." + simpleName);
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        // Null when no package holds the name, so callers must handle null.
        return null;
    }
}
