/*
 * When a line-row item gains focus, points its down-focus at the episode row's focused view. If
 * that view is null, the exception from getId is swallowed and the target stays unchanged.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.view.TvRecyclerView;

public class PlayFilterItemFocusListener extends TvRecyclerView.OnItemFocusChangeListener {
    public final PlayFilterDialog playDialog;

    public PlayFilterItemFocusListener(PlayFilterDialog dialog) {
        playDialog = dialog;
    }

    @Override
    public void onItemFocused(TvRecyclerView rv, View view, int position) {
        try {
            view.setNextFocusDownId(playDialog.binding.playListRv.getFocusView().getId());
        } catch (Exception e) {
        }
    }
}
