/*
 * Stateless click listener, shared through INSTANCE, that exits the whole app via
 * IApplication.exitApp on every click.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.IApplication;

public final class InitClickListener implements View.OnClickListener {
    public static final InitClickListener INSTANCE = new InitClickListener();

    @Override
    public final void onClick(View view) {
        IApplication.exitApp();
    }
}
