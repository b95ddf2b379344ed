// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

public class AdError {
    /** What a load without a placement id answers, as before any settings were fetched. */
    static final AdError NO_PLACEMENT_ID = new AdError("No placement id");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
