/*
 * Draws a flat divider above every RecyclerView item except adapter position 0: getItemOffsets
 * reserves the divider height at each such item's top, and onDraw paints a rectangle into exactly
 * that gap. Height, side margin and color live in fields read on every layout and draw, and the
 * setters return this for chaining.
 */
package com.bralalor.ridesync.viewmodel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.lib.util.SizeUtils;

public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线高度，默认为1dp
     */
    private float mDividerHeight = SizeUtils.dp2px(1f);
    /**
     * 分割线margin值
     */
    private float margin = 0f;
    /**
     * 分割线画笔
     */
    private Paint mPaint;
    /**
     * Default divider is antialiased with a fixed light grey until setColor replaces it.
     */
    public CommonDividerItemDecoration(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#EAEAEA"));
    }

    public CommonDividerItemDecoration setColor(int color){
        mPaint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Only position 0 is skipped, so a child reporting NO_POSITION (-1) also gets an offset;
        // the cast truncates, so a height of 2.7f reserves 2 px.
        if(childAdapterPosition != 0){
            outRect.top = (int) mDividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for(int i=0; i<count; i++){
            View childAt = parent.getChildAt(i);
            // Uses the same position rule as getItemOffsets so a line is drawn only where space
            // was reserved.
            int childAdapterPosition = parent.getChildAdapterPosition(childAt);
            if(childAdapterPosition != 0){//从第二个条目起，在条目上方画线
                //top偏移量为子条目的top往上偏移一个分割线的高度
                float top = childAt.getTop() - mDividerHeight;
                //left为父布局的左padding加margin
                float left = parent.getPaddingLeft() + margin;
                //bottom偏移量为子条目的顶部
                float bottom = childAt.getTop();
                //right为父布局宽度减去右padding再减去margin
                float right = parent.getWidth() - parent.getPaddingRight() - margin;
                // With width 1080, no padding and margin 16, the line spans x 16 to 1064.
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 设置分割线高度
     *
     * @param dividerHeight
     * @return CommonDividerItemDecoration
     */
    public CommonDividerItemDecoration setDividerHeight(float dividerHeight) {
        // Taken as pixels as is; pass SizeUtils.dp2px output for dp, as the default does.
        mDividerHeight = dividerHeight;
        return this;
    }

    /**
     * 设置分割线间距
     *
     * @param margin
     * @return CommonDividerItemDecoration
     */
    public CommonDividerItemDecoration setMargin(float margin) {
        // Insets both ends of the line; it does not change the reserved offset.
        this.margin = margin;
        return this;
    }
}
