/*
 * Launches MainActivity through the launcher intent under Robolectric and drives it as a user
 * would, triggering row menu items by id. Each test checks the wallpaper that was set, the
 * activity started for a result, the stored live wallpaper preferences and the last message logged
 * under the Analytics tag. start runs before each test and again mid-test, since setting a
 * wallpaper leaves the activity finishing.
 */
package com.dratavex.leagueoflegends;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.activities.MainActivity;
import com.dratavex.leagueoflegends.adapters.WallpaperAdapter.WallpaperViewHolder;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent checks that the manifest's launcher activity is
        // MainActivity. The activity is then built, created, started and resumed with that intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        this.activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out; the four rows
     * used here are all laid out on the test screen.
     */
    private WallpaperViewHolder row(int position) {
        RecyclerView list = this.activity.findViewById(R.id.recyclerView);
        return (WallpaperViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void click(int position, int itemId) {
        // performIdentifierAction returns false for an unknown id or an item whose action was not
        // handled, so either case fails here.
        assertTrue(row(position).actionMenu.getMenu().performIdentifierAction(itemId, 0));
    }

    private static String lastEvent() {
        // Takes the newest Analytics log line; with none logged, get(-1) throws
        // IndexOutOfBoundsException.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        return logs.get(logs.size() - 1).msg;
    }

    private void assertWentHome() {
        assertTrue(this.activity.isFinishing());
        Intent home = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    private IntentForResult assertCropStarted(String resourceName) {
        // getNextStartedActivityForResult consumes the queued intent, so each call checks the next
        // activity that was started.
        IntentForResult crop = shadowOf(this.activity).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        assertEquals("android.resource://com.dratavex.leagueoflegends/drawable/" + resourceName, crop.intent.getDataString());
        assertEquals(new File(this.activity.getCacheDir(), "currentwallpaper").getPath(), ((android.net.Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        return crop;
    }

    @Test
    public void mainScreenShowsTheCatalogWithEachRowsMenu() {
        assertEquals("Wallpapers", this.activity.getSupportActionBar().getTitle());
        ImageView toolbarImage = this.activity.findViewById(R.id.toolbarImage);
        assertEquals(R.drawable.toolbar_phone, shadowOf(toolbarImage.getDrawable()).getCreatedFromResId());
        RecyclerView list = this.activity.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Four rows: the three wallpapers plus the miscellaneous entry.
        assertEquals(4, list.getAdapter().getItemCount());
        String[] names = {"Sunrise", "Forest", "Ocean", "Extras"};
        // The left compound drawable marks rows with something animated. Sunrise has an animated
        // id and Ocean an array of them, while Forest's id is 0 and Extras has none.
        boolean[] animated = {true, false, true, false};
        // These are the item ids of each row in menu order. Traced through the clicks in the other
        // tests: on Sunrise, 0 crops, 1 to 3 set an animated style, 4 sets, 5 sets centered and -1
        // crops centered. Forest, whose centered and animated ids are 0, keeps only 4 and 0.
        // Ocean's 10 stores its second animated variant and -5 crops its second still, and Extras'
        // -6 sets its third still.
        int[][] itemIds = {{1, 2, 3, 4, 0, 5, -1}, {4, 0}, {6, 7, 8, 9, 10, 11, -2, -3, -4, -5}, {-2, -3, -4, -5, -6, -7}};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(i).titleView.getText().toString());
            assertEquals(animated[i], row(i).titleView.getCompoundDrawables()[0] != null);
            Menu menu = row(i).actionMenu.getMenu();
            int[] ids = new int[menu.size()];
            for (int j = 0; j < ids.length; j++) {
                ids[j] = menu.getItem(j).getItemId();
            }
            assertArrayEquals(itemIds[i], ids);
        }
        assertEquals("Set animated wallpaper, stretched 2", row(2).actionMenu.getMenu().findItem(11).getTitle());
        assertEquals("Crop and set wallpaper 1", row(2).actionMenu.getMenu().findItem(-5).getTitle());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsThreeColumnsAndItsToolbarImage() {
        RecyclerView list = this.activity.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ImageView toolbarImage = this.activity.findViewById(R.id.toolbarImage);
        assertEquals(R.drawable.toolbar_tablet, shadowOf(toolbarImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adContainerHidesWhenNoAdLoads() {
        View container = this.activity.findViewById(R.id.adView);
        container.setVisibility(View.VISIBLE);
        // The AdView here answers each load with ERROR_CODE_NO_FILL, and the request runs after a
        // delay, so 500 ms of looper time must pass before the container is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, container.getVisibility());
        // Rotating before the delayed ad request runs destroys the first screen without finishing it.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        // No assertion follows: the test only needs the destroyed screen's delayed request to run
        // without throwing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void setAndSetCenteredApplyTheResourceAndGoHome() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
        click(0, 4);
        assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.sunrise));
        assertWentHome();
        assertTrue(lastEvent().startsWith("wallpaper ") && lastEvent().contains("name=Sunrise"));
        start();
        click(0, 5);
        assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.sunrise_centered));
        assertWentHome();
        assertTrue(lastEvent().startsWith("centeredWallpaper ") && lastEvent().contains("name=Sunrise"));
    }

    @Test
    public void cropScreenResultSetsTheCroppedFileAndACancelStays() throws InterruptedException {
        click(0, 0);
        IntentForResult crop = assertCropStarted("sunrise");
        assertTrue(lastEvent().startsWith("croppedWallpaper "));
        // The crop screen is built from the very intent that MainActivity started, so it reads the
        // same source and writes the same output.
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop screen loads and saves on background threads: Done takes effect once loaded.
        for (int i = 0; i < 250 && !cropScreen.isFinishing(); i++) {
            // The real sleep lets the background load finish, and idling then delivers its posted
            // result. Done is pressed again until the screen finishes, for at most 250 tries of 20
            // ms, about 5 s.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // Handing the crop screen's result intent back to MainActivity as the answer to its crop
        // request makes it set the system wallpaper from the cropped file.
        shadowOf(this.activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertNotNull(shadowOf(WallpaperManager.getInstance(this.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertWentHome();

        start();
        click(0, -1);
        crop = assertCropStarted("sunrise_centered");
        assertTrue(lastEvent().startsWith("croppedCenteredWallpaper "));
        shadowOf(this.activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertFalse(this.activity.isFinishing());
    }

    @Test
    public void animatedStylesAreStoredForTheLiveWallpaperPicker() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String[] styles = {"classic", "letter_boxed", "stretched"};
        // Ids 1 to 3 map in order to the classic, letter_boxed and stretched styles, and each
        // stores the same Sunrise animated resource.
        for (int id = 1; id <= 3; id++) {
            click(0, id);
            assertEquals(R.drawable.sunrise_animated, preferences.getInt("uri", 0));
            assertEquals(styles[id - 1], preferences.getString("rendererMode", null));
            IntentForResult picker = shadowOf(this.activity).getNextStartedActivityForResult();
            // The live wallpaper picker gets request code 0 and names WallpaperService, which
            // reads the stored uri and rendererMode when it is shown.
            assertEquals(0, picker.requestCode);
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
            ComponentName service = picker.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
            assertEquals("com.dratavex.leagueoflegends.service.WallpaperService", service.getClassName());
            // Cancelling the picker leaves the activity open, so the loop can click the next style
            // on the same screen.
            shadowOf(this.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            assertFalse(this.activity.isFinishing());
        }
        assertTrue(lastEvent().startsWith("animatedWallpaper ") && lastEvent().contains("style=STRETCHED"));
        shadowOf(this.activity).receiveResult(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), Activity.RESULT_OK, null);
        assertWentHome();
    }

    @Test
    public void variantsReachTheirIndexAndStyle() {
        // Id 10 picks Ocean's second animated variant with letter boxing, which is index 1 of its
        // animated ids.
        click(2, 10);
        assertEquals(R.drawable.ocean_animated_2, PreferenceManager.getDefaultSharedPreferences(this.activity).getInt("uri", 0));
        assertTrue(lastEvent().startsWith("multipleAnimatedWallpaper ") && lastEvent().contains("index=1") && lastEvent().contains("style=LETTER_BOXED"));
        // Consumes the picker intent so that the next check sees the crop request.
        shadowOf(this.activity).getNextStartedActivityForResult();
        click(2, -5);
        assertCropStarted("ocean_2");
        assertTrue(lastEvent().startsWith("croppedMiscellaneousWallpaper ") && lastEvent().contains("index=1") && lastEvent().contains("name=Ocean"));
        click(3, -6);
        assertTrue(WallpaperManager.getInstance(this.activity).hasResourceWallpaper(R.drawable.extras_3));
        assertWentHome();
        assertEquals("miscellaneousWallpaper Bundle[{index=2}]", lastEvent());
    }

    @Test
    public void aboutAndStoreDialogs() {
        shadowOf(this.activity).clickMenuItem(R.id.about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wallpapers", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Wallpapers is a fan-made app. It is not endorsed by the game's publisher.", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal posted by the button click before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(about.isShowing());

        this.activity.findViewById(R.id.fab).performClick();
        AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://search?q=com.example.leagueoflegends", shadowOf(this.activity).getNextStartedActivity().getDataString());
    }
}
