package com.sohu.android.plugin.sohufix;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * Puts a patch dex in front of the app's own classes: the dex elements of a class loader over the
 * patch are placed before those of the app's class loader, so the patched classes are found first.
 */
final class DexInjector {

    private DexInjector() {
    }

    static void inject(String dexPath, String optimizedDir) throws Exception {
        ClassLoader appLoader = DexInjector.class.getClassLoader();
        DexClassLoader patchLoader = new DexClassLoader(dexPath, optimizedDir, null, appLoader);
        Object appPathList = field(appLoader, "pathList").get(appLoader);
        Object patchPathList = field(patchLoader, "pathList").get(patchLoader);
        Field elementsField = field(appPathList, "dexElements");
        Object appElements = elementsField.get(appPathList);
        Object patchElements = field(patchPathList, "dexElements").get(patchPathList);
        int patchCount = Array.getLength(patchElements);
        int appCount = Array.getLength(appElements);
        Object merged = Array.newInstance(appElements.getClass().getComponentType(), patchCount + appCount);
        System.arraycopy(patchElements, 0, merged, 0, patchCount);
        System.arraycopy(appElements, 0, merged, patchCount, appCount);
        elementsField.set(appPathList, merged);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
