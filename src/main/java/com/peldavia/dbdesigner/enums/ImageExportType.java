/*
 * Describes the image formats offered for export. Each value pairs an id with an Android
 * Bitmap.CompressFormat, a file extension and a flag for whether a quality setting applies. As a
 * spinner item, its displayed name is the extension. Lookups by id or position fall back to the
 * first value, JPEG.
 */
package com.peldavia.dbdesigner.enums;

import android.graphics.Bitmap;

import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public enum ImageExportType implements BaseSpinnerAdapter.Item {
    JPEG(1, Bitmap.CompressFormat.JPEG, ".jpeg", true),
    PNG(2, Bitmap.CompressFormat.PNG, ".png", false),
    WEBP(3, Bitmap.CompressFormat.WEBP, ".webp", true);

    public final int id;
    public final Bitmap.CompressFormat format;
    public final String fileExtension;
    /**
     * False only for PNG, whose lossless compression makes Bitmap.compress ignore the quality
     * argument.
     */
    public final boolean allowQuality;

    ImageExportType(int id, Bitmap.CompressFormat format, String fileExtension, boolean allowQuality) {
        this.id = id;
        this.format = format;
        this.fileExtension = fileExtension;
        this.allowQuality = allowQuality;
    }

    public static List<ImageExportType> valuesAsArray() {
        List<ImageExportType> array = new ArrayList<>();
        for (ImageExportType col : ImageExportType.values()) {
            // Every declared id is positive, so this filter keeps all three values. The result is
            // a new list in declaration order.
            if (col.id > 0) {
                array.add(col);
            }
        }
        return array;
    }

    /**
     * Takes a long to match getId. An unknown id such as 0 returns values()[0], which is JPEG.
     */
    public static ImageExportType getById(long id) {
        for(ImageExportType e : ImageExportType.values()) {
            if(e.getId() == id) return e;
        }
        return ImageExportType.values()[0];
    }

    /**
     * Gives the declaration index of the matching id, so WEBP gives 2. A null argument throws.
     */
    public static int getPosByImageExport(ImageExportType imageExport) {
        for (int i = 0; i < ImageExportType.values().length; i++) {
            if (ImageExportType.values()[i].id == imageExport.id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public BaseSpinnerAdapter.ItemTypes getType() {
        return BaseSpinnerAdapter.ItemTypes.ITEM;
    }

    @Override
    public String getName() {
        return this.fileExtension;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public Bitmap.CompressFormat getFormat() {
        return this.format;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public boolean isAllowQuality() {
        return this.allowQuality;
    }
}
