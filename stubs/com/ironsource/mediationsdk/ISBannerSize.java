// Stand-in for IronSource's banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public ISBannerSize(String description, int width, int height) {}
}
