// Stand-in for the Facebook Audience Network SDK: what every ad is, as listeners receive it.
package com.facebook.ads;

public interface Ad {
}
