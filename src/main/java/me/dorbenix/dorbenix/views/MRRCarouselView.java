/*
 * A horizontal carousel of AR effects that snaps one item to the center and tells a delegate which
 * index was selected. init attaches a linear snap helper and a center-item layout manager, sized
 * from the screen width and a 70dp item width. A scroll listener reports the snapped item when
 * scrolling stops or an end is reached, and clicking an item scrolls to it and reports it at once.
 * setEffects supplies the data. setTopMargin and animateY move the view vertically and need
 * FrameLayout params.
 */
package me.dorbenix.dorbenix.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.screens.home.adapter.CenterItemLayoutManager;
import me.dorbenix.dorbenix.screens.home.adapter.HomeImageRVAdapter;
import me.dorbenix.dorbenix.util.ScreenUtil;

public class MRRCarouselView extends SnappyRecyclerView {

    public interface MRRCarouselDelegate {
        void didSelectItem(MRRCarouselView view, int selectedIndex);
    }

    /**
     * When null, selections are simply not reported.
     */
    private MRRCarouselDelegate delegate;
    /**
     * The last vertical animation started, kept so that a new call can cancel it.
     */
    private ValueAnimator yAnimator;

    public MRRCarouselDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(MRRCarouselDelegate delegate) {
        this.delegate = delegate;
    }

    public MRRCarouselView(Context context) {
        super(context);
        init();
    }

    public MRRCarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MRRCarouselView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);

        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Item width in pixels is 70dp rounded up. For example, density 2.75 gives 192.5, which
        // becomes 193.
        int itemWidth = (int)Math.ceil(ScreenUtil.getDensity(getContext()) * 70F);

        final CenterItemLayoutManager centerItemLayoutManager =
                new CenterItemLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, screenWidth, itemWidth);
        setLayoutManager(centerItemLayoutManager);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On idle, the view the snap helper would center counts as the selected item.
                    // A position of -1 (no adapter position) is not reported.
                    View centerView = snapHelper.findSnapView(centerItemLayoutManager);
                    int itemIndex = recyclerView.getChildAdapterPosition(centerView);
                    if (delegate != null && itemIndex != -1) {
                        delegate.didSelectItem(MRRCarouselView.this, itemIndex);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Treat reaching either end as settling on an item
                if (!recyclerView.canScrollHorizontally(1) || !recyclerView.canScrollHorizontally(-1)) {
                    onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    /**
     * Each call builds a new adapter, replacing any earlier list.
     */
    public void setEffects(List<AREffect> effects) {
        HomeImageRVAdapter adapter = new HomeImageRVAdapter(effects, new RecyclerViewEventListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The click is reported immediately. The scroll that follows can report the same
                // index again when it settles idle.
                smoothScrollToPosition(position);

                if (delegate != null) {
                    delegate.didSelectItem(MRRCarouselView.this, position);
                }
            }
        });
        setAdapter(adapter);
    }

    public void setTopMargin(int margin) {
        // The cast requires FrameLayout params. Calling setLayoutParams again makes the view lay
        // out with the new margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
        layoutParams.topMargin = margin;
        setLayoutParams(layoutParams);
    }

    public void animateY(int y, int duration) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
        // Starts from the current margin, so a call during another animation continues from where
        // the view is now; that animation is cancelled. Duration is in milliseconds.
        if (yAnimator != null) yAnimator.cancel();
        // Animates topMargin toward y, reapplying the layout params on every frame so the view
        // visibly moves.
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, y);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                // The value is an Integer because the animator was built with ofInt.
                params.topMargin = (Integer) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.setDuration(duration);
        // Stored before start so that a later call can cancel this animation.
        yAnimator = animator;
        animator.start();
    }
}
