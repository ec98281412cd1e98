/*
 * Gson type token for List<MediaItemEntity>, so fromJson builds typed items; the SpiderInstance
 * argument is not used.
 */
package spider;

import com.google.gson.reflect.TypeToken;
import com.bralevio.v2.model.MediaItemEntity;

import java.util.List;

public class MediaItemListType extends TypeToken<List<MediaItemEntity>> {
    public MediaItemListType(SpiderInstance spiderInstance) {
    }
}
