/*
 * Quick adapter base class that keeps one selected row and marks its item view with
 * View.setSelected. Subclasses bind their content in onBindItem. convert resets the selection and
 * applies it again on every bind, and setSelectedPosition clears the remembered view and rebinds
 * only the new position.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 支持单选的QuickAdapter
 */
public abstract class SelectableQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    // 选中的条目位置
    public int selectedPosition = -1;

    /**
     * The view last bound at selectedPosition. It is cleared directly because the old position is
     * never notified.
     */
    public View selectedView = null;

    public SelectableQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clearSelection() {
        selectedPosition = -1;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
    }

    public void setSelectedPosition(int newSelectedPosition) {
        selectedPosition = newSelectedPosition;
        if (selectedView != null)
            selectedView.setSelected(false);
        notifyItemChanged(newSelectedPosition);
    }

    @Override
    public void convert(@NonNull VH holder, T item) {
        View itemView = holder.itemView;
        // Reset first, because a recycled view may still carry the selected flag from another row.
        itemView.setSelected(false);
        if (holder.getAdapterPosition() == selectedPosition) {
            this.selectedView = itemView;
            itemView.setSelected(true);
        }
        onBindItem(holder, item);
    }

    @Override
    public void convert(@NonNull VH holder, T item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    public abstract void onBindItem(@NonNull VH holder, T item);

}
