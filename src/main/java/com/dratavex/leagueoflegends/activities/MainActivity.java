/*
 * Shows the catalog's wallpapers in a grid with a banner ad, and carries out the actions that the
 * grid's row menus request through the adapter's listener interface. Still images are set directly
 * through WallpaperManager, or first cropped to a square by the Crop library into a cache file
 * that onActivityResult then applies. Animated choices store a resource id and renderer mode in
 * default shared preferences, then open the system live-wallpaper picker for this package's
 * WallpaperService. Each action also logs an analytics event. Each successful set closes this
 * screen and opens the home screen. The ad is requested after a short delay through a Handler, and
 * it is paused and resumed with the activity.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dratavex.leagueoflegends.BaseApplication;
import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.adapters.WallpaperAdapter;
import com.dratavex.leagueoflegends.models.MiscellaneousWallpaper;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.dratavex.leagueoflegends.renderer.WallpaperRenderer.RendererMode;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, WallpaperAdapter.WallpaperActionListener {
    /**
     * Created in onCreate; every log helper below dereferences it.
     */
    private FirebaseAnalytics analytics;
    /**
     * Built in onCreate and destroyed and nulled in onDestroy, so the lifecycle callbacks check it
     * for null.
     */
    private AdView adView;
    /**
     * Carries the single delayed message, what = 0, that triggers the first ad request.
     */
    private Handler handler;

    /**
     * Saves the chosen animated resource under the "uri" key and the mode under "rendererMode" as
     * one of three lowercase strings, then asks the system to show the live-wallpaper picker. For
     * example, LETTER_BOXED is stored as "letter_boxed", and any other mode that is not STRETCHED
     * falls through to "classic".
     */
    private void setWallpaperWithStyle(int resId, RendererMode rendererMode) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putInt("uri", resId);
        if (rendererMode == RendererMode.STRETCHED) {
            edit.putString("rendererMode", "stretched");
        } else if (rendererMode == RendererMode.LETTER_BOXED) {
            edit.putString("rendererMode", "letter_boxed");
        } else {
            edit.putString("rendererMode", "classic");
        }
        // commit() writes synchronously, so both values are stored before the picker is started.
        edit.commit();
        // Three launch attempts run in order, each tried only when the previous one throws
        // ActivityNotFoundException: the picker preselected to this package's service, then the
        // generic live-wallpaper chooser, then a third, vendor-specific action.
        try {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getPackageName(), WallpaperService.class.getCanonicalName()));
            // Request code 0 is what onActivityResult checks to close this screen after the user
            // confirms.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), 0);
            } catch (ActivityNotFoundException e2) {
                try {
                    // Started without a result, so success here does not reach onActivityResult
                    // and this screen stays open.
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                } catch (ActivityNotFoundException e3) {
                    // When all three launches fail, only the stack trace is printed and the stored
                    // preferences remain.
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the view tree under the ad view depth first and resumes timers on each WebView found.
     * WebView timers are process-wide, so this affects every WebView in the app.
     */
    private void resumeWebViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof WebView) {
                ((WebView) childAt).resumeTimers();
            }
            try {
                // Every child is cast to ViewGroup. Leaf views throw ClassCastException, which the
                // catch absorbs so the loop moves on to the next sibling.
                resumeWebViews((ViewGroup) childAt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The analytics helpers below each build a Bundle with only the fields they are given and log
     * it under a fixed event name.
     */
    private void logWallpaperEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        this.analytics.logEvent("wallpaper", bundle);
    }

    private void logMiscellaneousEvent(String name, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("name", name);
        this.analytics.logEvent("miscellaneousWallpaper", bundle);
    }

    private void logMultipleAnimatedEvent(String name, int index, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("index", index);
        bundle.putString("style", style);
        this.analytics.logEvent("multipleAnimatedWallpaper", bundle);
    }

    private void logAnimatedEvent(String name, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("style", style);
        this.analytics.logEvent("animatedWallpaper", bundle);
    }

    /**
     * Applies a packaged image resource as the static wallpaper, then closes this screen and opens
     * the home screen. On IOException, only the trace is printed and the activity stays open.
     */
    private void setWallpaperResource(int resId) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setResource(resId);
            finish();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of resumeWebViews, calling pauseTimers instead. It relies on the same caught cast for
     * leaf views.
     */
    private void pauseWebViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof WebView) {
                ((WebView) childAt).pauseTimers();
            }
            try {
                pauseWebViews((ViewGroup) childAt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logCenteredEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        this.analytics.logEvent("centeredWallpaper", bundle);
    }

    private void logCroppedMiscellaneousEvent(String name, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("name", name);
        this.analytics.logEvent("croppedMiscellaneousWallpaper", bundle);
    }

    private void cropResourceWallpaper(int resId) {
        Crop.of(Uri.parse("android.resource://" + getResources().getResourcePackageName(resId) + '/' + getResources().getResourceTypeName(resId) + '/' + getResources().getResourceEntryName(resId)), Uri.fromFile(new File(getCacheDir(), "currentwallpaper"))).asSquare().start(this);
    }

    private void logCroppedEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        this.analytics.logEvent("croppedWallpaper", bundle);
    }

    /**
     * Uses the same event name as logMiscellaneousEvent but without a name. It is used for
     * MiscellaneousWallpaper rows.
     */
    private void logMiscellaneousIndexEvent(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        this.analytics.logEvent("miscellaneousWallpaper", bundle);
    }

    private void logCroppedCenteredEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        this.analytics.logEvent("croppedCenteredWallpaper", bundle);
    }

    /**
     * Cropped counterpart of logMiscellaneousIndexEvent: only the index is sent, under the cropped
     * event name.
     */
    private void logCroppedMiscIndexEvent(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        this.analytics.logEvent("croppedMiscellaneousWallpaper", bundle);
    }

    @Override
    public void setMiscellaneousWallpaper(MultiWallpaper multiWallpaper, int index) {
        // index picks from getWallpaperResIds() and comes from the adapter's id decoding.
        setWallpaperResource(multiWallpaper.getWallpaperResIds()[index]);
        // MiscellaneousWallpaper rows log only the index; other multi wallpapers also log their
        // name resource's text.
        if (multiWallpaper instanceof MiscellaneousWallpaper) {
            logMiscellaneousIndexEvent(index);
        } else {
            logMiscellaneousEvent(getString(multiWallpaper.getNameRes()), index);
        }
    }

    @Override
    public void setAnimatedWallpaper(MultiWallpaper multiWallpaper, int index, RendererMode rendererMode) {
        // index selects from getAnimatedResIds(). The logged style is the enum constant's name,
        // for example "LETTER_BOXED".
        setWallpaperWithStyle(multiWallpaper.getAnimatedResIds()[index], rendererMode);
        logMultipleAnimatedEvent(getString(multiWallpaper.getNameRes()), index, rendererMode.name());
    }

    @Override
    public void setWallpaper(Wallpaper wallpaper) {
        setWallpaperResource(wallpaper.getWallpaperRes());
        // Runs after setWallpaperResource may already have called finish(). finish() only
        // schedules the close, so getString still works here.
        logWallpaperEvent(getString(wallpaper.getNameRes()));
    }

    @Override
    public void setStyledWallpaper(Wallpaper wallpaper, RendererMode rendererMode) {
        setWallpaperWithStyle(wallpaper.getAnimatedRes(), rendererMode);
        logAnimatedEvent(getString(wallpaper.getNameRes()), rendererMode.name());
    }

    @Override
    public void cropMiscellaneousWallpaper(MultiWallpaper multiWallpaper, int index) {
        // The crop is only started here; the wallpaper itself is set later in onActivityResult,
        // yet the event is logged right away.
        cropResourceWallpaper(multiWallpaper.getWallpaperResIds()[index]);
        if (multiWallpaper instanceof MiscellaneousWallpaper) {
            logCroppedMiscIndexEvent(index);
        } else {
            logCroppedMiscellaneousEvent(getString(multiWallpaper.getNameRes()), index);
        }
    }

    @Override
    public void setCenteredWallpaper(Wallpaper wallpaper) {
        // Uses the wallpaper's centered image instead of its main image, but logs the same name
        // resource.
        setWallpaperResource(wallpaper.getCenteredRes());
        logCenteredEvent(getString(wallpaper.getNameRes()));
    }

    @Override
    public void cropWallpaper(Wallpaper wallpaper) {
        // Crops the main image; cropCenteredWallpaper below does the same for the centered image.
        cropResourceWallpaper(wallpaper.getWallpaperRes());
        logCroppedEvent(getString(wallpaper.getNameRes()));
    }

    @Override
    public void cropCenteredWallpaper(Wallpaper wallpaper) {
        cropResourceWallpaper(wallpaper.getCenteredRes());
        logCroppedCenteredEvent(getString(wallpaper.getNameRes()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches below are independent checks, so a result is handled by whichever request
        // code matches.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves this screen open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
            Intent home = new Intent("android.intent.action.MAIN");
            home.addCategory("android.intent.category.HOME");
            startActivity(home);
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // This is the same cache file that cropResourceWallpaper named as the crop output. If
            // it cannot be read, the IOException leaves this screen open.
            File file = new File(getCacheDir(), "currentwallpaper");
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try (FileInputStream stream = new FileInputStream(file)) {
                // try-with-resources closes the stream whether setStream succeeds or throws.
                wallpaperManager.setStream(stream);
                finish();
                Intent home = new Intent("android.intent.action.MAIN");
                home.addCategory("android.intent.category.HOME");
                startActivity(home);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the floating action button is wired to this listener. Its OK button dismisses the
        // dialog and opens a store search through a VIEW intent.
        if (view.getId() == R.id.fab) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.go_to_play_store)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://search?q=com.example.leagueoflegends"));
                    MainActivity.this.startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The is_phone resource selects both the toolbar image variant and the grid column count:
        // 2 on phones, 3 otherwise.
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        ImageView imageView = findViewById(R.id.toolbarImage);
        if (isPhone) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), BaseApplication.getInstance().getCatalog().getToolbarImages().getPhoneRes(), null));
        } else {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), BaseApplication.getInstance().getCatalog().getToolbarImages().getTabletRes(), null));
        }
        // The same string resource serves as both the Mobile Ads initialization id and the
        // banner's ad unit id.
        MobileAds.initialize(getApplicationContext(), getString(R.string.ads));
        final FrameLayout frameLayout = findViewById(R.id.adView);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ads));
        // SMART_BANNER sizes the ad to the screen width.
        this.adView.setAdSize(AdSize.SMART_BANNER);
        // The container's visibility follows the ad: a failed load or a closed ad hides it again.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad container is shown only from this callback.
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
        // The callback runs on this thread's looper. It skips the request once the activity is
        // finishing, since the message can arrive after finish(); onDestroy removes it.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (!MainActivity.this.isFinishing()) {
                    MainActivity.this.adView.loadAd(new AdRequest.Builder().build());
                }
                return true;
            }
        });
        // The 500 ms delay postpones the first request. what = 0 is the value onDestroy removes.
        this.handler.sendEmptyMessageDelayed(0, 500);
        // Adding the view after scheduling is fine because the message cannot run before onCreate
        // returns.
        frameLayout.addView(this.adView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter's item count never changes after construction, so a fixed size holds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), isPhone ? 2 : 3));
        Wallpaper[] wallpapers;
        // When a miscellaneous wallpaper exists, it is appended after the catalog's wallpapers.
        // Its adapter position, and so its menu group id, is therefore getWallpapers().length.
        if (BaseApplication.getInstance().getCatalog().getMiscellaneousWallpaper() != null) {
            ArrayList<Wallpaper> wallpaperList = new ArrayList<>();
            wallpaperList.addAll(Arrays.asList(BaseApplication.getInstance().getCatalog().getWallpapers()));
            wallpaperList.add(BaseApplication.getInstance().getCatalog().getMiscellaneousWallpaper());
            wallpapers = wallpaperList.toArray(new Wallpaper[0]);
        } else {
            wallpapers = BaseApplication.getInstance().getCatalog().getWallpapers();
        }
        recyclerView.setAdapter(new WallpaperAdapter(wallpapers, this));
        // The activity is both this click listener and the adapter's action listener.
        findViewById(R.id.fab).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad before the activity goes away and nulls the field so later lifecycle
        // checks skip it.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        // Drops a still-pending ad request. handler is always set by onCreate, so it is not
        // null-checked.
        this.handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the about item is handled here; any other item goes to the superclass.
        if (menuItem.getItemId() == R.id.about) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.endorsed_riot_games, getString(R.string.app_name))).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }).show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // The ad and its WebView timers are paused before super.onPause.
        if (this.adView != null) {
            this.adView.pause();
            pauseWebViews(this.adView);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resuming runs in the same order as pausing, ad first and then WebView timers, before
        // super.onResume.
        if (this.adView != null) {
            this.adView.resume();
            resumeWebViews(this.adView);
        }
        super.onResume();
    }
}
