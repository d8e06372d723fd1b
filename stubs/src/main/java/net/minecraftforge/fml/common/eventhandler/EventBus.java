// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.eventhandler.EventBus): no registry serves Forge.
// Plain reflective bus: @SubscribeEvent methods of registered objects (instance methods) or classes (static
// methods), chosen by parameter type (subclasses included; GenericEvent listeners also by their type argument).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus {
    private record Listener(Object target, Method method, Class<?> eventType, Type generic, SubscribeEvent info, long order) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> targets = Collections.newSetFromMap(new IdentityHashMap<>());
    private long counter;

    public synchronized void register(Object target) {
        if (!targets.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            Type generic = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt
                    && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]))
                generic = pt.getActualTypeArguments()[0];
            m.setAccessible(true);
            listeners.add(new Listener(statics ? null : target, m, m.getParameterTypes()[0], generic, info, counter++));
        }
        listeners.sort(Comparator.comparing((Listener l) -> l.info().priority()).thenComparingLong(Listener::order));
    }

    public synchronized void unregister(Object target) {
        if (targets.remove(target)) listeners.removeIf(l -> l.target() == target || l.method().getDeclaringClass() == target);
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        // No event phase is set as priorities change, unlike Forge, which sets the phase before
        // each priority group.
        for (Listener l : snapshot) {
            if (!l.eventType().isInstance(event)) continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && matches(l.generic(), g.getGenericType()))) continue;
            if (event.isCanceled() && !l.info().receiveCanceled()) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (InvocationTargetException e) {
                // The listener's exception is rethrown without the error log entry Forge writes
                // before rethrowing.
                Throwable c = e.getCause();
                if (c instanceof RuntimeException r) throw r;
                if (c instanceof Error err) throw err;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static boolean matches(Type wanted, Type actual) {
        if (wanted instanceof WildcardType) return true;
        if (wanted instanceof ParameterizedType p) wanted = p.getRawType();
        return wanted.equals(actual);
    }
}
