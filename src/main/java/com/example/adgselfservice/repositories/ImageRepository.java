package com.example.adgselfservice.repositories;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageRepository extends Repository {

    /**
     * Decodes the Base64 image text the server sends; null when it is not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String getProductImageUrl(String imageName) {
        return UserRepository.getSetting().url_product_images + imageName;
    }
}
