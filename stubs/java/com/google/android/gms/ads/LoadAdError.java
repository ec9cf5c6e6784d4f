// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** Why a load failed. */
public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final LoadAdError NO_FILL = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Tells a listener of this failure through both of its failure callbacks, as the SDK does. */
    public void deliverTo(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(code);
            listener.onAdFailedToLoad(this);
        }
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
