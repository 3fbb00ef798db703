/*
 * Checks the renderer's three scaling modes on a synthetic two-color frame. It then drives the
 * live wallpaper engine through Robolectric with a SurfaceHolder proxy that draws into a bitmap,
 * checking what is drawn and that hiding stops the redraw loop.
 */
package com.dratavex.leagueoflegends;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.SurfaceHolder;

import com.dratavex.leagueoflegends.renderer.WallpaperRenderer;
import com.dratavex.leagueoflegends.renderer.WallpaperRenderer.RendererMode;
import com.dratavex.leagueoflegends.service.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    /** The pixels at (5, 50), (50, 15) and (99, 99) of a 100 x 100 surface. */
    private static int[] render(RendererMode rendererMode) {
        // A tall 90 x 160 frame, red above y = 40 and blue below.
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        Canvas frameCanvas = new Canvas(frame);
        // Clipping to the top 40 rows limits the red fill to them and leaves the rest blue.
        frameCanvas.clipRect(0, 0, 90, 40);
        frameCanvas.drawColor(Color.RED);
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), frame), 100);
        Bitmap surface = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new WallpaperRenderer(animation, rendererMode).draw(new Canvas(surface));
        return new int[]{surface.getPixel(5, 50), surface.getPixel(50, 15), surface.getPixel(99, 99)};
    }

    /**
     * Letter-boxed scale is min(100/90, 100/160) = 0.625, which gives a 56 x 100 frame at x 22 to
     * 78. So x = 5 and x = 99 fall in the bars, and y = 15 maps to frame row 24, inside the red.
     * Classic's 100 x 178 frame starts at top = (100 - 178) / 2 = -39.
     */
    @Test
    public void rendererScalesTheFrameByMode() {
        // Letter-boxed: the whole frame with bars at the sides.
        assertArrayEquals(new int[]{Color.BLACK, Color.RED, Color.BLACK}, render(RendererMode.LETTER_BOXED));
        // Classic: filled, the frame widened to 100 x 178 so that its red top is cropped above y = 6.
        assertArrayEquals(new int[]{Color.BLUE, Color.BLUE, Color.BLUE}, render(RendererMode.CLASSIC));
        // Stretched: filled, the red top squeezed down to y < 25.
        assertArrayEquals(new int[]{Color.BLUE, Color.RED, Color.BLUE}, render(RendererMode.STRETCHED));
    }

    @Test
    public void engineDrawsTheStoredAnimationWhileVisible() {
        // commit writes synchronously, so the engine's later read sees the resource and style.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("uri", R.drawable.sunrise_animated).putString("rendererMode", "letter_boxed").commit();
        Bitmap surface = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        int[] locks = {0};
        // The proxy answers lockCanvas with a canvas on the bitmap and counts the calls. Every
        // other method, unlockCanvasAndPost included, does nothing.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        locks[0]++;
                        return new Canvas(surface);
                    }
                    return null;
                });
        Engine engine = Robolectric.setupService(WallpaperService.class).onCreateEngine();
        // The surface comes first, so onVisibilityChanged both builds the renderer and draws at
        // once, with no looper time passing.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 100);
        engine.onVisibilityChanged(true);
        assertEquals(Color.BLACK, surface.getPixel(5, 50));
        assertEquals(0xFFFFEB3B, surface.getPixel(50, 50));
        // Idling 500 ms runs the draws posted with each frame's duration, so a different frame has
        // replaced the first one at the center.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xFFFF5722, surface.getPixel(50, 50));

        engine.onVisibilityChanged(false);
        // Once hidden, the engine has cancelled its pending draw, so two more seconds of looper
        // time lock no canvas.
        int drawn = locks[0];
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(drawn, locks[0]);
    }
}
