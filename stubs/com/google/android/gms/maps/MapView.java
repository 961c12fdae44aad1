// Stand-in for Google Maps' MapView: draws the map's markers as dots and its line as plain lines around the camera
// (a linear projection: 256 * 2^zoom pixels per 360 degrees); a tap reports the LatLng under the finger.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    /**
     * Returns the map at once; the library hands it over through getMapAsync.
     */
    public GoogleMap getMap() {
        return map;
    }

    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, map.getCameraZoom()) / 360.0;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.getCameraTarget().longitude) * pixelsPerDegree());
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.getCameraTarget().latitude) * pixelsPerDegree());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LatLng> line = map.getLine();
        paint.setColor(Color.BLUE);
        for (int i = 1; i < line.size(); i++) {
            canvas.drawLine(x(line.get(i - 1)), y(line.get(i - 1)), x(line.get(i)), y(line.get(i)), paint);
        }
        paint.setColor(Color.RED);
        for (LatLng p : map.getMarkers()) {
            canvas.drawCircle(x(p), y(p), 8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any lifted finger counts as a tap, even at the end of a drag, and nothing pans the
        // camera, unlike the library's map.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (map.clickListener != null) {
                LatLng target = map.getCameraTarget();
                map.clickListener.onMapClick(new LatLng(
                        target.latitude - (event.getY() - getHeight() / 2.0) / pixelsPerDegree(),
                        target.longitude + (event.getX() - getWidth() / 2.0) / pixelsPerDegree()));
            }
        }
        return true;
    }
}
