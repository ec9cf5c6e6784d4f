// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a.u;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options (NativeAdOptions), built by a with its video options in d. */
public class c_2 {
    public final VideoOptions videoOptions;

    public c_2(a builder) {
        this.videoOptions = builder.d;
    }

    public static class a {
        public VideoOptions d;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
