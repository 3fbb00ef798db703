/*
 * Holds the toolbar images, the ordered wallpaper rows and an optional miscellaneous entry, all
 * fixed at construction; each getter returns the reference it was given.
 */
package com.dratavex.leagueoflegends.models;

public class Catalog {
    private final ToolbarImages toolbarImages;
    private final Wallpaper[] wallpapers;
    private final MiscellaneousWallpaper miscellaneousWallpaper;

    public Catalog(ToolbarImages toolbarImages, Wallpaper[] wallpapers, MiscellaneousWallpaper miscellaneousWallpaper) {
        this.toolbarImages = toolbarImages;
        this.wallpapers = wallpapers;
        this.miscellaneousWallpaper = miscellaneousWallpaper;
    }

    public ToolbarImages getToolbarImages() {
        return this.toolbarImages;
    }

    /**
     * The array itself is returned, not a copy, so a caller that writes into it changes the
     * catalog's rows.
     */
    public Wallpaper[] getWallpapers() {
        return this.wallpapers;
    }

    /** Null when the catalog has no miscellaneous entry. */
    public MiscellaneousWallpaper getMiscellaneousWallpaper() {
        return this.miscellaneousWallpaper;
    }
}
