/*
 * Tells the module list which layout each row uses by returning the type field of the entity at
 * that position. position must be a valid index into data.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.bralevio.v2.adapter.ModuleRvAdapter;
import com.bralevio.v2.model.ModuleItemEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ModuleMultiTypeDelegate extends BaseMultiTypeDelegate<ModuleItemEntity> {

    public ModuleMultiTypeDelegate(ModuleRvAdapter adapter) {
    }

    @Override
    public int getItemType(@NotNull List<? extends ModuleItemEntity> data, int position) {
        return data.get(position).type;
    }

}
