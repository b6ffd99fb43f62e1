/*
 * Adapts a list of items to a RecyclerView, shown as one optional header slot followed either by
 * one row per item or by a single empty slot. All header views are stacked in one vertical
 * LinearLayout, so they take only adapter position 0. Rows are inflated from layoutResId and
 * filled by the subclass's convert, and clicks are mapped back to data indices by subtracting the
 * header slot. Binding a row near the end sets loading and posts onLoadMore. The caller answers
 * through showPage, loadMoreComplete or loadMoreEnd, and setNewData resets every load-more flag.
 */
package app.widget.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The lists' adapter base: rows of one layout bound by convert, optional header views above
 * them, an empty view in place of the rows while there are none, row clicks, and load-more (the
 * listener is asked for the next page when a row near the end is bound, until loadMoreEnd).
 */
public abstract class BaseItemAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Row views use type 0, so these two types only need to differ from 0 and from each other.
     */
    public static final int HEADER_VIEW = 0x111;
    public static final int EMPTY_VIEW = 0x555;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    /**
     * The constructor and setNewData never leave this null; addData appends to this same list
     * object.
     */
    public List<T> data;
    public OnItemClickListener onItemClickListener;
    public int layoutResId;

    /**
     * Holds every header view, so the header counts as one adapter position however many views are
     * added.
     */
    private LinearLayout headerLayout;
    /**
     * Wraps the single empty view; it is created on the first setEmptyView and reused afterwards.
     */
    private FrameLayout emptyLayout;
    /**
     * Set only together with loadMoreListener, so autoLoadMore, which requires a listener, always
     * has a list to post to.
     */
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    /**
     * True from the moment a request is posted until loadMoreComplete, loadMoreEnd, setNewData or
     * setOnLoadMoreListener clears it.
     */
    private boolean loading;
    private boolean loadMoreEnd;
    /**
     * A bound row whose position is at least getItemCount() - preLoadNumber triggers a load; with
     * the default of 1, only the last position does.
     */
    private int preLoadNumber = 1;

    public BaseItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes a fresh ArrayList so that size, get and addAll work.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseItemAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public abstract void convert(VH helper, T item);

    /**
     * Returns 0 or 1, not the number of header views, because all of them share one slot.
     */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: two headers with no data and an empty view set give 1 + 1 = 2; with five items
        // they give 1 + 5 = 6.
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        // Every position that is not the header shares one type, so all rows use the single
        // layoutResId.
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // The same header layout is handed to each new holder; a view can have only one
            // parent, so it is first removed from any earlier holder.
            return new BaseViewHolder(detached(headerLayout));
        }
        if (viewType == EMPTY_VIEW) {
            return new BaseViewHolder(detached(emptyLayout));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = createBaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after rows shift. The
                // bounds check drops clicks when there is no position (-1) or the row is gone.
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(BaseItemAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    private static View detached(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        // The data index is the position minus the header slot. Example: with a header, position 3
        // binds data.get(2).
        convert((VH) holder, data.get(position - getHeaderLayoutCount()));
        // The request is driven by binding, so it fires when a row near the end is scrolled into
        // view.
        autoLoadMore(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // In a staggered grid, this makes the header and empty slots span every column; other
        // layout managers are left alone.
        if ((type == HEADER_VIEW || type == EMPTY_VIEW) && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private void autoLoadMore(int position) {
        // An empty list never triggers a request, so load-more cannot fetch the first page.
        if (loadMoreListener == null || !loadMoreEnable || loading || loadMoreEnd || data.isEmpty()) {
            return;
        }
        // Example: 1 header slot and 10 rows give 11 items; with preLoadNumber 3, positions 8, 9
        // and 10 request, and position 7 does not.
        if (position < getItemCount() - preLoadNumber) {
            return;
        }
        // The flag is set before posting, so rows bound before the listener runs cannot ask for
        // the same page twice.
        loading = true;
        // Posting keeps onLoadMore outside the bind pass, so the listener can change data and
        // notify the adapter.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        loading = false;
        loadMoreEnd = false;
    }

    /**
     * Pauses load-more while the rows do not fill the list; new data turns it on again.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Rows set but not laid out yet cannot tell whether they fill the list.
                if (!recyclerView.isLayoutRequested()
                        && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                    loadMoreEnable = false;
                }
            }
        });
    }

    /**
     * How many rows before the end the next page is asked for.
     */
    public void setPreLoadNumber(int preLoadNumber) {
        // Values of 1 or less are ignored and the earlier value stays.
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    /**
     * The page asked for has arrived; more may follow.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * No more pages: load-more stays off until new data is set.
     */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    /**
     * Shows page `page` of a list paged by `size`: the first page replaces the rows, later pages
     * are added, and a short page ends load-more.
     */
    public void showPage(int page, List<T> records, int size) {
        // Pages count from 1; page 1, or any lower number, replaces the rows.
        if (page > 1) {
            addData(records);
        } else {
            setNewData(records);
        }
        // Example: with size 20, 20 records leave more to load, while 13 records, or an empty
        // later page, end it.
        if (records.size() < size) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loading = false;
        loadMoreEnd = false;
        // Re-enables load-more after a pause by disableLoadMoreIfNotFullPage, but only while a
        // listener is set.
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Appends to the very list given to the constructor or setNewData, so that list must
        // support addAll.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Shown in place of the rows while there are none.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            // Both sizes are MATCH_PARENT so that the empty view fills the list.
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // If this view is already the one shown, the method returns without a refresh.
        if (emptyLayout.getChildCount() == 1 && emptyLayout.getChildAt(0) == emptyView) {
            return;
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(detached(emptyView));
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Each new header goes below the earlier ones; the layout wraps its height.
        headerLayout.addView(detached(header));
        notifyDataSetChanged();
    }
}
