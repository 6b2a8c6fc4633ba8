package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list that snaps the first or last visible item to the screen centre on fling and when
 * scrolling stops. It needs a LinearLayoutManager, since the cast fails otherwise.
 */
public class SnappyRecyclerView extends RecyclerView{
    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        // Device screen width, not view width, so centring assumes the list spans the screen.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;


        //Get the lastVisibleView/start scrolling to this view
        View lastView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());

        //Get the fistVisibleView/start scrolling to this view
        View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());


        // With no visible children (e.g. an empty adapter) the fling is reported as not handled.
        if(lastView == null || firstView == null) return false;

        // Left edge the last view would have if centred, and right edge the first view would have
        // if centred. For a 1080px screen and 600px items these are 240 and 840.
        int endHelper = ((screenWidth - lastView.getWidth()) / 2);
        int startHelper = ((screenWidth - firstView.getWidth()) / 2) + firstView.getWidth();

        int currentXEnd = lastView.getLeft();
        int currentXStart = firstView.getRight();

        //The scroll amount
        int endScroll = currentXEnd- endHelper;
        int startScroll = startHelper - currentXStart;

        //Now we decide if we scroll left, right or to the middle
        if(Math.abs(velocityX)<1000){

            //If lastView.left > screenWidth/2, then scrollRight
            //If firstView.right < screenWidth / 2, then scrollLeft
            if(currentXEnd > screenWidth / 2){
                //scroll right
                smoothScrollBy(-startScroll, 0);
            } else if(currentXStart < screenWidth / 2){
                //scroll left
                smoothScrollBy(endScroll, 0);
            } else if(velocityX>0){
                //scroll right
                smoothScrollBy(-startScroll, 0);
            } else {
                //scroll left
                smoothScrollBy(endScroll, 0);
            }

            // Returning true without calling super replaces the default fling momentum with this
            // single scroll.
            return true;
        }

        if(velocityX>0){
            //scroll right
            smoothScrollBy(endScroll, 0);
        } else {
            //scroll left
            smoothScrollBy(-startScroll, 0);
        }

        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {

        super.onScrollStateChanged(state);
        if(state == RecyclerView.SCROLL_STATE_IDLE){
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Full screen width here, since the helpers below need it. It is halved only
            // afterwards.
            int halfWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            View lastView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

            if(lastView == null || firstView == null) return;

            int endHelper = ((halfWidth - lastView.getWidth()) / 2);
            int startHelper = ((halfWidth - firstView.getWidth()) / 2) + firstView.getWidth();

            int currentXEnd = lastView.getLeft();
            int currentXStart = firstView.getRight();

            //The scroll amount
            int endScroll = currentXEnd- endHelper;
            int startScroll = startHelper - currentXStart;

            //Now we decide if we scroll left, right or to the middle
            //If lastView.left > screenWidth/2, then scrollRight
            //If firstView.right < screenWidth / 2, then scrollLeft
            halfWidth /= 2;
            // If neither edge has crossed the centre, no scroll is issued.
            if(currentXEnd > halfWidth){
                //scroll right
                smoothScrollBy(-startScroll, 0);
            } else if(currentXStart < halfWidth){
                //scroll left
                smoothScrollBy(endScroll, 0);
            }

        }
    }
}
