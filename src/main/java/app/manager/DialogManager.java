package app.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.bralevio.v2.activity.SearchActivity;

/**
 * Shows the app's small shared dialogs by type. Type 2 is the "other input" of the TV search
 * screen: the keyword is typed with the system keyboard instead of the letter pad, then searched.
 */
public class DialogManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * The type argument is not read. A non-SearchActivity activity throws ClassCastException on
     * the cast.
     */
    public void show(Activity activity, int type) {
        SearchActivity searchActivity = (SearchActivity) activity;
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(searchActivity.searchEdit.getText());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String text = input.getText().toString();
                    // Empty input leaves the keyword and results unchanged. Otherwise the search
                    // restarts at page 1.
                    if (!TextUtils.isEmpty(text)) {
                        searchActivity.searchEdit.setText(text);
                        searchActivity.keyword = text;
                        searchActivity.page = 1;
                        searchActivity.searchMedia();
                    }
                })
                .create();
        dialog.show();
    }
}
