/*
 * Immediately hands over to the home screen: it hides the status bar, starts HomeActivity and
 * finishes itself so Back does not return to the splash.
 */
package me.dorbenix.dorbenix.screens.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.dorbenix.dorbenix.screens.home.HomeActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
