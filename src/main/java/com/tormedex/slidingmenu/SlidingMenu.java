package com.tormedex.slidingmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content view above the menu (behind) view. The menu opens and closes by call: open,
 * the content slides aside and leaves behindOffset pixels of it in sight.
 */
public class SlidingMenu extends FrameLayout {
    private View content;
    private View menu;
    private int mode;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    /**
     * Content is added last, so it draws above the menu. The old content is removed first, so only
     * one content child exists.
     */
    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // Index 0 keeps the menu beneath the content whatever order the setters run in.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutMenu();
    }

    /** 0 puts the menu on the left, 1 on the right. */
    public void setMode(int mode) {
        // Any value other than 1 lays the menu out on the left.
        this.mode = mode;
        layoutMenu();
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        layoutMenu();
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    // The menu moves by call only, with no touch dragging, so the touch settings steer nothing.
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
    }

    /** Whether the menu is showing. */
    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        // Worked example: width 1080 and behindOffset 120 give a shift of 960. The content then
        // moves +960 in mode 0 or -960 in mode 1, leaving 120 px of it in sight.
        int shift = getWidth() - behindOffset;
        content.setTranslationX(mode == 1 ? -shift : shift);
        // fadeDegree 0 keeps the content opaque. 0.35 gives alpha 0.65.
        content.setAlpha(1 - fadeDegree);
        menu.setVisibility(VISIBLE);
    }

    public void showContent() {
        menuShowing = false;
        content.setTranslationX(0);
        content.setAlpha(1);
        // INVISIBLE, not GONE, keeps the menu laid out in place for the next show.
        menu.setVisibility(INVISIBLE);
    }

    private void layoutMenu() {
        if (menu == null) {
            return;
        }
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        // The margin sits on the side the content stays on. The menu then fills only the area the
        // open content uncovers.
        params.leftMargin = mode == 1 ? behindOffset : 0;
        params.rightMargin = mode == 1 ? 0 : behindOffset;
        menu.setLayoutParams(params);
        // Visibility is reapplied so that a menu set while open shows at once.
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }
}
