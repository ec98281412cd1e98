/*
 * Handles the search screen's buttons by mode, all acting on the activity's edit field, adapters
 * and paging state. Mode 0 clears the text, 1 runs a search from page 1, 2 shows dialog 2 through
 * DialogManager, 3 resets to hot searches, and any other mode deletes the last character.
 */
package app.detail.listeners;

import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.activity.SearchActivity;

import app.manager.DialogManager;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int mode;

    public SearchClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View vw) {
        switch (mode) {
            case 0: {
                activity.searchEdit.setText("");
                break;
            }
            case 1: {
                String searchText = activity.searchEdit.getText().toString();
                // Empty input is ignored, so no search runs with a blank keyword.
                if (!TextUtils.isEmpty(searchText)) {
                    activity.keyword = searchText;
                    // The page resets to 1 so a new keyword starts from the first page instead of
                    // continuing the previous keyword's paging.
                    activity.page = 1;
                    activity.searchMedia();
                }
                break;
            }
            case 2: {
                DialogManager.getInstance().show(activity.activity, 2);
                break;
            }
            case 3: {
                activity.searchEdit.setText("");
                activity.mediaAdapter.clear();
                activity.loadHotSearch();
                break;
            }
            default: {
                String searchText = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchText)) {
                    // Acts as a backspace: "abc" becomes "ab", which is written back and passed to
                    // searchZm. With empty text it falls back to hot searches, the same as mode 3.
                    String keywords = searchText.substring(0, searchText.length() - 1);
                    activity.searchEdit.setText(keywords);
                    activity.searchZm(keywords);
                } else {
                    activity.mediaAdapter.clear();
                    activity.loadHotSearch();
                }
                break;
            }
        }
    }
}
