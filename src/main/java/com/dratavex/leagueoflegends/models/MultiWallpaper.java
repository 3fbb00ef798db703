package com.dratavex.leagueoflegends.models;

/** An entry with variants: the ids of its still and of its animated resources, null where it has none. */
public class MultiWallpaper extends Wallpaper {
    private final int[] wallpaperResIds;
    private final int[] animatedResIds;

    public MultiWallpaper(int nameRes, int previewRes, int[] wallpaperResIds, int[] animatedResIds) {
        super(nameRes, previewRes, 0, 0, 0);
        this.wallpaperResIds = wallpaperResIds;
        this.animatedResIds = animatedResIds;
    }

    public int[] getWallpaperResIds() {
        return this.wallpaperResIds;
    }

    public int[] getAnimatedResIds() {
        return this.animatedResIds;
    }
}
