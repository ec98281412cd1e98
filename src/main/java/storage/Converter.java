package storage;

/**
 * Turns stored content back into a value of the shape the TypeInfo describes.
 */
public interface Converter {

    <T> T fromString(String content, TypeInfo type) throws Exception;
}
