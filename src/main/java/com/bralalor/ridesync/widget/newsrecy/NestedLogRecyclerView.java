package com.bralalor.ridesync.widget.newsrecy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the news list inside the tab pager; it takes part in nested scrolling so the
 * surrounding refresh layout and tabs follow its scroll.
 */
public class NestedLogRecyclerView extends RecyclerView {

    public NestedLogRecyclerView(Context context) {
        this(context, null);
    }

    public NestedLogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
