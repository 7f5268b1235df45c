/*
 * Restyles a TabLayout's tab icons as the selection changes. The selected tab's icon is drawn
 * fully opaque (alpha 255), and an unselected one at alpha 102, about 40%. Type 0 finds the
 * ContentTab whose getType equals the tab position and picks the icon by that entry's ordinal. Any
 * other type compares the position only with ContentTab.POSTS and gives every other tab the second
 * icon. Reselecting a tab changes nothing.
 */
package app.clicks;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.followers.ContentTab;

import java.util.NoSuchElementException;

public final class TabIconStyler implements TabLayout.OnTabSelectedListener {
    /**
     * 0 selects the ContentTab lookup variant and any other value the POSTS-or-other variant; it
     * is fixed per instance.
     */
    public final int type;
    public final Context context;

    public TabIconStyler(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab imageTarget) {
        switch (this.type) {
            case 0:
                onUnselectedA(imageTarget);
                return;
            default:
                onUnselectedB(imageTarget);
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab imageTarget) {
        switch (this.type) {
            case 0:
                onSelectedA(imageTarget);
                return;
            default:
                onSelectedB(imageTarget);
                return;
        }
    }

    private final void onSelectedA(TabLayout.Tab imageTarget) {
        Intrinsics.checkNotNullParameter(imageTarget, "tab");
        // Scans all ContentTab values in a linear pass; the first whose type equals the tab's
        // position decides the icon.
        for (ContentTab profileTab : ContentTab.values()) {
            if (profileTab.getType() == imageTarget.getPosition()) {
                int ordinal = profileTab.ordinal();
                Drawable drawable;
                Context context;
                // Ordinal 0 gets the posts icon and ordinal 1 the tags icon; any other matched
                // ordinal throws NoWhenBranchMatchedException and leaves the icon unchanged.
                if (ordinal == 0) {
                    context = this.context;
                    // posts tab icon
                    drawable = context.getDrawable(2131165667);
                    // Fails with NullPointerException if getDrawable returns null, rather than
                    // calling setAlpha on null.
                    Intrinsics.checkNotNull(drawable);
                    // The alpha is set on this newly loaded drawable before it is handed to the
                    // tab.
                    drawable.setAlpha(255);
                    imageTarget.setIcon(drawable);
                    return;
                } else if (ordinal == 1) {
                    context = this.context;
                    // tags tab icon
                    drawable = context.getDrawable(2131165657);
                    Intrinsics.checkNotNull(drawable);
                    drawable.setAlpha(255);
                    imageTarget.setIcon(drawable);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached only when no ContentTab type equals the position, and selection then fails with
        // this exception.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    private final void onSelectedB(TabLayout.Tab imageTarget) {
        Context context;
        Drawable drawable;
        Intrinsics.checkNotNullParameter(imageTarget, "tab");
        // Only the POSTS position is compared; every other position, including ones no ContentTab
        // uses, falls through to the tags icon and never throws.
        if (imageTarget.getPosition() == ContentTab.POSTS.getType()) {
            context = this.context;
            drawable = context.getDrawable(2131165667);
            Intrinsics.checkNotNull(drawable);
            drawable.setAlpha(255);
            imageTarget.setIcon(drawable);
            return;
        }
        context = this.context;
        drawable = context.getDrawable(2131165657);
        Intrinsics.checkNotNull(drawable);
        drawable.setAlpha(255);
        imageTarget.setIcon(drawable);
    }

    private final void onUnselectedA(TabLayout.Tab imageTarget) {
        Intrinsics.checkNotNullParameter(imageTarget, "tab");
        for (ContentTab profileTab : ContentTab.values()) {
            if (profileTab.getType() == imageTarget.getPosition()) {
                int ordinal = profileTab.ordinal();
                Drawable drawable;
                Context context;
                if (ordinal == 0) {
                    context = this.context;
                    drawable = context.getDrawable(2131165667);
                    Intrinsics.checkNotNull(drawable);
                    // A value of 102 out of 255 keeps the unselected icon visible at about 40%
                    // opacity; otherwise this mirrors onSelectedA.
                    drawable.setAlpha(102);
                    imageTarget.setIcon(drawable);
                    return;
                } else if (ordinal == 1) {
                    context = this.context;
                    drawable = context.getDrawable(2131165657);
                    Intrinsics.checkNotNull(drawable);
                    drawable.setAlpha(102);
                    imageTarget.setIcon(drawable);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // The same failure as in onSelectedA when no ContentTab type equals the position.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    private final void onUnselectedB(TabLayout.Tab imageTarget) {
        Context context;
        Drawable drawable;
        Intrinsics.checkNotNullParameter(imageTarget, "tab");
        if (imageTarget.getPosition() == ContentTab.POSTS.getType()) {
            context = this.context;
            drawable = context.getDrawable(2131165667);
            Intrinsics.checkNotNull(drawable);
            // Uses the same posts icon id as the selected path, only at alpha 102.
            drawable.setAlpha(102);
            imageTarget.setIcon(drawable);
            return;
        }
        context = this.context;
        drawable = context.getDrawable(2131165657);
        Intrinsics.checkNotNull(drawable);
        drawable.setAlpha(102);
        imageTarget.setIcon(drawable);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
