package com.lorsaria.rainalert.util.log;

// Logging calls are kept as no-ops.
public class LogHelper {

    /**
     * Callers still build their message strings before these calls discard them.
     */
    public static void logInfo(String className, String message) {
    }

    public static void logMessage(String className, String message) {
    }

}
