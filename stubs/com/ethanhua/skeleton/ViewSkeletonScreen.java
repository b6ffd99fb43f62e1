// Stand-in for the Skeleton library's view skeleton screen: show() puts the skeleton layout in
// place of the view (same parent, place and size) until hide() puts the view back. A new skeleton
// on the same view takes the place of the one shown before.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewSkeletonScreen implements SkeletonScreen {

    /** The skeleton shown on each view. */
    private static final Map<View, ViewSkeletonScreen> SHOWN = new WeakHashMap<>();

    private final View view;
    private final View skeleton;
    private ViewGroup parent;

    private ViewSkeletonScreen(View view, int layoutRes) {
        this.view = view;
        this.skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, null, false);
    }

    public static class Builder {
        private final View view;
        /** The skeleton's layout. */
        public int layoutRes;
        /** Whether the skeleton shimmers (the stand-in's never does). */
        public boolean shimmer = true;

        public Builder(View view) {
            this.view = view;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layoutRes);
            screen.show();
            return screen;
        }
    }

    @Override
    public void show() {
        ViewSkeletonScreen before = SHOWN.get(view);
        if (before != null) {
            before.hide();
        }
        parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
        SHOWN.put(view, this);
    }

    @Override
    public void hide() {
        if (parent == null || skeleton.getParent() != parent) {
            return;
        }
        int index = parent.indexOfChild(skeleton);
        parent.removeView(skeleton);
        parent.addView(view, index, view.getLayoutParams());
        SHOWN.remove(view);
    }
}
