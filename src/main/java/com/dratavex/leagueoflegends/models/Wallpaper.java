/*
 * Stores five resource ids fixed at construction and returns them unchanged. MultiWallpaper passes
 * 0 for the still, centered and animated ids and keeps its variants in arrays instead, so a 0 here
 * can also mean that the entry has variants.
 */
package com.dratavex.leagueoflegends.models;

/** A catalog entry: resource ids of its name and images, 0 where it has none. */
public class Wallpaper {
    private final int nameRes;
    private final int previewRes;
    private final int wallpaperRes;
    private final int centeredRes;
    private final int animatedRes;

    public Wallpaper(int nameRes, int previewRes, int wallpaperRes, int centeredRes, int animatedRes) {
        this.nameRes = nameRes;
        this.previewRes = previewRes;
        this.wallpaperRes = wallpaperRes;
        this.centeredRes = centeredRes;
        this.animatedRes = animatedRes;
    }

    public int getNameRes() {
        return this.nameRes;
    }

    public int getPreviewRes() {
        return this.previewRes;
    }

    public int getWallpaperRes() {
        return this.wallpaperRes;
    }

    public int getCenteredRes() {
        return this.centeredRes;
    }

    public int getAnimatedRes() {
        return this.animatedRes;
    }
}
