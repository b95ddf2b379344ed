// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

public interface Ad {
}
