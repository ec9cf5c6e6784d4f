// Stand-in for the Cast framework (not rebuilt; no Cast device is here).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The full-screen controls of the media being cast: a toolbar that carries the options menu, over
 * the controls' area, which says that nothing is being cast.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        root.addView(toolbar);
        TextView status = new TextView(this);
        status.setText("Not casting");
        status.setGravity(Gravity.CENTER);
        root.addView(status, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);
    }
}
