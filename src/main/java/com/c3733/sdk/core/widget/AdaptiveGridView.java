package com.c3733.sdk.core.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show header views above its cells, each header a full-width row of its own,
 * like ListView's header views. The adapter given to setAdapter is wrapped so that the first rows
 * hold the headers; each header takes the first cell of its row and blank cells fill the rest.
 */
public final class AdaptiveGridView extends GridView {

    private List headers;
    private ListAdapter innerAdapter;
    private HeaderAdapter wrapper;
    private int columns;

    public AdaptiveGridView(Context context) {
        super(context);
        headers = new ArrayList();
    }

    /**
     * The header is laid out across the whole grid width. data is what getItem returns for its
     * position; selectable says whether its row takes item clicks.
     */
    public final void addHeader(View view, Object data, boolean selectable) {
        HeaderInfo info = new HeaderInfo();
        info.frame = new FullWidthFrame(getContext());
        info.frame.addView(view);
        info.data = data;
        info.selectable = selectable;
        headers.add(info);
        if (innerAdapter != null) {
            setAdapter(innerAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        innerAdapter = adapter;
        if (adapter == null || headers.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            wrapper = new HeaderAdapter(adapter);
            super.setAdapter(wrapper);
        }
    }

    /**
     * The column count is kept here as well: the header rows are counted in cells, and GridView
     * only works out its own count at the next measure.
     */
    @Override
    public void setNumColumns(int numColumns) {
        // GridView's constructor calls this before the fields of this class are set up.
        columns = numColumns;
        super.setNumColumns(numColumns);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private int getColumns() {
        return columns > 0 ? columns : 1;
    }

    private static final class HeaderInfo {
        FullWidthFrame frame;
        Object data;
        boolean selectable;
    }

    /**
     * Holds a header view and measures it to the grid's full inner width instead of one column.
     */
    private final class FullWidthFrame extends FrameLayout {

        FullWidthFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = AdaptiveGridView.this.getMeasuredWidth() - AdaptiveGridView.this.getPaddingLeft()
                    - AdaptiveGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Invisible cell beside a header. GridView takes a row's height from its last cell, so the
     * blank cell copies the header's height.
     */
    private static final class BlankCell extends View {

        private View header;

        BlankCell(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /**
     * Puts headers.size() rows of header cells before the wrapped adapter's items and passes its
     * data changes on.
     */
    private final class HeaderAdapter extends BaseAdapter {

        private ListAdapter adapter;
        private DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            observer = new InnerObserver(this);
            adapter.registerDataSetObserver(observer);
        }

        final void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            return headers.size() * getColumns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                if (position % getColumns() == 0) {
                    return ((HeaderInfo) headers.get(position / getColumns())).data;
                }
                return null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % getColumns() == 0 && ((HeaderInfo) headers.get(position / getColumns())).selectable;
            }
            return adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        /**
         * Header and blank cells are never recycled.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                HeaderInfo info = (HeaderInfo) headers.get(position / getColumns());
                if (position % getColumns() == 0) {
                    return info.frame;
                }
                return new BlankCell(parent.getContext(), info.frame);
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }

    private static final class InnerObserver extends DataSetObserver {

        private BaseAdapter owner;

        InnerObserver(BaseAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onChanged() {
            owner.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            owner.notifyDataSetInvalidated();
        }
    }
}
