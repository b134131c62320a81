/*
 * Supplies the int ids that setVariable and notifyPropertyChanged compare against; for example
 * ClassifyNameItemBindingImpl accepts its IntentionItem only when handed item, which is 4.
 */
package com.albedor.android;

/**
 * What the data binding compiler would generate: ids of the binding variables of the app's
 * layouts (the setters of the binding classes), _all first and the rest in name order.
 */
public class BR {
    public static final int _all = 0;

    public static final int agentList = 1;

    public static final int companyItem = 2;

    public static final int data = 3;

    public static final int item = 4;

    public static final int model = 5;
}
