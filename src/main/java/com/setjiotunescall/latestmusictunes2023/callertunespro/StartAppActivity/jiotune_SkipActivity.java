package com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity;

import android.app.Activity;
import android.os.Bundle;

import com.setjiotunescall.latestmusictunes2023.callertunespro.R;

/**
 * The screen after the splash, started by Showad_Manage.openSkipActivity once the start ad is
 * done (or skipped).
 */
public class jiotune_SkipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiotune_skip);
    }
}
