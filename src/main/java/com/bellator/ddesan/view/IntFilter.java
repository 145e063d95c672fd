/*
 * Single-method test that decides whether an int value passes.
 */
package com.bellator.ddesan.view;

public interface IntFilter {


    public abstract boolean accept(int value);

}
