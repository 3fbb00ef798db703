package com.dratavex.leagueoflegends.models;

/** The catalog's last entry, a set of still variants that analytics knows by index only. */
public class MiscellaneousWallpaper extends MultiWallpaper {
    public MiscellaneousWallpaper(int nameRes, int previewRes, int[] wallpaperResIds) {
        super(nameRes, previewRes, wallpaperResIds, null);
    }
}
