/*
 * Runs a search when the keyboard's editor action fires, whatever the action id.
 */
package app.detail.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bralevio.v2.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String searchText = activity.searchEdit.getText().toString();
        // Returns true, marking the action handled, only when a search ran. With empty text it
        // returns false, which lets the default action proceed.
        if (!TextUtils.isEmpty(searchText)) {
            activity.keyword = searchText;
            activity.page = 1;
            activity.searchMedia();
            return true;
        }
        return false;
    }
}
