/*
 * Loads the class named by CLASS_NAME through reflection and creates one instance through its
 * no-argument constructor. It then indexes that class's methods by their BridgeMethod invokeName
 * in methodMap, storing method names as the values.
 */
package app.reflect;

import invoke.BridgeMethod;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class MethodRegistry {
    public static final String CLASS_NAME = InvokeTarget.class.getName();

    public static MethodRegistry instance;
    public static final Object LOCK = new Object();

    public final Class clazz;
    public final Object target;
    public HashMap methodMap = null;

    public MethodRegistry() {
        // A missing class or a failed instantiation becomes a RuntimeException, so construction
        // fails instead of leaving clazz or target unassigned.
        try {
            this.clazz = Class.forName(CLASS_NAME);
            this.target = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("没有找到类" + CLASS_NAME);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e.getMessage());
        }

        // maps each annotated invoke name to the first declared method carrying it
        methodMap = new HashMap();
        // getDeclaredMethods returns methods in no particular order and leaves out inherited ones,
        // so which method wins a duplicate invokeName is not fixed.
        Method[] methods = clazz.getDeclaredMethods();
        for (int i = 0, size = methods.length; i < size; i++) {
            BridgeMethod annotation = methods[i].getAnnotation(BridgeMethod.class);
            if (annotation != null) {
                String invokeName = annotation.invokeName();
                if (!methodMap.containsKey(invokeName)) {
                    methodMap.put(invokeName, methods[i].getName());
                }
            }
        }
    }

}
