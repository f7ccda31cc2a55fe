// Stand-in for Facebook Audience Network: the common type of its ads.
package com.facebook.ads;

public interface Ad {
}
