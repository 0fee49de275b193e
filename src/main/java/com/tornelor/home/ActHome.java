package com.tornelor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import guard.ClickGuard;

/**
 * Home screen, opened by ActSplash and ActMediaPermission: it opens the gallery.
 */
public class ActHome extends Activity implements View.OnClickListener {

    public Button galleryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The gallery's folder manager button checks the same key.
        if (ClickGuard.isBlocked("ActHome")) return;
        if (v == galleryButton) {
            startActivity(new Intent(this, OpenGallery.class));
        }
    }
}
