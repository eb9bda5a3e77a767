// Stand-in for StartApp's Banner: a dark cyan strip 50 dp high, with no ad server behind it.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 96, 100));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}
