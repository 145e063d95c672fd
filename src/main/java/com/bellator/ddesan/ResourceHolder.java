/*
 * Declares no fields or methods; it holds only the implicit constructor.
 */
package com.bellator.ddesan;

public final class ResourceHolder {
}
