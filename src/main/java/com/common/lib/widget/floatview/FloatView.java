/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.common.lib.widget.floatview;

public class FloatView {
}
