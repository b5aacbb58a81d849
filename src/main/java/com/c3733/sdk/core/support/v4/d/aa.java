package com.c3733.sdk.core.support.v4.d;

/**
 * Page-change listener of {@link S}: a(position, offset) while the pages scroll (position is the
 * page at the left edge, offset 0..1 how far the next one has come in), a_(position) when a new
 * page is selected.
 */
public interface aa {
    void a(int position, float offset);

    void a_(int position);
}
