package com.velvotra.director;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdManager;

/**
 * Has no layout: it is handed to the ad manager and finishes within onCreate.
 */
public class EmptyHeldActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hand this activity to the ad manager, then close it
        AdManager.getInstance().handleHeldActivity(this);
        this.finish();
    }
}
