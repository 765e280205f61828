package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;

/**
 * Puts one loaded native ad into a container: inflates the layout for the ad's format, fills its
 * headline, body, icon and call-to-action from the ad, then replaces whatever the container held.
 * It changes the view tree, so call it on the main thread.
 */
public class NativeAdRenderer {
    private final Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /** A Google native ad (AdMob, Ad Manager or Wortise) in the full layout. */
    public void showNativeAd(NativeAd ad, ViewGroup container) {
        showGoogle(R.layout.native_ad, ad, container);
    }

    /** A Google native ad in the one-row banner layout. */
    public void showNativeBannerAd(NativeAd ad, ViewGroup container) {
        showGoogle(R.layout.native_banner_ad, ad, container);
    }

    /** A Google native ad in the small layout. */
    public void showSmallNativeAd(NativeAd ad, ViewGroup container) {
        showGoogle(R.layout.native_small_ad, ad, container);
    }

    /** A Facebook native ad in the full layout. */
    public void showFacebookNativeAd(com.facebook.ads.NativeAd ad, ViewGroup container) {
        showFacebook(R.layout.native_ad, ad, container);
    }

    /** A Facebook native banner ad in the one-row banner layout. */
    public void showFacebookNativeBannerAd(NativeBannerAd ad, ViewGroup container) {
        showFacebook(R.layout.native_banner_ad, ad, container);
    }

    /** A Facebook native banner ad in the small layout. */
    public void showSmallFacebookNativeAd(NativeBannerAd ad, ViewGroup container) {
        showFacebook(R.layout.native_small_ad, ad, container);
    }

    private void showGoogle(int layout, NativeAd ad, ViewGroup container) {
        if (container == null) {
            return;
        }
        View adView = LayoutInflater.from(context).inflate(layout, container, false);
        fillTexts(adView, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        ImageView icon = adView.findViewById(R.id.native_icon);
        NativeAd.Image image = ad.getIcon();
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
        } else {
            icon.setVisibility(View.GONE);
        }
        replaceContent(container, adView);
    }

    private void showFacebook(int layout, NativeAdBase ad, ViewGroup container) {
        if (container == null) {
            return;
        }
        View adView = LayoutInflater.from(context).inflate(layout, container, false);
        fillTexts(adView, ad.getAdHeadline(), ad.getAdBodyText(), ad.getAdCallToAction());
        // The SDK draws the ad's icon into the ImageView it is given.
        ad.registerViewForInteraction(adView, adView.findViewById(R.id.native_icon));
        replaceContent(container, adView);
    }

    private static void fillTexts(View adView, String headline, String body, String callToAction) {
        setOrHide(adView.findViewById(R.id.native_headline), headline);
        setOrHide(adView.findViewById(R.id.native_body), body);
        setOrHide(adView.findViewById(R.id.native_call_to_action), callToAction);
    }

    /** A text the ad does not have leaves no empty view behind. */
    private static void setOrHide(TextView view, String text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    private static void replaceContent(ViewGroup container, View adView) {
        container.removeAllViews();
        container.addView(adView);
    }
}
