/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: an ad as its
 * listener callbacks see it.
 */
package com.facebook.ads;

public interface Ad {
}
