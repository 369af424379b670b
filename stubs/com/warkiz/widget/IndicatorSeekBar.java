// Stand-in for IndicatorSeekBar (com.warkiz.widget): not the real library; a platform SeekBar in a
// frame that reports drags to an OnSeekChangeListener and shows the app's indicator view above the
// thumb while dragged. Progress is set as a float (rounded to the bar's whole steps) and read as a
// whole number.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class IndicatorSeekBar extends FrameLayout {
    private final SeekBar seekBar;
    private final Indicator indicator = new Indicator(this);
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) indicator.show();
                if (seekChangeListener != null) seekChangeListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                indicator.show();
                if (seekChangeListener != null) seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                indicator.hide();
                if (seekChangeListener != null) seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    /** The current progress as a whole number (an Integer). */
    public Number getProgress() {
        return seekBar.getProgress();
    }

    /** Sets the progress, rounded to the bar's whole steps; takes a Float or any other number. */
    public void setProgress(Number progress) {
        seekBar.setProgress(Math.round(progress.floatValue()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    int getThumbCenterX() {
        int available = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int range = seekBar.getMax() - seekBar.getMin();
        float fraction = range <= 0 ? 0f : (seekBar.getProgress() - seekBar.getMin()) / (float) range;
        return seekBar.getLeft() + seekBar.getPaddingLeft() + Math.round(available * fraction);
    }
}
