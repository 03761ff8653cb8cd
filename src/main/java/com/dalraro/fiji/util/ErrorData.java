package com.dalraro.fiji.util;

/**
 * A failure sent to the Flash movie in place of the chart data.
 */
public class ErrorData {
    private String exceptionClass;
    private String message;
    private String stackTrace;

    /**
     * Any argument may be null: the constructor stores all three as given, with no checks.
     */
    public ErrorData(String exceptionClass, String message, String stackTrace) {
        this.exceptionClass = exceptionClass;
        this.message = message;
        this.stackTrace = stackTrace;
    }

    public String getExceptionClass() {
        return exceptionClass;
    }

    public String getMessage() {
        return message;
    }

    public String getStackTrace() {
        return stackTrace;
    }
}
