package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the link behind a house ad.
 */
public final class AdClickHandler {

    private AdClickHandler() {
    }

    /**
     * Starts an ACTION_VIEW Intent for the url from the given Activity, which on a phone opens it
     * in the browser (or in an app that handles that link). A device with nothing to handle the
     * link leaves the tap without effect instead of crashing the app.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
