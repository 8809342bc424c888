package com;

import androidx.core.content.ContextCompat;

/**
 * The name the renderer and the player use for ContextCompat's static helpers.
 */
public class ColorResolver extends ContextCompat {}
