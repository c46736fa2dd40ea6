/*
 * Builds full image URLs by joining the ImageProperty domain, the path prefix of an image unit and
 * a relative path, for profile, round hole and scoring images. Each public method returns an empty
 * string when the prefix cannot be built, for example before ImageProperty has loaded.
 */
package com.calvoto.fyardage.configuration.image;

public class ImageUrlProvider {

    /**
     * Keys into ImageProperty's imageUnitMap; they must match the keys in the JSON file.
     */
    private static final String IMAGE_UNIT_KEY_PROFILE = "profile";
    private static final String IMAGE_UNIT_KEY_HOLEPHOTO = "round";
    private static final String IMAGE_UNIT_KEY_SCORING = "photoScoreImg";



    /* *****************************************************************************************************************
     * Profile Images
     */
    public static String getProfileImage(String relativePath, boolean isThumbnail){
        try {
            return getImagePrefix(IMAGE_UNIT_KEY_PROFILE, isThumbnail) + relativePath;
        } catch (Exception ignored) {}
        return "";
    }


    /* *****************************************************************************************************************
     * Round images
     */
    public static String getRoundHoleImage(String relativePath, boolean isThumbnail){
        try {
            // Absolute URLs pass through unchanged; a null relativePath throws here and yields "".
            if (relativePath.startsWith("http"))
                return relativePath;
            return getImagePrefix(IMAGE_UNIT_KEY_HOLEPHOTO, isThumbnail) + relativePath;
        } catch (Exception ignored) {}
        return "";
    }

    /* *****************************************************************************************************************
     * Scoring images
     */
    public static String getScoringImage(String relativePath, boolean isThumbnail){
        try {
            return getImagePrefix(IMAGE_UNIT_KEY_SCORING, isThumbnail) + relativePath;
        } catch (Exception ignored) {}
        return "";
    }


    /**
     * Builds domain plus the unit path. For example, domain "D" and thumbnail path "t/" give
     * "Dt/". Throws IllegalStateException when the instance, the map or the key is absent.
     */
    private static String getImagePrefix(String imageKey, boolean isThumbnail) {
        try {
            // An unknown key gives a null pathInfo, so the next line throws and control reaches
            // the IllegalStateException below.
            ImageProperty.PathInfo pathInfo = ImageProperty.getInstance().getImageUnitMap().get(imageKey);
            return ImageProperty.getInstance().getDomain() + (isThumbnail ? pathInfo.getThumbnailPath() : pathInfo.getImagePath());
        } catch (Exception ignored) {}
        // Every failure above ends here, and callers catch it and return "".
        throw new IllegalStateException("Image prefix unavailable for key " + imageKey);
    }
}
