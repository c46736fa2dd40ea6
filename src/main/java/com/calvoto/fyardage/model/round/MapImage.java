/*
 * Pairs an image path with the set of four corner points.
 */
package com.calvoto.fyardage.model.round;

public class MapImage {
    public String imagePath;
    public ImageCoordinate imageCoordinate;
}
