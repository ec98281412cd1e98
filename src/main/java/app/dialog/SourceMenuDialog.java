package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.FilterSourceRvAdapter;
import com.bralevio.v2.databinding.DialogSourceMenuBinding;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.view.TvRecyclerView;
import crash.ui.BackButtonListener;
import store.SourceRepository;

/**
 * Left-side menu listing filter sources. The list is filled as soon as the dialog is built.
 */
public class SourceMenuDialog extends BaseDialog {
    public DialogSourceMenuBinding menuBinding;
    public FilterSourceRvAdapter sourceAdapter;

    public SourceMenuDialog(Context context) {
        super(context, R.style.dialog_left_menu);
        // menuBinding is non-null here because the base constructor runs createView first.
        menuBinding.filterSourceRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        TvRecyclerView filterSourceRv = menuBinding.filterSourceRv;
        int verticalSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        int horizontalSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        filterSourceRv.verticalSpacingWithMargins = verticalSpacing;
        filterSourceRv.horizontalSpacingWithMargins = horizontalSpacing;
        // Item gaps come from SourceMenuSpacingDecoration, which reads this dialog's context. That is why
        // it needs the dialog to exist.
        menuBinding.filterSourceRv.addItemDecoration(new SourceMenuSpacingDecoration(this));
        menuBinding.holderView.setOnClickListener(new BackButtonListener(this));
        sourceAdapter = new FilterSourceRvAdapter();
        menuBinding.filterSourceRv.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener(new androidx.camera.core.impl.ListItemClickListener(this));
        // The list is set after the adapter is attached and the click listener is wired.
        sourceAdapter.setList(SourceRepository.getAll());
        // Runs its task 10 ms later on the current thread's looper, after the first layout pass
        // has been queued.
        new Handler().postDelayed(new androidx.appcompat.widget.OwnerStep(this), 10L);
    }

    /**
     * Called with the source picked in the list; owners override it to switch to that source.
     */
    public void onSourceItemClick(SourceConfig source) {
    }

    @Override
    public View createView() {
        menuBinding = DialogSourceMenuBinding.inflate(LayoutInflater.from(context), null, false);
        return menuBinding.getRoot();
    }

}
