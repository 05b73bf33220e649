// Stand-in for IronSource's banner view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;
    public IronSourceBannerLayout(Activity activity) { super(activity); }
    public void setBannerListener(BannerListener listener) { this.listener = listener; }
}
