/*
 * Keeps an in-memory table of image rows keyed by id, each pointing at a file in the public
 * Pictures folder, and serves them through content provider calls. insert assigns the id and file
 * path, openFile opens that path for the caller's bytes, and query reads rows back with SIZE
 * measured from the file. The selected method turns a uri into the rows it names and is shared by
 * query, update, delete, getType and openFile. add chains insert and openOutputStream so one call
 * puts a picture on disk.
 */
package com.torvirel.meconnect;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's media store, a stand-in (the device is not the app's): the pictures that the gallery shows and the
 * camera adds, each a file in the device's Pictures folder under content://media/external/images/media/ID, which
 * the app inserts, queries (its _data path too), reads and writes through its ContentResolver.
 */
public class Gallery extends ContentProvider {

    /**
     * Rows keyed by id in insertion order, so a query over all rows lists pictures oldest first.
     */
    private final Map<Long, ContentValues> pictures = new LinkedHashMap<>();

    /** A plain picture: a face-coloured disc on a blue ground. */
    static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(60, 110, 170));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 190, 150));
        // The radius is a third of the shorter side; for example, 640 by 480 gives 160.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 3f, paint);
        return picture;
    }

    /** Puts a picture of this name on the phone (a copy of the file, if this machine has one at that path). */
    static Uri add(Context context, String name) {
        ContentValues values = new ContentValues();
        // Only the last path part becomes the display name, so "shots/a.png" is stored as "a.png".
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(name).getName());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // An existing file is copied byte for byte. Otherwise a drawn 640 by 480 picture is
            // written, as PNG when the name ends in .png in any case and as JPEG at quality 90
            // otherwise.
            if (new File(name).isFile()) Files.copy(new File(name).toPath(), out);
            else picture(640, 480).compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Wraps the checked IOException so callers need not declare it.
            throw new RuntimeException(e);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Ids start at 1 and follow the current row count.
        long id = pictures.size() + 1;
        ContentValues picture = values == null ? new ContentValues() : new ContentValues(values);
        // A missing name gets a default, so the third insert becomes IMG_3.jpg.
        if (picture.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == null) picture.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + id + ".jpg");
        String name = picture.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        picture.put(MediaStore.MediaColumns._ID, id);
        // The id prefix gives equal display names separate files, so id 3 named a.jpg maps to
        // 3_a.jpg. Insert only records this path; writing through openFile creates the file.
        picture.put(MediaStore.MediaColumns.DATA, new File(folder, id + "_" + name).getPath());
        // The MIME type comes from the name's extension alone.
        picture.put(MediaStore.MediaColumns.MIME_TYPE, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        pictures.put(id, picture);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The pictures that the uri names: one by its id, or all. */
    private synchronized List<ContentValues> selected(Uri uri) {
        String last = uri.getLastPathSegment();
        // A numeric last segment selects one row; any other uri, including the bare collection
        // uri, selects every row.
        if (last != null && last.matches("\\d+")) {
            ContentValues picture = pictures.get(Long.parseLong(last));
            // An unknown id yields an empty list, so callers report zero rows or not found.
            return picture == null ? new ArrayList<>() : List.of(picture);
        }
        return new ArrayList<>(pictures.values());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection falls back to these five columns.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues picture : selected(uri)) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++)
                row[i] = MediaStore.MediaColumns.SIZE.equals(columns[i]) ? new File(picture.getAsString(MediaStore.MediaColumns.DATA)).length() : picture.get(columns[i]);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = selected(uri);
        for (ContentValues picture : found) {
            // Copying the values leaves the caller's object untouched, and removing _ID and DATA
            // keeps each row's id and file path fixed.
            ContentValues changed = new ContentValues(values);
            changed.remove(MediaStore.MediaColumns._ID);
            changed.remove(MediaStore.MediaColumns.DATA);
            picture.putAll(changed);
        }
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = selected(uri);
        for (ContentValues picture : found) {
            pictures.remove(picture.getAsLong(MediaStore.MediaColumns._ID));
            // The row's file is deleted along with the row.
            new File(picture.getAsString(MediaStore.MediaColumns.DATA)).delete();
        }
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = selected(uri);
        // A single match reports its own MIME type; no match or several matches report the
        // directory type.
        return found.size() == 1 ? found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE) : "vnd.android.cursor.dir/image";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> found = selected(uri);
        // Needs exactly one row, which a collection uri also gives when only one picture exists.
        if (found.size() != 1) throw new FileNotFoundException(uri.toString());
        // parseMode turns strings such as "r", "w" or "rw" into flags; the write modes it maps to
        // can create the file at the stored path.
        return ParcelFileDescriptor.open(new File(found.get(0).getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }
}
