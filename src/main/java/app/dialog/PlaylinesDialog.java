/*
 * Right-side menu listing playback lines in a TV recycler view. The base class builds the binding,
 * and the constructor then sets the layout manager, spacing and adapter. Item taps go to a
 * ListItemClickListener holding this dialog. The caller supplies a PlaylinesCallback whose
 * onLineSelected takes a position.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaLinesRvAdapter;
import com.bralevio.v2.databinding.DialogPlaylinesBinding;
import com.bralevio.v2.view.TvRecyclerView;
import crash.ui.BackButtonListener;

public class PlaylinesDialog extends BaseDialog {
    public PlaylinesCallback callback;
    public DialogPlaylinesBinding playlinesBinding;
    public MediaLinesRvAdapter linesRvAdapter;

    public PlaylinesDialog(Context context, PlaylinesCallback callback) {
        super(context, R.style.dialog_right_menu);
        // callback is assigned only after super returns, so it is still null while createView
        // runs.
        this.callback = callback;
        playlinesBinding.linesContainer.setOnClickListener(new BackButtonListener(this));
        // playlinesBinding is already set here, because the base constructor inflates it through
        // createView.
        playlinesBinding.linesRecyclerView.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context));
        TvRecyclerView linesRecyclerView = playlinesBinding.linesRecyclerView;
        // Both spacings are 60 dp converted to pixels for the current screen density.
        int verticalSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        int horizontalSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        linesRecyclerView.verticalSpacingWithMargins = verticalSpacing;
        linesRecyclerView.horizontalSpacingWithMargins = horizontalSpacing;
        linesRvAdapter = new MediaLinesRvAdapter();
        playlinesBinding.linesRecyclerView.setAdapter(linesRvAdapter);
        linesRvAdapter.setOnItemClickListener(new androidx.camera.core.impl.ListItemClickListener(this));
    }

    @Override
    public View createView() {
        playlinesBinding = DialogPlaylinesBinding.inflate(LayoutInflater.from(context), null, false);
        return playlinesBinding.getRoot();
    }

    public interface PlaylinesCallback {
        void onLineSelected(int position);
    }
}
