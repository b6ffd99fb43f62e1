// Stand-in for Glide: one load. A URL is fetched and decoded on a background thread, a file path
// decoded there, a drawable resource set at once; the bitmap goes through the transformations and
// is set on the main thread, unless a later load took the same view or target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {

    private static final ExecutorService FETCHER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest load of each view or target. */
    private static final Map<Object, RequestBuilder<?>> LATEST = Collections.synchronizedMap(new WeakHashMap<>());

    private final Context context;
    private final boolean asBitmap;
    private final List<Transformation> transformations = new ArrayList<>();
    private Object model;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        transformations.addAll(options.transformations);
        return this;
    }

    public void into(final ImageView view) {
        LATEST.put(view, this);
        if (model == null) {
            view.setImageDrawable(null);
        } else if (model instanceof Integer && transformations.isEmpty()) {
            view.setImageResource((Integer) model);
        } else {
            // Unlike Glide, the old image stays until the bitmap arrives and also stays if the
            // load fails, with no error drawable. The transformations run on the main thread at
            // the view's current size, not at a measured size that Glide waits for.
            fetch(view, bitmap -> view.setImageBitmap(transform(bitmap, view.getWidth(), view.getHeight())));
        }
    }

    @SuppressWarnings("unchecked")
    public void into(final SimpleTarget<? super T> target) {
        LATEST.put(target, this);
        fetch(target, bitmap -> {
            Bitmap result = transform(bitmap, 0, 0);
            target.onResourceReady((T) (asBitmap ? result : new BitmapDrawable(context.getResources(), result)), null);
        });
    }

    private interface Delivery {
        void deliver(Bitmap bitmap);
    }

    private void fetch(final Object target, final Delivery delivery) {
        final Object source = model;
        FETCHER.execute(() -> {
            final Bitmap bitmap = decode(source);
            if (bitmap == null) {
                return;
            }
            MAIN.post(() -> {
                if (LATEST.get(target) == this) {
                    LATEST.remove(target);
                    delivery.deliver(bitmap);
                }
            });
        });
    }

    /**
     * Nothing is cached here, unlike Glide's memory and disk caches, so each load decodes or
     * downloads again at full size.
     */
    private Bitmap decode(Object source) {
        try {
            if (source instanceof Integer) {
                return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
            }
            String path = String.valueOf(source);
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            return BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap transform(Bitmap bitmap, int width, int height) {
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap, width > 0 ? width : bitmap.getWidth(),
                    height > 0 ? height : bitmap.getHeight());
        }
        return bitmap;
    }
}
