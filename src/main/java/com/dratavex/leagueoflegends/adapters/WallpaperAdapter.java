/*
 * Binds an array of wallpapers to grid rows and builds an action menu for each row, whose entries
 * encode both the row and the requested action. The menu group id carries the array position; the
 * item id carries the action and, for multi-variant wallpapers, the variant index. onMenuItemClick
 * decodes that pair and calls the matching WallpaperActionListener method, so the id scheme in
 * bindWallpaper and the decoding there must stay in step. The array and listener are fixed at
 * construction.
 */
package com.dratavex.leagueoflegends.adapters;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.dratavex.leagueoflegends.renderer.WallpaperRenderer.RendererMode;

public class WallpaperAdapter extends RecyclerView.Adapter implements ActionMenuView.OnMenuItemClickListener {
    /**
     * May be null; menu clicks are then left unhandled and report false.
     */
    private final WallpaperActionListener listener;
    private final Wallpaper[] wallpapers;

    /**
     * Implemented by the hosting activity. Index arguments are 0-based positions into the
     * MultiWallpaper's resource id arrays.
     */
    public interface WallpaperActionListener {
        void cropCenteredWallpaper(Wallpaper wallpaper);

        void cropMiscellaneousWallpaper(MultiWallpaper multiWallpaper, int index);

        void cropWallpaper(Wallpaper wallpaper);

        void setAnimatedWallpaper(MultiWallpaper multiWallpaper, int index, RendererMode rendererMode);

        void setCenteredWallpaper(Wallpaper wallpaper);

        void setMiscellaneousWallpaper(MultiWallpaper multiWallpaper, int index);

        void setStyledWallpaper(Wallpaper wallpaper, RendererMode rendererMode);

        void setWallpaper(Wallpaper wallpaper);
    }

    /**
     * Holds a row's views. The wallpaper field is reassigned on every bind because holders are
     * recycled across positions.
     */
    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ActionMenuView actionMenu;
        public final ImageView imageView;
        public final View rootView;
        public final TextView titleView;
        public Wallpaper wallpaper;

        public WallpaperViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.imageView = this.rootView.findViewById(R.id.imageRow);
            this.actionMenu = this.rootView.findViewById(R.id.action_menu);
            this.titleView = this.rootView.findViewById(R.id.textViewWallpaperName);
        }
    }

    /**
     * The array is stored as given. Its length is the item count, and its indices are the menu
     * group ids.
     */
    public WallpaperAdapter(Wallpaper[] wallpapers, WallpaperActionListener listener) {
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createWallpaperViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWallpaper((WallpaperViewHolder) holder, position);
    }

    // The menu group id is the adapter position; item ids encode the chosen action.
    public void bindWallpaper(WallpaperViewHolder wallpaperViewHolder, int position) {
        // Reads from the array by adapter position, which must lie within wallpapers.length.
        wallpaperViewHolder.wallpaper = this.wallpapers[position];
        Context context = wallpaperViewHolder.rootView.getContext();
        wallpaperViewHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), wallpaperViewHolder.wallpaper.getPreviewRes(), null));
        wallpaperViewHolder.titleView.setText(context.getString(wallpaperViewHolder.wallpaper.getNameRes()));
        // Recycled holders keep the previous row's menu items, so the menu is cleared before new
        // ones are added.
        wallpaperViewHolder.actionMenu.getMenu().clear();
        // Also resets the animated icon, which may have come from an earlier row.
        wallpaperViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (wallpaperViewHolder.wallpaper instanceof MultiWallpaper) {
            MultiWallpaper multiWallpaper = (MultiWallpaper) wallpaperViewHolder.wallpaper;
            if (multiWallpaper.getAnimatedResIds() != null) {
                wallpaperViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_movie_white_18dp, null), null, null, null);
                // Variants are numbered from 1 in both ids and labels. Variant 1 gets ids 6, 7 and
                // 8; variant 2 gets 9, 10 and 11. None of these overlap the fixed ids 0 to 5.
                for (int variant = 1; variant < multiWallpaper.getAnimatedResIds().length + 1; variant++) {
                    wallpaperViewHolder.actionMenu.getMenu().add(position, (variant * 3) + 3, 0, context.getString(R.string.set_wallpaper_animated) + " " + variant);
                    wallpaperViewHolder.actionMenu.getMenu().add(position, (variant * 3) + 4, 0, context.getString(R.string.set_wallpaper_animated_letter_boxed) + " " + variant);
                    wallpaperViewHolder.actionMenu.getMenu().add(position, (variant * 3) + 5, 0, context.getString(R.string.set_wallpaper_animated_stretched) + " " + variant);
                }
            }
            if (multiWallpaper.getWallpaperResIds() != null) {
                for (int index = 0; index < multiWallpaper.getWallpaperResIds().length; index++) {
                    // Still variants count from 0. Index 0 gets -2 for set and -3 for crop; index
                    // 1 gets -4 and -5. All of these stay below the fixed id -1.
                    wallpaperViewHolder.actionMenu.getMenu().add(position, (index * -2) - 2, 0, context.getString(R.string.set_wallpaper) + " " + index);
                    wallpaperViewHolder.actionMenu.getMenu().add(position, (index * -2) - 3, 0, context.getString(R.string.crop_set_wallpaper) + " " + index);
                }
            }
        }
        // These base checks run for every row, including MultiWallpaper rows, so one row can carry
        // both fixed and variant entries. A resource value of 0 means the option is absent.
        if (wallpaperViewHolder.wallpaper.getAnimatedRes() != 0) {
            wallpaperViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_movie_white_18dp, null), null, null, null);
            wallpaperViewHolder.actionMenu.getMenu().add(position, 1, 0, context.getString(R.string.set_wallpaper_animated));
            wallpaperViewHolder.actionMenu.getMenu().add(position, 2, 0, context.getString(R.string.set_wallpaper_animated_letter_boxed));
            wallpaperViewHolder.actionMenu.getMenu().add(position, 3, 0, context.getString(R.string.set_wallpaper_animated_stretched));
        }
        if (wallpaperViewHolder.wallpaper.getWallpaperRes() != 0) {
            wallpaperViewHolder.actionMenu.getMenu().add(position, 4, 0, context.getString(R.string.set_wallpaper));
            // Id 0 is the crop of the main image and pairs with id 4, which sets it directly.
            wallpaperViewHolder.actionMenu.getMenu().add(position, 0, 0, context.getString(R.string.crop_set_wallpaper));
        }
        if (wallpaperViewHolder.wallpaper.getCenteredRes() != 0) {
            wallpaperViewHolder.actionMenu.getMenu().add(position, 5, 0, context.getString(R.string.set_wallpaper_centered));
            // Id -1 is the crop of the centered image, and id 5 sets it directly.
            wallpaperViewHolder.actionMenu.getMenu().add(position, -1, 0, context.getString(R.string.crop_set_wallpaper_centered));
        }
        // The adapter itself handles clicks for every row, relying on the group id to tell rows
        // apart.
        wallpaperViewHolder.actionMenu.setOnMenuItemClickListener(this);
    }

    // Ids -1..5 act on the wallpaper itself, ids above 5 pick an animated variant, ids below -1 a still variant.
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (this.listener != null) {
            int itemId = menuItem.getItemId();
            // The group id set in bindWallpaper selects the row's wallpaper.
            Wallpaper wallpaper = this.wallpapers[menuItem.getGroupId()];
            switch (itemId) {
                case -1:
                    this.listener.cropCenteredWallpaper(wallpaper);
                    break;
                case 0:
                    this.listener.cropWallpaper(wallpaper);
                    break;
                case 1:
                    this.listener.setStyledWallpaper(wallpaper, RendererMode.CLASSIC);
                    break;
                case 2:
                    this.listener.setStyledWallpaper(wallpaper, RendererMode.LETTER_BOXED);
                    break;
                case 3:
                    this.listener.setStyledWallpaper(wallpaper, RendererMode.STRETCHED);
                    break;
                case 4:
                    this.listener.setWallpaper(wallpaper);
                    break;
                case 5:
                    this.listener.setCenteredWallpaper(wallpaper);
                    break;
                // Ids outside -1 to 5 fall through here and are decoded by the range checks below.
                default:
                    break;
            }
            // The remainder selects the mode and the subtraction recovers the 0-based variant. For
            // example, 9 % 3 == 0 gives CLASSIC with (9 - 4) / 3 = 1, and 7 % 3 == 1 gives
            // LETTER_BOXED with (7 - 5) / 3 = 0. The cast holds because these ids are only added
            // for MultiWallpaper rows.
            if (itemId > 5) {
                MultiWallpaper multiWallpaper = (MultiWallpaper) wallpaper;
                if (itemId % 3 == 0) {
                    this.listener.setAnimatedWallpaper(multiWallpaper, (itemId - 4) / 3, RendererMode.CLASSIC);
                } else if (itemId % 3 == 1) {
                    this.listener.setAnimatedWallpaper(multiWallpaper, (itemId - 5) / 3, RendererMode.LETTER_BOXED);
                } else {
                    this.listener.setAnimatedWallpaper(multiWallpaper, (itemId - 6) / 3, RendererMode.STRETCHED);
                }
            }
            if (itemId < -1) {
                MultiWallpaper multiWallpaper = (MultiWallpaper) wallpaper;
                // Java's remainder keeps the dividend's sign, so odd negative ids give -1 and go
                // to the crop branch. For example, -4 sets index (-4 + 2) / -2 = 1, and -5 crops
                // index (-5 + 3) / -2 = 1.
                if (itemId % 2 == 0) {
                    this.listener.setMiscellaneousWallpaper(multiWallpaper, (itemId + 2) / -2);
                } else {
                    this.listener.cropMiscellaneousWallpaper(multiWallpaper, (itemId + 3) / -2);
                }
            }
            // Every click is reported as consumed once a listener exists, even if no id matched.
            return true;
        }
        return false;
    }

    public WallpaperViewHolder createWallpaperViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, leaving it to the RecyclerView to add the row to the parent.
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_row, viewGroup, false));
    }
}
