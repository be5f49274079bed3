// Stand-in for the Firebase app: initialized once, it hands out one instance of each component class.
package j7;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private static e_2 instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized e_2 f(Context context) {
        if (instance == null) instance = new e_2();
        return instance;
    }

    public static synchronized e_2 c() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }

    public synchronized <T> T b(Class<T> componentClass) {
        return componentClass.cast(components.computeIfAbsent(componentClass, type -> {
            try {
                return type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component " + type.getName(), e);
            }
        }));
    }
}
