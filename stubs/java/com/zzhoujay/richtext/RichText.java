// Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView (Html.fromHtml); <img> pictures are loaded
// in the background (kept in memory and in the initCacheDir folder) and the text is shown again when one arrives.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RichText {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Bitmap> IMAGES = new HashMap<>();
    private static final Set<String> LOADING = new HashSet<>();
    private static final Set<String> FAILED = new HashSet<>();
    private static final List<RichText> BOUND = new ArrayList<>();
    private static File cacheDir;
    private final String source;
    private TextView textView;
    private Object tag;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText into(TextView textView) {
        this.textView = textView;
        this.tag = textView.getContext();
        render();
        return this;
    }

    /** Stops updating the text views of the given tag (their Context) when pictures arrive. */
    public static void clear(Object tag) {
        for (int i = BOUND.size() - 1; i >= 0; i--) {
            if (BOUND.get(i).tag == tag) {
                BOUND.remove(i);
            }
        }
    }

    public static void recycle() {
        BOUND.clear();
        IMAGES.clear();
        FAILED.clear();
    }

    @SuppressWarnings("deprecation")
    private void render() {
        Html.ImageGetter getter = this::getDrawable;
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : Html.fromHtml(source, getter, null));
    }

    private Drawable getDrawable(String src) {
        Bitmap bitmap = IMAGES.get(src);
        if (bitmap == null) {
            if (src != null && src.startsWith("http") && !FAILED.contains(src)) {
                if (!BOUND.contains(this)) {
                    BOUND.add(this);
                }
                load(src);
            }
            // In this stub, a picture that is still loading or has failed takes no space; the real
            // library can show a placeholder or error picture set through its builder, and this
            // class has no builder.
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }
        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        float density = textView.getResources().getDisplayMetrics().density;
        int width = (int) (bitmap.getWidth() * density);
        int height = (int) (bitmap.getHeight() * density);
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (max > 0 && width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static void load(final String src) {
        if (!LOADING.add(src)) {
            return;
        }
        final File cached = cacheDir == null ? null : new File(cacheDir, Integer.toHexString(src.hashCode()));
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes = cached != null && cached.exists() ? read(new FileInputStream(cached)) : read(new URL(src).openStream());
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && cached != null && !cached.exists()) {
                    try (OutputStream out = new FileOutputStream(cached)) {
                        out.write(bytes);
                    }
                }
            } catch (Exception ignored) {
                // the picture stays empty
            }
            final Bitmap loaded = bitmap;
            MAIN.post(() -> {
                LOADING.remove(src);
                if (loaded == null) {
                    FAILED.add(src);
                } else {
                    IMAGES.put(src, loaded);
                }
                // Shown again only while waiting for a picture; render() binds it again if more are missing.
                List<RichText> waiting = new ArrayList<>(BOUND);
                BOUND.clear();
                for (RichText richText : waiting) {
                    richText.render();
                }
            });
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
