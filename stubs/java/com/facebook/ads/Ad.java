// Stand-in for Audience Network (com.facebook.ads): an ad that a listener reports on.
package com.facebook.ads;

/**
 * Declares no methods here, unlike Audience Network's Ad, which has ones such as loadAd and
 * destroy.
 */
public interface Ad {
}
