/*
 * Hosts a FilesFragment for the kind of files named by the "type" intent extra, with a back button
 * that acts like the system back key. The fragment receives the extra in its arguments. It is
 * tagged with the videos string when the extra is "videos" and with the downloads string
 * otherwise.
 */
package com.selrano.peliculashdgratis.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selrano.peliculashdgratis.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.FilesFragment;

public class MyVideos extends AppCompatActivity {
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);

        backButton = findViewById(R.id.img_back_0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Log.e("type",getIntent().getStringExtra("type"));


        // After a recreation, such as a rotation, the fragment manager has restored the fragment.
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("type", getIntent().getStringExtra("type"));
        Fragment fragment = new FilesFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any value other than "videos", e.g. "downloads", gets the descargas tag.
        transaction.add(R.id.fragment_container, fragment,
                getIntent().getStringExtra("type").equals("videos") ? getString(R.string.videos) : getString(R.string.descargas));
        transaction.commit();
    }
}
