/*
 * Tells the site type list which layout each row uses by returning the type field of the entity at
 * that position. position must be a valid index into data.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.bralevio.v2.adapter.SiteTypeRvAdapter;
import com.bralevio.v2.model.SiteTypeEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SiteTypeMultiTypeDelegate extends BaseMultiTypeDelegate<SiteTypeEntity> {

    public SiteTypeMultiTypeDelegate(SiteTypeRvAdapter adapter) {
    }

    @Override
    public int getItemType(@NotNull List<? extends SiteTypeEntity> data, int position) {
        return data.get(position).type;
    }

}
