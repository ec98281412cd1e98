/*
 * Shows or hides the three text labels of a media or history card as the card gains or loses
 * focus, so the details appear only on the focused card. The kind set by the constructor decides
 * how the stored entity is cast. Kinds 0 to 3 read a MediaItemEntity's state, name and actor. Kind
 * 4, set only by the history constructor, reads a HistoryEntity's source name, name and actor.
 * Each listener is tied to one entity, so a new one is attached whenever an item is bound.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaItemEntity;

public final class FocusVisibilityListener implements View.OnFocusChangeListener{

    // 0-3: media item lists, 4: history list
    public final int kind;
    public final TextView stateView;
    /**
     * Held as Object and cast in onFocusChange, so its real type must match kind or that cast
     * throws ClassCastException.
     */
    public final Object entity;
    public final TextView nameView;
    public final TextView actorView;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch(kind) {
            case 0: {
                MediaItemEntity item = (MediaItemEntity) entity;
                // State shows only when it has text and the card is focused. For example, a
                // non-empty state gives VISIBLE on focus and GONE on focus loss.
                stateView.setVisibility(!TextUtils.isEmpty(item.state) && hasFocus ? View.VISIBLE : View.GONE);
                // Name is hidden only when it is empty and the card is unfocused. A non-empty name
                // stays visible in both states, and an empty name turns VISIBLE, with no text, on
                // focus.
                nameView.setVisibility(TextUtils.isEmpty(item.name) && !hasFocus ? View.GONE : View.VISIBLE);
                actorView.setVisibility(!TextUtils.isEmpty(item.actor) && hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                MediaItemEntity item = (MediaItemEntity) entity;
                stateView.setVisibility(!TextUtils.isEmpty(item.state) && hasFocus ? View.VISIBLE : View.GONE);
                nameView.setVisibility(TextUtils.isEmpty(item.name) && !hasFocus ? View.GONE : View.VISIBLE);
                actorView.setVisibility(!TextUtils.isEmpty(item.actor) && hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            case 2: {
                MediaItemEntity item = (MediaItemEntity) entity;
                stateView.setVisibility(!TextUtils.isEmpty(item.state) && hasFocus ? View.VISIBLE : View.GONE);
                nameView.setVisibility(TextUtils.isEmpty(item.name) && !hasFocus ? View.GONE : View.VISIBLE);
                actorView.setVisibility(!TextUtils.isEmpty(item.actor) && hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                MediaItemEntity item = (MediaItemEntity) entity;
                stateView.setVisibility(!TextUtils.isEmpty(item.state) && hasFocus ? View.VISIBLE : View.GONE);
                nameView.setVisibility(TextUtils.isEmpty(item.name) && !hasFocus ? View.GONE : View.VISIBLE);
                actorView.setVisibility(!TextUtils.isEmpty(item.actor) && hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            // Every kind other than 0 to 3 lands here. A media constructor given kind 4 or higher
            // would therefore reach the HistoryEntity cast.
            default: {
                HistoryEntity history = (HistoryEntity) entity;
                // the "view more" entry keeps its labels unchanged
                if (!"\u67e5\u770b\u66f4\u591a".equals(history.name)) {
                    // For history entries, the source name fills the label that shows state for
                    // media items.
                    stateView.setVisibility(!TextUtils.isEmpty(history.sourceName) && hasFocus ? View.VISIBLE : View.GONE);
                    nameView.setVisibility(TextUtils.isEmpty(history.name) && !hasFocus ? View.GONE : View.VISIBLE);
                    actorView.setVisibility(!TextUtils.isEmpty(history.actor) && hasFocus ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Every branch stores the same four values, so kinds 0 to 3 differ only in the kind that is
     * recorded.
     */
    public FocusVisibilityListener(TextView stateView, MediaItemEntity entity, TextView nameView, TextView actorView, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.stateView = stateView;
                this.entity = entity;
                this.nameView = nameView;
                this.actorView = actorView;
                return;
            }
            this.stateView = stateView;
            this.entity = entity;
            this.nameView = nameView;
            this.actorView = actorView;
            return;
        }
        this.stateView = stateView;
        this.entity = entity;
        this.nameView = nameView;
        this.actorView = actorView;
    }

    public FocusVisibilityListener(HistoryEntity history, TextView sourceView, TextView nameView, TextView actorView) {
        this.kind = 4;
        this.entity = history;
        this.stateView = sourceView;
        this.nameView = nameView;
        this.actorView = actorView;
    }

}
