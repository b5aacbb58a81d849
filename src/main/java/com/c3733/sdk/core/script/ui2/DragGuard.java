/*
 * Lets a caller decide per gesture whether DragLayout should take a touch at once.
 */
package com.c3733.sdk.core.script.ui2;

public interface DragGuard {
    boolean canDrag();
}
