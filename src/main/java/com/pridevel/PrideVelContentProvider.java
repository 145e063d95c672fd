/*
 * Abstract ContentProvider that adds nothing; subclasses must still implement its abstract
 * provider methods.
 */
package com.pridevel;

import android.content.ContentProvider;

public abstract class PrideVelContentProvider extends ContentProvider {
}
