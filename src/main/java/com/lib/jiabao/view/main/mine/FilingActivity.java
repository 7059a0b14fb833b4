/*
 * Shows the app's filing information from a static layout; the title bar's back button closes the
 * screen.
 */
package com.lib.jiabao.view.main.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

/**
 * The app's ICP filing information, opened from the settings screen.
 */
public class FilingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filing);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setBackOnClickListener(v -> finish());
    }
}
