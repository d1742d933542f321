/*
 * Holds the constant ids that data binding uses to name the properties that changed.
 */
package com.telvavan.pawpular;

/**
 * Binding-variable ids of the app's layouts. No layout declares a variable, so only _all, the id
 * that stands for every field of a binding, is defined.
 */
public class BR {
  public static final int _all = 0;
}
