// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The code a load answers with when nothing is served for its tag id. */
    public static final int NO_AD = 204;
    public final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        errorMessage = "error " + errorCode;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
