package storage;

/**
 * Turns stored content back into a value of the shape the TypeInfo describes.
 */
public interface ValueStorage {

    <T> T a(String content, TypeInfo type) throws Exception;
}
