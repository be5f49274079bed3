// Stand-in for AndroidX's RecyclerView: a scrolling list that creates and binds one row per item, in the layout
// manager's columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private GridLayoutManager layoutManager = new GridLayoutManager(1);
    private DefaultItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The animator is stored but never used, so nothing animates, unlike AndroidX.
     */
    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    /**
     * Every item is created and bound at once, with no recycling or lazy binding as in AndroidX. A
     * layout manager set afterwards changes nothing until setAdapter is called again.
     */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row);
            }
            VH holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        removeAllViews();
        addView(rows);
    }

    /** The adapter. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** The view holder. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
