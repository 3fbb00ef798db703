/*
 * Runs a live wallpaper engine whose callbacks all lead into drawFrame, which draws one animation
 * frame and posts itself again after that frame's duration. Showing the engine reads the stored
 * resource id and style and builds a fresh WallpaperRenderer. Surface changes keep or drop the
 * holder, and hiding or destroying cancels the pending post. Drawing needs all three of
 * visibility, a holder and a renderer.
 */
package com.dratavex.leagueoflegends.service;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.SurfaceHolder;

import com.dratavex.leagueoflegends.renderer.WallpaperRenderer;
import com.dratavex.leagueoflegends.renderer.WallpaperRenderer.RendererMode;

import java.util.Locale;

/** The live wallpaper: plays the resource that MainActivity stored under "uri" in the style under "rendererMode". */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One Runnable is kept in a field so that removeCallbacks finds the very instance that
         * postDelayed queued.
         */
        private final Runnable drawFrame = this::drawFrame;
        private SurfaceHolder surfaceHolder;
        private WallpaperRenderer renderer;
        private boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Read on each show, so that a newly chosen resource or style takes effect.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WallpaperService.this);
                int resource = preferences.getInt("uri", 0);
                // Locale.ROOT keeps the upper-casing locale-neutral: under a Turkish locale
                // "classic" would become CLASSİC, and valueOf throws for any string that names no
                // constant.
                RendererMode rendererMode = RendererMode.valueOf(preferences.getString("rendererMode", "classic").toUpperCase(Locale.ROOT));
                // A stored 0 means nothing was chosen, so the renderer is cleared and nothing
                // draws. A new renderer also restarts at frame 0.
                this.renderer = resource == 0 ? null : new WallpaperRenderer((AnimationDrawable) ResourcesCompat.getDrawable(getResources(), resource, null), rendererMode);
            }
            drawFrame();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.surfaceHolder = holder;
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.surfaceHolder = null;
            drawFrame();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            this.visible = false;
            drawFrame();
        }

        /** Draws one frame and schedules the next; schedules none while hidden or without a surface. */
        private void drawFrame() {
            // Cancelling first keeps at most one draw queued, whichever callback calls in.
            this.handler.removeCallbacks(this.drawFrame);
            if (!this.visible || this.surfaceHolder == null || this.renderer == null) {
                return;
            }
            Canvas canvas = this.surfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    // The delay is the duration of the frame just drawn, so each frame stays up
                    // for its own time. Unlocking in finally posts the canvas even if drawing
                    // throws.
                    this.handler.postDelayed(this.drawFrame, this.renderer.draw(canvas));
                } finally {
                    this.surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
