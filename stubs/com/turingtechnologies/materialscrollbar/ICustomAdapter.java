/*
 * Stand-in for MaterialScrollBar (not served): an adapter that names its rows for the indicator.
 */
package com.turingtechnologies.materialscrollbar;

public interface ICustomAdapter {
    String getCustomStringForElement(int element);
}
