// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IEventBus {

    private final List<Object> targets = new CopyOnWriteArrayList<>();

    public void register(Object target) { targets.add(target); }

    /**
     * Forge's post returns a cancel flag, while this one returns nothing and throws reflective
     * failures.
     */
    public void post(Object event) throws ReflectiveOperationException {
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) method.invoke(target, event);
            }
        }
    }
}
