/*
 * Converts an IBinder to ml: null gives null, a same-process ml found under the IClearcut
 * descriptor is returned directly, and any other binder is wrapped in a new kl.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ll extends il implements ml {
    public static ml H5(IBinder object) {
        if (object == null) {
            return null;
        }
        IInterface iInterface = object.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
        return iInterface instanceof ml ? (ml) iInterface : new kl(object);
    }

    protected ll() {
        super(null);
    }
}
