// Stand-in for IronSource's error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String message;

    public IronSourceError(int code, String message) { this.message = message; }

    public String getErrorMessage() { return message; }
}
