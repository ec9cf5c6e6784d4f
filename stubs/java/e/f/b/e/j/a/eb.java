// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

/** The creator of mediation adapters that a loader is built with; no mediation network is here. */
public class eb {
}
