/*
 * Empty final class: it declares no fields, methods or constructors.
 */
package com.WelteMex.LEDBLESuperBulb;

public final class PlaceholderHolder {
}
