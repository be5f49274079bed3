// Stand-in for AndroidX's GridLayoutManager: the number of columns.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(int spanCount) {
        // A span count below 1 is kept here; GridLayoutManager throws for it.
        this.spanCount = spanCount;
    }
}
