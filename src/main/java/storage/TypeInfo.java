package storage;

/**
 * What a stored value was: its class (the element or key class for collections), the value class
 * of a map, the shape ('0' object, '1' list, '2' map, '3' set) and the encrypted content.
 */
public final class TypeInfo {

    /**
     * Null where the stored class name was empty, for example an empty collection, or the
     * valueType of a plain object.
     */
    public final Class rawType;
    public final Class valueType;
    public final char kind;
    public final String cipherText;

    public TypeInfo(Class rawType, Class valueType, char kind, String cipherText) {
        this.rawType = rawType;
        this.valueType = valueType;
        this.kind = kind;
        this.cipherText = cipherText;
    }
}
