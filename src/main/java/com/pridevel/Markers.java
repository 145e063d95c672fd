/*
 * Final class with no members, usable only as a type.
 */
package com.pridevel;

public final class Markers {
}
