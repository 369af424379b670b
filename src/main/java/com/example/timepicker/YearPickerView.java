/*
 * Shows one row per year from the controller's min to max year and keeps the bold mark in step
 * with the controller's selected day. It registers itself with the controller on construction. A
 * tap passes the year to onYearSelected, and each onDateChanged rebinds the rows and scrolls the
 * selected year toward the middle.
 */
package com.example.timepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of years from the controller's min to max year; the selected one is bold, a tap
 * selects a year.
 */
public class YearPickerView extends ListView implements AdapterView.OnItemClickListener, DatePickerDialog.OnDateChangedListener {
    private final DatePickerController mController;
    private final ArrayAdapter<String> mAdapter;

    public YearPickerView(Context context, DatePickerController controller) {
        super(context);
        mController = controller;
        mController.registerOnDateChangedListener(this);
        List<String> years = new ArrayList<>();
        // Inclusive at both ends, so a row's position equals its year minus the min year, which
        // onDateChanged relies on.
        for (int year = controller.getMinYear(); year <= controller.getMaxYear(); year++) {
            years.add(String.valueOf(year));
        }
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, years) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER);
                // Decided at bind time from the controller, so rows change only after
                // notifyDataSetChanged.
                boolean selected = mController.getSelectedDay().year == Integer.parseInt(getItem(position));
                v.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                v.setSelected(selected);
                return v;
            }
        };
        setAdapter(mAdapter);
        setOnItemClickListener(this);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mController.onYearSelected(Integer.parseInt(mAdapter.getItem(position)));
        mAdapter.notifyDataSetChanged();
    }

    /** Refreshes the marks and brings the selected year to the middle. */
    @Override
    public void onDateChanged() {
        mAdapter.notifyDataSetChanged();
        final int position = mController.getSelectedDay().year - mController.getMinYear();
        // Posted so the scroll runs later on the UI thread, not in the middle of the data-change
        // callback.
        post(new Runnable() {
            @Override
            public void run() {
                // An offset of half the height puts the row's top at the middle. A selected year
                // below the min year clamps to the first row.
                setSelectionFromTop(Math.max(0, position), getHeight() / 2);
            }
        });
    }
}
