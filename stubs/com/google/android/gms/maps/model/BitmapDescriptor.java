// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps Android API), which no registry here serves.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An image for a marker: a bitmap, or a drawable resource id. Made by BitmapDescriptorFactory. */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
