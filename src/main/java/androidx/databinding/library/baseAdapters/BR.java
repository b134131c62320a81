/*
 * Keeps the one id, zero, that signals a change to every bound property.
 */
package androidx.databinding.library.baseAdapters;

/**
 * What the data binding compiler would generate: binding variable ids of the base adapters
 * library, which declares none besides _all.
 */
public class BR {
    public static final int _all = 0;
}
