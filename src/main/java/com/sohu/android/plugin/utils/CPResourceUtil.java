/*
 * Resolves Android resource ids from a name. It first reads the static int field of the generated
 * R nested class by reflection, then falls back to Resources.getIdentifier when that yields
 * nothing. getResId is the shared reflective core: it tries the exact field name, then its English
 * lower-case form, and logs and returns 0 when neither gives a positive id. getIdentifier takes
 * the package explicitly, while the type-specific helpers use the context's own package name.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Locale;

public class CPResourceUtil {

    /**
     * Returns 0 for a null name or when no public static field matches. A field whose value is not
     * an Integer fails the cast, which the Throwable handlers also swallow.
     */
    public static int getResId(Class<?> dexClass, String fieldName) {
        int resId = 0;
        if (fieldName != null) {
            try {
                Field field = dexClass.getField(fieldName);
                field.setAccessible(true);
                resId = (Integer) field.get(null);
            } catch (Throwable e) {
                // Retries with the English lower-case form, so "Icon_Main" can still match a field
                // named icon_main. Locale.ENGLISH keeps the mapping the same whatever the device
                // locale is, for example avoiding the Turkish dotless i.
                String nameLowerCase = fieldName.toLowerCase(Locale.ENGLISH);
                try {
                    Field field = dexClass.getField(nameLowerCase);
                    field.setAccessible(true);
                    resId = (Integer) field.get(null);
                } catch (Throwable e1) {
                }
            }
        }

        // A zero result is logged but still returned, and the callers here treat any value <= 0 as
        // not found.
        if (resId <= 0) {
            Log.e("ResourceUtils", "resource " + dexClass.getName() + "." + fieldName + " not found!");
        }
        return resId;
    }

    public static int getIdentifier(String name, String defType, String packageName) {
        int resId = 0;
        try {
            // Builds the binary name of the nested class, so package "a.b" and type "drawable"
            // give "a.b.R$drawable". If that class is absent, the exception is swallowed and 0 is
            // returned.
            Class<?> dexClass = Class.forName(packageName + ".R$" + defType);
            resId = getResId(dexClass, name);
        } catch (Exception e) {
        }
        return resId;
    }

    public static int getBitmapRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$drawable"), name);
        } catch (Exception e) {
        }

        // Falls back to the framework lookup, which searches the resource table by name instead of
        // the compiled R class and also returns 0 on no match. Lower-casing here mirrors the
        // second attempt in getResId.
        if (resId <= 0) {
            resId = context.getResources().getIdentifier(name.toLowerCase(Locale.ENGLISH), "drawable", packageName);
        }
        return resId;
    }

    public static int getStringRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$string"), name);
        } catch (Exception e) {
        }
        if (resId <= 0) {
            // Like getBitmapRes, this lower-cases with Locale.ENGLISH.
            resId = context.getResources().getIdentifier(name.toLowerCase(Locale.ENGLISH), "string", packageName);
        }
        return resId;
    }

    public static int getStringArrayRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$array"), name);
        } catch (Exception e) {
        }
        if (resId <= 0) {
            resId = context.getResources().getIdentifier(name.toLowerCase(Locale.ENGLISH), "array", packageName);
        }
        return resId;
    }

    public static int getLayoutRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$layout"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId <= 0) {
            // The layout, style, id and color helpers differ from the drawable, string and array
            // ones: they pass the name unchanged to getIdentifier and print the stack trace when
            // the R class cannot be loaded.
            resId = context.getResources().getIdentifier(name, "layout", packageName);
        }
        return resId;
    }

    public static int getStyleRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$style"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId <= 0) {
            resId = context.getResources().getIdentifier(name, "style", packageName);
        }
        return resId;
    }

    public static int getIdRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$id"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId <= 0) {
            resId = context.getResources().getIdentifier(name, "id", packageName);
        }
        return resId;
    }

    public static int getColorRes(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = 0;
        try {
            resId = getResId(Class.forName(packageName + ".R$color"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId <= 0) {
            resId = context.getResources().getIdentifier(name, "color", packageName);
        }
        return resId;
    }

}
