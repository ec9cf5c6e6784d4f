// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per slide; the current slide's dot is white, the others grey. */
public class PlutoIndicator extends LinearLayout {
    public PlutoIndicator(Context context) {
        this(context, null);
    }

    public PlutoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void show(int count, int selected) {
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(new View(getContext()), params);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == selected);
        }
    }
}
