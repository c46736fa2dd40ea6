/*
 * Holds the image server domain and, per image unit key, the image and thumbnail path prefixes.
 * These are read once from a JSON file in the app's files directory and kept as a lazily created
 * singleton. getInstance uses double-checked locking around preloadImageProperty; if the file is
 * missing or cannot be parsed, the instance stays null and the next call tries again. Accessors
 * throw NullPointerException when a value was absent from the JSON.
 */
package com.calvoto.fyardage.configuration.image;

import android.content.Context;

import com.calvoto.fyardage.support.ServerSetting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public class ImageProperty {

    private static final String IMAGE_PROPERTY_FILENAME = "image_propertys.json";

    /**
     * May return null when no file could be loaded, so callers must handle that case.
     */
    public static ImageProperty getInstance() {
        if (IMAGEPROPERTY == null)
            synchronized (ImageProperty.class) {
                if (IMAGEPROPERTY == null)
                    IMAGEPROPERTY = preloadImageProperty();
            }

        return IMAGEPROPERTY;
    }


    private String domain;
    private HashMap<String, PathInfo> imageUnitMap;

    static ImageProperty preloadImageProperty() {
        if (IMAGEPROPERTY == null) {
            synchronized(ImageProperty.class) {
                if (IMAGEPROPERTY != null)
                    return IMAGEPROPERTY;

                try {
                    File file = new File("/data/data/com.calvoto.fyardage/files", IMAGE_PROPERTY_FILENAME);
                    // Jumps to the outer catch, leaving the instance null.
                    if (!file.exists()) throw new FileNotFoundException();

                    JsonReader reader = null;

                    try {
                        reader = new JsonReader(new FileReader(file));
                        // Gson sets domain and imageUnitMap from the file's top-level JSON object.
                        IMAGEPROPERTY = new Gson().fromJson(reader, ImageProperty.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (reader != null)
                            reader.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return IMAGEPROPERTY;
    }

    /**
     * Asset JSON maps names to whole ImageProperty objects; only the "live" entry is kept, and
     * only when no instance exists yet.
     */
    private static void loadAssetsImageProperty(Context context) {
        if (IMAGEPROPERTY == null) {
            try {
                InputStream inputStream = context.getAssets().open("config/image_propertys.json");
                JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
                Type type = new TypeToken<HashMap<String, ImageProperty>>(){}.getType();
                IMAGEPROPERTY = ((HashMap<String, ImageProperty>)new Gson().fromJson(reader, type)).get("live");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void saveImageProperty(ImageProperty imageProperty) {
        File file = new File("/data/data/com.calvoto.fyardage/files", IMAGE_PROPERTY_FILENAME);
        // Creates the files directory first so FileWriter can open the file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            String jsonString = new Gson().toJson(imageProperty);
            writer.write(jsonString);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile ImageProperty IMAGEPROPERTY;

    private ImageProperty() {

    }

    public String getDomain() {
        // The raw domain is passed through ServerSetting.INSTANCE.url before use.
        return ServerSetting.INSTANCE.url(Objects.requireNonNull(domain));
    }

    public HashMap<String, PathInfo> getImageUnitMap() {
        return Objects.requireNonNull(imageUnitMap);
    }



    /**
     * Paths per image unit; ImageUrlProvider appends one of them to the domain.
     */
    public static class PathInfo {
        private String imagePath;
        private String thumbnailPath;

        public String getImagePath() {
            return Objects.requireNonNull(imagePath);
        }

        public String getThumbnailPath() {
            return Objects.requireNonNull(thumbnailPath);
        }
    }

}
