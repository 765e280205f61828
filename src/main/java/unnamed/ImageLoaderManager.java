package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the house ads' icons and banners: {@code ImageLoaderManager.get().load(url).into(view)}.
 * The image is read and decoded on a background thread and set on the view on the main thread.
 * It handles http(s) URLs and the URIs a ContentResolver opens, among them
 * {@code android.resource://<package>/drawable/<name>} for images shipped in the app.
 */
public final class ImageLoaderManager {

    private static final int TIMEOUT_MS = 15000;

    private static ImageLoaderManager instance;

    /**
     * Two daemon threads: a slow download does not hold up every other image, and a waiting
     * loader never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ImageLoaderManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoaderManager() {
    }

    /**
     * Returns the one loader of the process.
     */
    public static synchronized ImageLoaderManager get() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    /**
     * Starts a request for the image at url; nothing is read until into() is called.
     */
    public Request load(String url) {
        return new Request(url);
    }

    /**
     * One image request, bound to its url.
     */
    public final class Request {
        private final String url;

        private Request(String url) {
            this.url = url;
        }

        /**
         * Reads the image in the background and sets it on view on the main thread. A null or
         * empty url, or an image that cannot be read or decoded, leaves the view as it is.
         */
        public void into(ImageView view) {
            if (url == null || url.isEmpty() || view == null) {
                return;
            }
            executor.execute(() -> {
                Bitmap bitmap = null;
                try {
                    bitmap = read(view, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    Bitmap result = bitmap;
                    mainHandler.post(() -> view.setImageBitmap(result));
                }
            });
        }
    }

    /**
     * Decodes the image at url: http and https through HttpURLConnection, any other scheme
     * (android.resource, content, file) through the view's ContentResolver. Returns null when the
     * data is not an image.
     */
    private static Bitmap read(ImageView view, String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }
}
