/*
 * Interface that accepts a text string, a scale and an alpha value.
 */
package com;

public interface ViewStyler {
    void setText(String value1);

    void setScale(float value1);

    void setAlpha(float value1);
}
