/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanberel.ezanvaktinamazzamani;

public class ZorunluSnf {
}
