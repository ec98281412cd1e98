package event;

/**
 * An EventBus message: a type name and an optional payload.
 */
public class MessageEvent {

    public String type;
    public Object data;

    public MessageEvent(String type) {
        this.type = type;
    }

    /**
     * The one-argument constructor leaves data null.
     */
    public MessageEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
