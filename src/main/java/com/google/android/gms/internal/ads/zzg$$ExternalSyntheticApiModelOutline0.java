/*
 * Lets callers handle an untyped value as android.system.ErrnoException: test its type, cast it,
 * then read its errno code.
 */
package com.google.android.gms.internal.ads;

import android.system.ErrnoException;

public final class zzg$$ExternalSyntheticApiModelOutline0 {
    public static int m(ErrnoException errnoException) {
        return errnoException.errno;
    }

    /**
     * Throws ClassCastException unless obj is an ErrnoException or null; m_3 tests the type first.
     */
    public static ErrnoException m(Object obj) {
        return (ErrnoException) obj;
    }

    public static boolean m_3(Object obj) {
        return obj instanceof ErrnoException;
    }
}
