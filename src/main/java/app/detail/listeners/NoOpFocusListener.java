/*
 * Selection listener whose callback does nothing; the owner passed to the constructor is not kept.
 */
package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.view.TvRecyclerView;

public class NoOpFocusListener extends TvRecyclerView.OnItemSelectedListener {
    public NoOpFocusListener(MediaDetailActivity owner) {
    }

    @Override
    public void onItemSelected(TvRecyclerView recyclerView, View bindingView, int itemPosition) {
        // No operation, intentionally left empty
    }
};
