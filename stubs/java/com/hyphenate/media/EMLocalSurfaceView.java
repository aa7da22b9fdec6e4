/* Stand-in for the Hyphenate call SDK: the surface for the local camera preview, a plain SurfaceView (not the vendor's code) */
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMLocalSurfaceView extends SurfaceView {
    public EMLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
