package com.c3733.sdk.core.widget2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of pages inside one container. Every page on the stack is a child of the container, but
 * only the top one is visible. The bottom page is the root: pop and clear never remove it.
 * A page that implements KeyHandler gets onShow() when it becomes the top page and onHide() when
 * it leaves the stack.
 */
public final class ViewStack {

    private final ViewGroup container;
    private final List pages = new ArrayList();

    public ViewStack(ViewGroup container) {
        this.container = container;
    }

    /**
     * Drops every page, the old root too, and makes view the only page.
     */
    public final void setRoot(View view) {
        while (!pages.isEmpty()) {
            removePage((View) pages.remove(pages.size() - 1), null);
        }
        push(view);
    }

    public final void push(View view) {
        push(view, null, null);
    }

    /**
     * Pushes the page with the given layout size.
     */
    public final void push(View view, int width, int height) {
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(width, height));
        }
        push(view, null, null);
    }

    /**
     * exit runs on the page that goes under, enter on the pushed page; either may be null. A page
     * already on the stack is not added twice: the pages above it are popped instead.
     */
    public final void push(View view, Animation exit, Animation enter) {
        View top = peek();
        if (top == view) {
            return;
        }
        if (pages.contains(view)) {
            removePage((View) pages.remove(pages.size() - 1), exit);
            while (peek() != view) {
                removePage((View) pages.remove(pages.size() - 1), null);
            }
            showPage(view, enter);
            return;
        }
        pages.add(view);
        showPage(view, enter);
        if (top != null) {
            if (exit != null) {
                top.startAnimation(exit);
                top.setVisibility(View.GONE);
            } else if (enter != null) {
                // No exit animation: the page underneath stays in place until the new page is in.
                enter.setAnimationListener(new HideWhenCovered(this, top));
            } else {
                top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pops without animation. False when only the root is left.
     */
    public final boolean pop() {
        return pop(null, null);
    }

    /**
     * exit runs on the popped page, enter on the page under it; either may be null.
     */
    public final boolean pop(Animation exit, Animation enter) {
        if (!canPop()) {
            return false;
        }
        removePage((View) pages.remove(pages.size() - 1), exit);
        showPage(peek(), enter);
        return true;
    }

    public final void removeTop() {
        pop();
    }

    /**
     * True while a page is stacked above the root.
     */
    public final boolean canPop() {
        return pages.size() > 1;
    }

    public final boolean canGoBack() {
        return canPop();
    }

    /**
     * The top page, or null when the stack is empty.
     */
    public final View peek() {
        return pages.isEmpty() ? null : (View) pages.get(pages.size() - 1);
    }

    public final View current() {
        return peek();
    }

    public final View getTop() {
        return peek();
    }

    public final View getTopView() {
        return peek();
    }

    public final View getContent() {
        return peek();
    }

    /**
     * Pops every page above the root.
     */
    public final void clear() {
        if (!canPop()) {
            return;
        }
        while (canPop()) {
            removePage((View) pages.remove(pages.size() - 1), null);
        }
        showPage(peek(), null);
    }

    public final void release() {
        clear();
    }

    /**
     * Gives every page on the stack the layout size width x height. It does not pop.
     */
    public final void resize(int width, int height) {
        for (int i = 0; i < pages.size(); i++) {
            View page = (View) pages.get(i);
            ViewGroup.LayoutParams params = page.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                page.setLayoutParams(params);
            }
        }
    }

    private void showPage(View view, Animation enter) {
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        if (enter != null) {
            view.startAnimation(enter);
        }
        if (view instanceof KeyHandler) {
            ((KeyHandler) view).onShow();
        }
    }

    /**
     * The container keeps drawing a removed child until its animation ends.
     */
    private void removePage(View view, Animation exit) {
        if (exit != null) {
            view.startAnimation(exit);
        }
        container.removeView(view);
        if (view instanceof KeyHandler) {
            ((KeyHandler) view).onHide();
        }
    }

    /**
     * Hides the covered page once the page pushed over it has slid in, unless it is the top page
     * again by then.
     */
    private static final class HideWhenCovered implements Animation.AnimationListener {

        private final ViewStack stack;
        private final View page;

        HideWhenCovered(ViewStack stack, View page) {
            this.stack = stack;
            this.page = page;
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            if (stack.peek() != page) {
                page.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }
}
