// Stand-in for the Facebook Audience Network SDK, served by no registry here: only the members the app calls.
// A loaded banner shows as a solid blue block, 50 dp high.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Loader.Target {

    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Loader.load(placementId, this);
    }

    @Override
    public AdListener answer(boolean loaded) {
        if (destroyed) {
            return null;
        }
        if (loaded) {
            setBackgroundColor(Color.rgb(24, 119, 242));
        }
        return listener;
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }
}
