// Stand-in for Facebook Audience Network (an ad service): an ad as the callbacks name it.
package com.facebook.ads;

/**
 * Empty here; the real interface declares methods such as destroy.
 */
public interface Ad {
}
