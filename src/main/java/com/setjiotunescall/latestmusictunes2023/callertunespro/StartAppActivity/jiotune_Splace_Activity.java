package com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.adsevent.Showad_Manage;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;

import unnamed.AdUnitConfig;

/**
 * The launcher screen. It shows the app's name and starts the ad manager: fetchAdConfig fetches
 * the config, loads the ads and shows the start ad, and its chain ends in
 * Showad_Manage.openSkipActivity, which starts jiotune_SkipActivity and finishes this screen. The
 * manager keeps this Activity as its context, so its dialogs and full-screen ads show over it.
 */
public class jiotune_Splace_Activity extends Activity {

    /**
     * The stored config entry (the "adresponse" entry of AdConfigProvider), set by the manager
     * after each successful fetch. The house ads read their click link from it. Null until then.
     */
    public static AdUnitConfig adResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiotune_splash);
        Showad_Manage.getInstance(this).fetchAdConfig();
    }
}
