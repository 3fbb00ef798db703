package com.dratavex.leagueoflegends.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/** Plays the frames of an animated resource, one frame a draw, scaled to the canvas by its mode. */
public class WallpaperRenderer {
    public enum RendererMode {
        /** Fills the canvas keeping the frame's aspect; what overflows is cropped. */
        CLASSIC,
        /** Shows the whole frame keeping its aspect, with black bars. */
        LETTER_BOXED,
        /** Fills the canvas, ignoring the frame's aspect. */
        STRETCHED
    }

    private final AnimationDrawable animation;
    private final RendererMode rendererMode;
    private int frame;

    public WallpaperRenderer(AnimationDrawable animation, RendererMode rendererMode) {
        this.animation = animation;
        this.rendererMode = rendererMode;
    }

    /** Draws the current frame and moves on to the next; returns how long the drawn frame shows, in ms. */
    public int draw(Canvas canvas) {
        Drawable drawable = this.animation.getFrame(this.frame);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (this.rendererMode == RendererMode.STRETCHED) {
            drawable.setBounds(0, 0, width, height);
        } else {
            float scaleX = (float) width / drawable.getIntrinsicWidth();
            float scaleY = (float) height / drawable.getIntrinsicHeight();
            float scale = this.rendererMode == RendererMode.CLASSIC ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            int frameWidth = Math.round(drawable.getIntrinsicWidth() * scale);
            int frameHeight = Math.round(drawable.getIntrinsicHeight() * scale);
            int left = (width - frameWidth) / 2;
            int top = (height - frameHeight) / 2;
            drawable.setBounds(left, top, left + frameWidth, top + frameHeight);
        }
        canvas.drawColor(Color.BLACK);
        drawable.draw(canvas);
        int duration = this.animation.getDuration(this.frame);
        this.frame = (this.frame + 1) % this.animation.getNumberOfFrames();
        return duration;
    }
}
