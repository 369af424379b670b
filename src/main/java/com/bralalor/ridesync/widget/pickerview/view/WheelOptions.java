/*
 * setPicker stores the three levels of data and gives the first wheel its list. It hides the
 * second or third wheel when that level is null, fills the inner wheels for the current outer
 * selection and installs selection listeners. Each listener refills the wheels inside the moved
 * one, then reports all three current positions to the change listener. refreshSecond and
 * refreshThird clamp the outer wheels' current positions to the data size, so a level with fewer
 * lists than the first still yields one. setCurrentItems sets the outer position first and then
 * refills the inner wheels at the given positions.
 */
package com.bralalor.ridesync.widget.pickerview.view;

import android.view.View;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.wheel.WheelAdapter;
import com.bralalor.ridesync.widget.wheelView.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels (R.id.options1..3 inside view): the second wheel shows the list for
 * the first wheel's item, the third the list for the first two. isRestoreItem keeps the inner
 * wheels' positions when an outer wheel moves; otherwise they go back to their first item.
 */
public class WheelOptions<T> {

    public interface OnOptionsSelectChangeListener {
        void onOptionsSelectChanged(int options1, int options2, int options3);
    }

    /**
     * Taken from findViewById and used without null checks, so the view must contain all three
     * ids.
     */
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private final boolean isRestoreItem;
    /**
     * Starts empty so items1 is never null; items2 and items3 stay null until setPicker, and null
     * means that level is unused.
     */
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private OnOptionsSelectChangeListener listener;

    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        wv1 = view.findViewById(R.id.options1);
        wv2 = view.findViewById(R.id.options2);
        wv3 = view.findViewById(R.id.options3);
    }

    /**
     * The adapter reads the given list directly, with no copy, so changing that list changes what
     * the wheel shows.
     */
    private static <E> WheelAdapter<E> adapterOf(final List<? extends E> list) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public E getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(E o) {
                return list.indexOf(o);
            }
        };
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        // A null first level becomes an empty list.
        items1 = options1 == null ? Collections.<T>emptyList() : options1;
        items2 = options2;
        items3 = options3;
        wv1.setAdapter(adapterOf(items1));
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        // Both inner wheels start at their first item here, whatever isRestoreItem says; second
        // before third, because the third list is chosen by the second wheel's position.
        refreshSecond(0);
        refreshThird(0);
        wv1.setOnItemSelectedListener(index -> {
            // With isRestoreItem, an inner wheel at index 3 is asked for index 3 again in its new
            // list; otherwise it returns to 0.
            refreshSecond(isRestoreItem ? wv2.getCurrentItem() : 0);
            // Runs after refreshSecond so the third list follows the second wheel's new position.
            refreshThird(isRestoreItem ? wv3.getCurrentItem() : 0);
            notifyChanged();
        });
        wv2.setOnItemSelectedListener(index -> {
            refreshThird(isRestoreItem ? wv3.getCurrentItem() : 0);
            notifyChanged();
        });
        // Nothing sits inside the third wheel, so its listener only reports.
        wv3.setOnItemSelectedListener(index -> notifyChanged());
    }

    private void refreshSecond(int keep) {
        if (items2 == null || items2.isEmpty()) return;
        // With the first wheel at 4 but only 3 second-level lists, the last list, at index 2, is
        // used. Empty or null data leaves the wheel's previous adapter in place.
        int i1 = Math.min(wv1.getCurrentItem(), items2.size() - 1);
        wv2.setAdapter(adapterOf(items2.get(i1)));
        wv2.setCurrentItem(keep);
    }

    private void refreshThird(int keep) {
        if (items3 == null || items3.isEmpty()) return;
        List<? extends List<? extends T>> row = items3.get(Math.min(wv1.getCurrentItem(), items3.size() - 1));
        // An empty row leaves the third wheel's previous adapter in place.
        if (row.isEmpty()) return;
        // Clamped the same way; an empty innermost list still gets an adapter, with no items.
        wv3.setAdapter(adapterOf(row.get(Math.min(wv2.getCurrentItem(), row.size() - 1))));
        wv3.setCurrentItem(keep);
    }

    private void notifyChanged() {
        if (listener != null) {
            // Hidden wheels still report their current position.
            listener.onOptionsSelectChanged(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // The outer wheel is set first because both refreshes read its position.
        wv1.setCurrentItem(option1);
        refreshSecond(option2);
        refreshThird(option3);
    }

    /**
     * The same count goes to all three wheels, hidden ones included.
     */
    public void setItemsVisible(int count) {
        wv1.setItemsVisibleCount(count);
        wv2.setItemsVisibleCount(count);
        wv3.setItemsVisibleCount(count);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1.setCyclic(cyclic1);
        wv2.setCyclic(cyclic2);
        wv3.setCyclic(cyclic3);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        wv1.setLineSpacingMultiplier(multiplier);
        wv2.setLineSpacingMultiplier(multiplier);
        wv3.setLineSpacingMultiplier(multiplier);
    }

    public void setTextContentSize(int size) {
        wv1.setTextSize(size);
        wv2.setTextSize(size);
        wv3.setTextSize(size);
    }

    public void setTextColorOut(int color) {
        wv1.setTextColorOut(color);
        wv2.setTextColorOut(color);
        wv3.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        wv1.setTextColorCenter(color);
        wv2.setTextColorCenter(color);
        wv3.setTextColorCenter(color);
    }

    public void setDividerColor(int color) {
        wv1.setDividerColor(color);
        wv2.setDividerColor(color);
        wv3.setDividerColor(color);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.listener = listener;
    }
}
