package com.sohu.android.plugin.helper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reaches methods that a platform class has but does not publish (PackageManager's hidden ones):
 * each method of the given interface is called on the target by name and parameter types.
 */
public final class PrivateHelper {

    private PrivateHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createProxy(Class<T> type, final Object target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Method targetMethod = findMethod(target.getClass(), method.getName(), method.getParameterTypes());
                try {
                    return targetMethod.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        });
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }
}
