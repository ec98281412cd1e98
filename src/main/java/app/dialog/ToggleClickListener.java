/*
 * Toggles one of two boolean settings on tap: mode 0 flips autoSource, and any other mode flips
 * autoPlayer. The current state is read from SourceRepository, the opposite value is written to
 * ConfigStore, and the label and check text are updated to match.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import store.ConfigStore;
import store.SourceRepository;

public final class ToggleClickListener implements View.OnClickListener {
    public final TextView label;
    public final TextView check;
    public final int mode;

    public ToggleClickListener(TextView label, TextView check, int mode) {
        this.mode = mode;
        this.label = label;
        this.check = check;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                if (SourceRepository.isAutoSource()) {
                    ConfigStore.put("autoSource", false);
                    this.label.setText("自动换源");
                    this.check.setText("");
                } else {
                    ConfigStore.put("autoSource", true);
                    // When the setting is on, the label gets a trailing full-width space and the
                    // check shows "√". When it is off, the label is plain and the check is empty.
                    this.label.setText("自动换源　");
                    this.check.setText("√");
                }
                break;
            default:
                if (SourceRepository.isAutoPlayer()) {
                    ConfigStore.put("autoPlayer", false);
                    this.label.setText("自动内核");
                    this.check.setText("");
                } else {
                    ConfigStore.put("autoPlayer", true);
                    this.label.setText("自动内核　");
                    this.check.setText("√");
                }
                break;
        }
    }
}
