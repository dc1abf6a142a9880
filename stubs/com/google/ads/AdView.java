// Stand-in for the old AdMob banner view: a type only (the game's AdController holds one, nothing shows it).
package com.google.ads;

/**
 * The AdMob AdView is a View; this one is not and cannot be placed in a layout.
 */
public class AdView {
}
