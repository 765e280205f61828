package com.facebook.adsevent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

import configserver.ConfigServer;

/**
 * The start command (see README): the config-server stand-in on a free port with a config file
 * (-Dconfig=..., default the sample), the app's setting pointed at it, the launcher Activity under
 * Robolectric, the main looper driven until the next Activity starts, then what the app did.
 * Not named *Test, so `mvn test` skips it; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start(Paths.get(System.getProperty("config", AppRun.SAMPLE_CONFIG)), 0);
        System.setProperty("adconfig.url", server.url());
        System.out.println("== config server stand-in at " + server.url());

        AppRun.startProviders();
        ActivityController<jiotune_Splace_Activity> splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup();
        Intent[] next = new Intent[1];
        AppRun.drive(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        server.stop();

        System.out.println("== requests the server got");
        server.requests.forEach(r -> System.out.println("  " + r));
        System.out.println("== config stored: " + (jiotune_Splace_Activity.adResponse != null)
                + ", entries: " + Showad_Manage.adConfigs.size());
        if (!Showad_Manage.adConfigs.isEmpty()) {
            System.out.println("== slots: " + String.join(", ", Showad_Manage.adConfigs.get(0).getFirstNetwork(),
                    Showad_Manage.adConfigs.get(0).getSecondNetwork(), Showad_Manage.adConfigs.get(0).getThirdNetwork(),
                    Showad_Manage.adConfigs.get(0).getFourthNetwork(), Showad_Manage.adConfigs.get(0).getFifthNetwork(),
                    Showad_Manage.adConfigs.get(0).getSixthNetwork(), Showad_Manage.adConfigs.get(0).getSeventhNetwork())
                    + "; start ad: " + Showad_Manage.adConfigs.get(0).getStartAdType());
        }
        System.out.println("== what the ad networks saw, in order");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
            System.out.println("  " + item.msg);
        }
        System.out.println("== next Activity: " + (next[0] == null ? "none (the flow did not end)"
                : next[0].getComponent() != null ? next[0].getComponent().getClassName() : next[0].toString()));
        System.out.println("== splash finishing: " + splash.get().isFinishing());
    }
}
