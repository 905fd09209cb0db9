/*
 * Static helpers that turn images from several sources into Bitmaps and back: files found by base
 * name in a storage folder, app assets, content URIs, byte arrays and URLs. Decoding always goes
 * through BitmapFactory. The asset and URI loaders take their Context from the activity returned
 * by the inherited getActivity(), so they depend on that activity being available. Name lookups
 * try six extension spellings and load the first matching directory entry, except show(), which
 * opens a ShowDialog image dialog for every match. I/O failures in the asset, URI and URL loaders
 * are printed and give null or leave the view as it was.
 */
package com.example.adgselfservice.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.example.adgselfservice.repositories.Repository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Extends Repository to reach getActivity(); every method is static, so no instance is needed.
 */
public class ImageUtils extends Repository {

    /**
     * Looks in the external storage folder for a file named imageName with a .jpg, .png or .jpeg
     * extension in lower or upper case, and sets the first match on img; if the folder or a
     * matching file is absent, img keeps its current image.
     */
    public static void getImageFromSD(String directory, String imageName, ImageView img){
        // Set on the first hit so later entries, e.g. photo.png after photo.jpg, are skipped even
        // though the loop keeps running over the rest of the names.
        boolean imageIsExist = false;
        // directory is taken relative to the external storage root, not as an absolute path.
        File imgFile = new File( Environment.getExternalStorageDirectory(), directory );
        if (imgFile.exists()){
            String[] names = imgFile.list();
            for(String name : names){
                // matches() tests the whole file name against imageName plus the extension as a
                // regular expression, so imageName "photo" accepts "photo.jpg" but not
                // "photo1.jpg"; mixed case such as ".Jpg" is not among the six spellings.
                if(!imageIsExist && (name.matches(imageName +".jpg") || name.matches(imageName +".png") || name.matches(imageName +".PNG") ||
                                   name.matches(imageName +".JPG") || name.matches(imageName +".jpeg") || name.matches(imageName +".JPEG"))){
                    // decodeFile returns null for a file it cannot decode, and that null is then
                    // set on the view.
                    Bitmap myBitmap = BitmapFactory.decodeFile( imgFile.getPath()+"/"+name );
                    img.setImageBitmap(myBitmap);
                    imageIsExist = true;
                }
            }
        }
    }


    /**
     * Same lookup as the overload above but returns the first matching Bitmap instead of showing
     * it, or null when the folder or a matching file is absent.
     */
    public static Bitmap getImageFromSD(String directory, String imageName) {
        File imgFile = new File(Environment.getExternalStorageDirectory(), directory);
        if (imgFile.exists()) {
            for (String name : imgFile.list()) {
                if (name.matches(imageName + ".jpg") || name.matches(imageName + ".png") || name.matches(imageName + ".PNG") ||
                        name.matches(imageName + ".JPG") || name.matches(imageName + ".jpeg") || name.matches(imageName + ".JPEG")) {
                    // Returning here stops at the first match in the order list() gives, which
                    // File does not guarantee to be sorted.
                    return BitmapFactory.decodeFile(imgFile.getPath()+"/"+name);
                }
            }
        }
        return null;
    }


    /**
     * Unlike getImageFromSD, directory here is a full path rather than one relative to external
     * storage, and a null or empty argument makes the call do nothing.
     */
    public static void show(String directory, String imageName){
        if(directory != null && !directory.isEmpty() && imageName != null && !imageName.isEmpty()){
            File imgFile = new File( directory );

            if (imgFile.exists()){
                String[] names = imgFile.list();
                for(String name : names){
                    if(name.matches(imageName +".jpg") || name.matches(imageName +".png") || name.matches(imageName +".jpeg") ||
                       name.matches(imageName +".JPG") || name.matches(imageName +".PNG") || name.matches(imageName +".JPEG")){
                        Bitmap myBitmap = BitmapFactory.decodeFile( imgFile.getPath()+"/"+name );
                        // No break follows, so each matching file opens its own dialog: photo.jpg
                        // and photo.png in the same folder give two.
                        ShowDialog.showImage(myBitmap);
                    }
                }
            }
        }
    }


    /**
     * Decodes an app asset by its path inside the assets folder; returns null when the asset
     * cannot be opened.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getActivity().getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Decodes the whole array from offset 0; BitmapFactory yields null when the bytes are not a
     * known image format.
     */
    public static Bitmap getFromByteArray(byte[] image){
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }


    public static byte[] getByteArray(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 gives the least JPEG loss but still re-encodes the pixels; JPEG has no alpha
        // channel, so transparency is not kept in the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }


    /**
     * Opens the URI read-only through the activity's ContentResolver; returns null when it cannot
     * be opened.
     */
    public static Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            // The descriptor is closed only after decoding, because decodeFileDescriptor reads
            // from it.
            parcelFileDescriptor.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Scales by one factor on both axes so the aspect ratio holds: 800x600 with NewWidth 400 gives
     * factor 0.5 and a 400x300 result.
     */
    public static Bitmap scaleImageToWidth(Bitmap imgBitmap, int NewWidth) {
        int width = imgBitmap.getWidth();
        int height = imgBitmap.getHeight();

        // The float cast avoids integer division, which would turn 400/800 into 0.
        float scaleWidth = ((float) NewWidth) / width;
        float scaleHeight = scaleWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // filter false samples without bilinear smoothing, so a strong downscale can look jagged.
        return Bitmap.createBitmap(imgBitmap, 0, 0, width, height, matrix, false);
    }


    /**
     * Downloads on a new thread because Android does not allow network I/O on the main thread; the
     * method returns before the image arrives.
     */
    public static void getImageFromUrl(ImageView image, String url){
        Thread downLoadImage = new Thread(() -> {
            try {
                InputStream stream = new URL(url).openStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(stream);
                // Views may only be touched on the UI thread
                image.post(() -> image.setImageBitmap(myBitmap));
            }
            catch (Exception e) {
                // A failing connection is only printed, and the view keeps its current image.
                e.printStackTrace();
            }
        });
        downLoadImage.start();
    }
}
