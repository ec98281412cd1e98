package playview;

import com.bralevio.v2.model.DialogFunEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of playset.json: a list of setting groups.
 */
public class DialogFunListType extends TypeToken<List<DialogFunEntity>> {
    /**
     * Gson reads the list type from the type argument, not from this constructor.
     */
    public DialogFunListType(Object owner) {
    }
}
