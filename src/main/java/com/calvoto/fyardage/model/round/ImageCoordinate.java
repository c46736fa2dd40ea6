/*
 * Groups four corner points, each with its own altitude/longitude/latitude holder type.
 */
package com.calvoto.fyardage.model.round;

public class ImageCoordinate {
    public LeftBottom leftBottom;
    public RightBottom rightBottom;
    public LeftTop leftTop;
    public RightTop rightTop;
}
