/*
 * Stand-in for RichText (com.zzhoujay.richtext, not served): shows an HTML text in a TextView
 * (type 0; any other type shows the source as plain text), links tappable, and its <img> pictures
 * loaded with Glide and fitted to the TextView's width keeping their aspect ratio. bind(tag) groups
 * the picture loads so that clear(tag) cancels them.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RichText {

    private static final Map<Object, List<CustomTarget<Drawable>>> BOUND = new HashMap<>();

    private final String source;
    private int type;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private Object tag;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** 0: HTML. */
    public RichText type(int type) {
        this.type = type;
        return this;
    }

    /** Pictures are always fitted to the width keeping their aspect ratio. */
    public RichText scaleType(int scaleType) {
        return this;
    }

    /**
     * Picture size in pixels; Integer.MAX_VALUE as width fills the TextView's width,
     * Integer.MIN_VALUE as height follows the picture's aspect ratio.
     */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        if (type != 0) {
            textView.setText(source);
            return;
        }
        Context app = textView.getContext().getApplicationContext();
        textView.setText(Html.fromHtml(source, src -> {
            Picture picture = new Picture();
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    picture.show(resource, textView, width, height);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            if (tag != null) {
                synchronized (BOUND) {
                    List<CustomTarget<Drawable>> targets = BOUND.get(tag);
                    if (targets == null) {
                        targets = new ArrayList<>();
                        BOUND.put(tag, targets);
                    }
                    targets.add(target);
                }
            }
            Glide.with(app).load(src).into(target);
            return picture;
        }, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Cancels the picture loads of everything bound to tag. */
    public static void clear(Object tag) {
        List<CustomTarget<Drawable>> targets;
        synchronized (BOUND) {
            targets = BOUND.remove(tag);
        }
        if (targets != null && tag instanceof Context) {
            Context app = ((Context) tag).getApplicationContext();
            for (CustomTarget<Drawable> target : targets) {
                Glide.with(app).clear(target);
            }
        }
    }

    /** A picture's place in the text: empty until loaded, then the picture scaled. */
    private static final class Picture extends Drawable {
        private Drawable drawable;

        void show(Drawable loaded, TextView textView, int width, int height) {
            int iw = Math.max(1, loaded.getIntrinsicWidth());
            int ih = Math.max(1, loaded.getIntrinsicHeight());
            int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int w = width == Integer.MAX_VALUE ? (room > 0 ? room : iw) : width > 0 ? width : iw;
            int h = height > 0 ? height : w * ih / iw;
            loaded.setBounds(0, 0, w, h);
            drawable = loaded;
            setBounds(0, 0, w, h);
            textView.setText(textView.getText()); // lays the text out again around the picture
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
