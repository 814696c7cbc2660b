package com.qualerix.mobile.lib;

public class BaseLibrary {
    private BaseLibrary() {
    }

    /** The library's state lives in LibInitializer; this is the name the web bridge and the log upload use. */
    public static LibInitializer getInstance() {
        return LibInitializer.getInstance();
    }
}
