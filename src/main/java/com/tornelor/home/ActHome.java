package com.tornelor.home;

import android.app.Activity;
import android.os.Bundle;

/**
 * Home screen, opened by ActSplash and ActMediaPermission.
 */
public class ActHome extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
    }
}
