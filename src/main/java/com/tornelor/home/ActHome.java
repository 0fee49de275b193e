/*
 * Home screen with two buttons. Both clicks go to one handler, which first asks ClickGuard and
 * then starts the gallery or My Video depending on which button was tapped.
 */
package com.tornelor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import guard.ClickGuard;

/**
 * Home screen, opened by ActSplash and ActMediaPermission: it opens the gallery and My Video.
 */
public class ActHome extends Activity implements View.OnClickListener {

    /**
     * Public, and compared by reference in onClick to tell which button was tapped.
     */
    public Button galleryButton, myVideoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(this);
        myVideoButton = findViewById(R.id.my_video_button);
        myVideoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The gallery's folder manager button checks the same key.
        if (ClickGuard.isBlocked("ActHome")) return;
        if (v == galleryButton) {
            startActivity(new Intent(this, OpenGallery.class));
        } else if (v == myVideoButton) {
            startActivity(new Intent(this, MyMedia.class));
        }
    }
}
