/*
 * Lays out every adapter item on each layout pass in rows of totalColumnCount, each at its
 * measured width, starting a new row below the tallest item of the row before. onLayoutChildren
 * records the content size that both scroll methods use to clamp scrollX and scrollY. Layout
 * subtracts those offsets, so a re-layout keeps the scrolled position.
 */
package centra.com.srigurugranthsahibji.aten;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a grid of a fixed column count, each item as wide as its content, and scrolls
 * the whole grid both ways.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {
    private int totalColumnCount = 1;
    private int scrollX, scrollY, contentWidth, contentHeight;

    public void setTotalColumnCount(int count) {
        // Counts below 1 become 1, so the row test in onLayoutChildren never takes a modulo by
        // zero.
        totalColumnCount = Math.max(1, count);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int x = 0, y = 0, rowHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, x - scrollX, y - scrollY, x + w - scrollX, y + h - scrollY);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            contentWidth = Math.max(contentWidth, x);
            // With 3 columns, items 0 to 2 fill row one; after item 2 (3 % 3 == 0) the next row
            // starts below its tallest item.
            if ((i + 1) % totalColumnCount == 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = y + rowHeight;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps scrollX within 0 to contentWidth minus width: with contentWidth 1000, width 400,
        // scrollX 550 and dx 100, only 50 is applied and returned.
        int delta = Math.max(-scrollX, Math.min(dx, Math.max(0, contentWidth - getWidth()) - scrollX));
        scrollX += delta;
        offsetChildrenHorizontal(-delta);
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-scrollY, Math.min(dy, Math.max(0, contentHeight - getHeight()) - scrollY));
        scrollY += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
