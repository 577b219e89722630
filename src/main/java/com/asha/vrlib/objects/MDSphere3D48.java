/*
 * A 3D object subclass whose load step does nothing.
 */
package com.asha.vrlib.objects;

import android.content.Context;

public class MDSphere3D48 extends MDAbsObject3D {
    @Override
    protected void executeLoad(Context context) {

    }
}
