// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a;

/** Why a load failed (LoadAdError). */
public class m {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final m NO_FILL = new m(ERROR_CODE_NO_FILL, "No fill.");

    public final int code;
    public final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Tells a listener of this failure through both of its failure callbacks, as the SDK does. */
    public void deliverTo(c_2 listener) {
        if (listener != null) {
            listener.s(code);
            listener.u(this);
        }
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
