// Stand-in for SmartRefreshLayout 1.x: not the real library; a layout around one scrolling
// content view. Pulling the content down past the header's height (when it cannot scroll up)
// starts a refresh; pulling it up past the footer (when it cannot scroll down), or scrolling to the
// end with auto load more on, starts loading more. The listeners are called, and the app's
// finishRefresh / finishLoadMore calls end the state and slide the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Sees pulls only through its own touch interception. Unlike the library, it does not act as a
 * nested-scrolling parent, so nested scroll events from a scrolling child never move the header or
 * footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByApp = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private boolean enableOverScrollBounce = true;
    private boolean enableNestedScroll = true;
    private boolean footerFollowWhenNoMoreData = false;
    private boolean noMoreData = false;

    private RefreshState state = RefreshState.None;
    private float spinner;
    private ValueAnimator animator;

    private float downY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- parts ----

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                if (footer == null) footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new MaterialHeader(getContext());
            addViewInLayout(header.getView(), -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
        }
        if (footer == null) {
            footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addViewInLayout(footer.getView(), -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
            footer.setNoMoreData(noMoreData);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureParts();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top, left + w, top + h);
            } else if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                int bottom = getHeight() - getPaddingBottom();
                child.layout(left, bottom, left + w, bottom + h);
            }
        }
        applySpinner();
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void moveSpinner(float value) {
        if (animator != null) animator.cancel();
        spinner = value;
        applySpinner();
    }

    private void animateSpinner(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            spinner = (Float) a.getAnimatedValue();
            applySpinner();
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    // ---- scroll target ----

    private View scrollTarget() {
        if (content == null) return null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return content;
    }

    private boolean canContentScrollUp() {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return state == RefreshState.None && (enableRefresh || enableOverScrollDrag) && !canContentScrollUp();
    }

    private boolean canPullUp() {
        return state == RefreshState.None && (loadMoreAllowed() || enableOverScrollDrag) && !canContentScrollDown();
    }

    private boolean loadMoreAllowed() {
        return enableLoadMore && !noMoreData;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragging = true;
                    downY += touchSlop;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragging = true;
                    downY -= touchSlop;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return true;
                // The pull is linear with no ceiling. The library damps it once it passes the
                // header height and caps it at a multiple of that height.
                onDrag((ev.getY() - downY) * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float offset) {
        if (offset > 0) {
            if (!enableRefresh && !enableOverScrollDrag) offset = 0;
            moveSpinner(offset);
            if (enableRefresh) {
                setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            if (!loadMoreAllowed() && !enableOverScrollDrag) offset = 0;
            moveSpinner(offset);
            if (loadMoreAllowed()) {
                setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh(false);
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore(false);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---- starting ----

    private void startRefresh(boolean posted) {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        Runnable call = () -> {
            if (refreshListener != null && state == RefreshState.Refreshing) refreshListener.onRefresh(this);
        };
        if (posted) handler.post(call); else call.run();
    }

    private void startLoadMore(boolean posted) {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        Runnable call = () -> {
            if (loadMoreListener != null && state == RefreshState.Loading) loadMoreListener.onLoadMore(this);
        };
        if (posted) handler.post(call); else call.run();
    }

    /** Starts a refresh as if pulled; the listener is called from the main loop. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        // The listener is posted to the next main-loop turn while the header is still sliding
        // open. The library calls it only after its opening animation ends.
        startRefresh(true);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !loadMoreAllowed()) return false;
        startLoadMore(true);
        return true;
    }

    private void checkAutoLoadMore() {
        View target = scrollTarget();
        if (enableAutoLoadMore && loadMoreListener != null && state == RefreshState.None && loadMoreAllowed()
                && target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // ---- finishing ----

    private void runAfter(int delayed, Runnable action) {
        if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) action.run();
        else handler.postDelayed(action, Math.max(0, delayed));
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Ends at once here. The library's plain finishRefresh keeps the refresh open until about
        // 300 ms after it began.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        runAfter(delayed, () -> {
            if (state == RefreshState.Refreshing) {
                setState(RefreshState.None);
                animateSpinner(0);
            }
        });
        return this;
    }

    /** Ends the refresh at once; this stand-in shows no separate failure state. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, false);
    }

    private RefreshLayout finishLoadMore(int delayed, boolean noMore) {
        runAfter(delayed, () -> {
            if (noMore) setNoMoreData(true);
            if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                setState(RefreshState.None);
                animateSpinner(0);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true);
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) footer.setNoMoreData(value);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    // ---- switches and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByApp = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    /**
     * Stored only: this stub never bounces the content after a fling, which the library does by
     * default.
     */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    /**
     * Only the View flag changes here. The layout handles no nested scroll events, whereas the
     * library drives its header and footer from them.
     */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
        setNestedScrollingEnabled(enabled);
        return this;
    }

    /**
     * Stored only: the footer here never follows the content when there is no more data.
     */
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load more on, unless the app has switched it itself. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByApp) enableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
