/*
 * Shows the activity_continue layout, then logs and finishes itself in onStop, so the screen is
 * destroyed as soon as it is no longer visible instead of waiting on the back stack.
 */
package com.selrano.peliculashdgratis.Activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.selrano.peliculashdgratis.R;

public class ContinueActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("CONTINUE", "onStop");
        this.finish();
    }
}
