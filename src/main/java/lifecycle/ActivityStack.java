package lifecycle;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, oldest first; AbstractActivity adds and removes itself.
 */
public final class ActivityStack {

    public static Stack<Activity> activities = new Stack<>();

    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity top() {
        // Throws EmptyStackException when no activity is on the stack.
        return activities.peek();
    }
}
