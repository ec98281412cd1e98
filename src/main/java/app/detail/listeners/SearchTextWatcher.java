/*
 * Keeps the search screen's controls in step with the edit field, acting only after a change has
 * been applied.
 */
package app.detail.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bralevio.v2.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the text hides the clear button and the results and shows the hot list. Typed
        // text only reveals the clear button, leaving the results and hot list as they are.
        if (TextUtils.isEmpty(s.toString())) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for
            // searchLayout.
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.hotLayout.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
