/*
 * Builds one fixed Catalog when the Application is created, and getCatalog hands out that same
 * instance on every call. Rows follow the array's order, with the miscellaneous entry after them,
 * so the list shows Sunrise, Forest, Ocean and then Extras.
 */
package com.dratavex.leagueoflegends;

import com.dratavex.leagueoflegends.models.Catalog;
import com.dratavex.leagueoflegends.models.MiscellaneousWallpaper;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.ToolbarImages;
import com.dratavex.leagueoflegends.models.Wallpaper;

/** The Application named in the manifest: it holds the app's catalog. */
public class WallpaperApplication extends BaseApplication {
    /**
     * Zeros mark images an entry lacks, so Forest has no centered or animated image. Ocean's still
     * ids and animated ids pair up by variant index.
     */
    private final Catalog catalog = new Catalog(
            new ToolbarImages(R.drawable.toolbar_phone, R.drawable.toolbar_tablet),
            new Wallpaper[]{
                    new Wallpaper(R.string.sunrise, R.drawable.sunrise_preview, R.drawable.sunrise, R.drawable.sunrise_centered, R.drawable.sunrise_animated),
                    new Wallpaper(R.string.forest, R.drawable.forest_preview, R.drawable.forest, 0, 0),
                    new MultiWallpaper(R.string.ocean, R.drawable.ocean_preview,
                            new int[]{R.drawable.ocean_1, R.drawable.ocean_2},
                            new int[]{R.drawable.ocean_animated_1, R.drawable.ocean_animated_2})},
            new MiscellaneousWallpaper(R.string.extras, R.drawable.extras_preview,
                    new int[]{R.drawable.extras_1, R.drawable.extras_2, R.drawable.extras_3}));

    @Override
    public Catalog getCatalog() {
        return this.catalog;
    }
}
