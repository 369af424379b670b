/*
 * Turns a list of strings into the adapter the wheel reads from and offers position-based access
 * over WheelView's current item. Cyclic scrolling is turned off at construction, so the wheel
 * stops at its first and last entries.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralalor.ridesync.widget.wheel.WheelAdapter;
import com.bralalor.ridesync.widget.wheelView.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A non-cyclic wheel of strings.
 */
public class SampleWheelView extends WheelView {

    public SampleWheelView(Context context) {
        this(context, null);
    }

    public SampleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
    }

    public void setData(List<String> data) {
        // The list is copied, so later changes to the caller's list don't reach the wheel until
        // setData is called again.
        final List<String> items = new ArrayList<>(data);
        setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public String getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(String o) {
                // indexOf uses equals, so a duplicate maps to its first occurrence and an absent
                // value gives -1.
                return items.indexOf(o);
            }
        });
    }

    public void setDefault(int index) {
        // Meant for after setData; the index is passed on unchecked.
        setCurrentItem(index);
    }

    public int getSelectedItemPosition() {
        return getCurrentItem();
    }
}
