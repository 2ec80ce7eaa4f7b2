// Stand-in for Google Mobile Ads' banner view (the ads library is not served here): it loads nothing, shows nothing and
// takes no room; it keeps the last request it was given, as a device's network log would show one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest istek;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd(AdRequest request) {
        istek = request;
    }
}
