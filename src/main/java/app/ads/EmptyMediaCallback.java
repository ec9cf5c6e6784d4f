package app.ads;

/**
 * Overrides a() with an empty body, so calls to it do nothing.
 */
public final class EmptyMediaCallback extends e.f.b.e.a.r.a {
  @Override
  public void a() {
  }
}
