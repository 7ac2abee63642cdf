// Stand-in for the autoimageslider library (not served here): accepted and left alone.
package com.smarteist.autoimageslider;

/**
 * Only one value here; the library defines many animations.
 */
public enum IndicatorAnimations { WORM }
