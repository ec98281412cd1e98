package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Base of the app's dialogs: keeps the context, asks the subclass for its content view during
 * construction and sets it as the dialog's content.
 */
public abstract class BaseDialog extends Dialog {

    public Context context;
    public Context mContext;
    public View rootView;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mContext = context;
        // createView runs inside this constructor, before subclass fields are initialised, so it
        // cannot rely on them.
        rootView = createView();
        setContentView(rootView);
    }

    public abstract View createView();
}
