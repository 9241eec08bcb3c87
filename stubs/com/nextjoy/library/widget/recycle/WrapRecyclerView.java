// Stand-in for the nextjoy library (the maker's own, not served): a RecyclerView with header and foot views.
package com.nextjoy.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOT_TYPE = Integer.MIN_VALUE / 2;
    private final List<View> headers = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private OnScrollYListener scrollYListener;
    private int scrolled;

    public interface OnScrollYListener {
        void onTouch();

        void scrollY(int scrollY);
    }

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter.setInner(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        foots.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeFootView() {
        foots.clear();
        wrapAdapter.notifyDataSetChanged();
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        scrollYListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scrollYListener != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollYListener.onTouch();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolled += dy != 0 ? dy : dx;
        if (scrollYListener != null) {
            scrollYListener.scrollY(scrolled);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + foots.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            int p = position - headers.size();
            return p < innerCount() ? inner.getItemViewType(p) : FOOT_TYPE + p - innerCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View extra = null;
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                extra = headers.get(viewType - HEADER_TYPE);
            } else if (viewType >= FOOT_TYPE && viewType < FOOT_TYPE + foots.size()) {
                extra = foots.get(viewType - FOOT_TYPE);
            }
            if (extra == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            return new ViewHolder(extra) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - headers.size();
            if (p >= 0 && p < innerCount()) {
                inner.onBindViewHolder(holder, p);
            }
        }
    }
}
