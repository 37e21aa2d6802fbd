/*
 * A RecyclerView that tells a listener which child is at the top, taken as child 0 of the laid-out
 * views. After every layout it reports child 0 unconditionally. On scroll it reports only when
 * child 0 is a different view object than the one last reported, so a scroll that keeps the same
 * top view reports nothing. Its only constructor takes attributes, as used when inflating from
 * XML.
 */
package com.zenrivo.catui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {

    public interface OnItemScrollChangeListener {
        void onTopItemChanged(View view,int position);
    }

    private View topChild;
    private OnItemScrollChangeListener scrollListener;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View top = getChildAt(0);
                // Because views are compared by identity, a recycled view rebound to another
                // position while still on top is not reported.
                if(null != scrollListener && null != top && top != topChild){
                    topChild = top;
                    scrollListener.onTopItemChanged(topChild,getChildAdapterPosition(topChild));
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        topChild = getChildAt(0);
        if(null != scrollListener) {
            scrollListener.onTopItemChanged(topChild,getChildAdapterPosition(topChild));
        }
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        scrollListener = listener;
    }
}
