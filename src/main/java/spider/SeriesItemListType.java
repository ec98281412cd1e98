/*
 * Gson type token for List<SeriesItemEntity>, used by the filter call; the SpiderInstance argument
 * is ignored.
 */
package spider;

import com.google.gson.reflect.TypeToken;
import com.bralevio.v2.model.SeriesItemEntity;

import java.util.List;

public class SeriesItemListType extends TypeToken<List<SeriesItemEntity>> {
    public SeriesItemListType(SpiderInstance spiderInstance) {
    }
}
