/*
 * Draws a pannable, zoomable plot of the survey points held in SurveyProject's static lists, with
 * axes, point markers, connecting lines, a closed polygon and a table of per-point values beneath.
 * onDraw applies offsetX and offsetY, then scale, paints the background and axes, and then calls
 * drawPoints, drawConnections, drawRouteLines, drawPolygon and drawInfoTable in that order, so
 * later layers paint over earlier ones. Every layer maps a survey coordinate to canvas units by
 * multiplying by 20 and negating y, so positive y goes up on screen. drawPoints and drawPolygon
 * call into route to recompute data and collect visible points, so route must be set, as setRoute
 * does, before points are drawn. Finger drags pan through onTouch and pinches zoom through
 * ScaleListener; each changes this view's fields and calls invalidate to redraw.
 */
package com.melbenix.gps_topography;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * The view registers itself as its own touch listener in the constructor, so all panning and
 * zooming arrives through onTouch rather than through click handling.
 */
@SuppressLint("ClickableViewAccessibility")
public class VistaTrabajo extends View implements View.OnTouchListener {

    /**
     * Only supplies the recompute and visibility calls; the point data itself is read from
     * SurveyProject's static points and visiblePoints, not from this instance.
     */
    public SurveyProject route;

    /**
     * Applied after the translation in onDraw; ScaleListener multiplies it with no bounds, so it
     * can grow or shrink without limit.
     */
    public float scale = 6f;
    /**
     * Screen-pixel translation applied before scaling, so the survey origin (0,0) lands at
     * (offsetX, offsetY) on the view at any zoom; onTouch adds finger motion to both offsets.
     */
    public float offsetX = +125f;
    public float offsetY = +500f;
    /**
     * Position of the tracked finger, refreshed on DOWN, POINTER_UP and MOVE so each MOVE pans by
     * only the motion since the previous event.
     */
    public float lastTouchX = 0;
    public float lastTouchY = 0;

    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here; ScaleListener is an inner class and writes this view's scale.
     */
    public ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

    /**
     * Draws a marker and label for each visible point and for each of its radiated points, after
     * asking the route to recompute.
     */
    public final void drawPoints(Canvas canvas) {
        if (SurveyProject.points.size()>0){
            // Fails fast with NullPointerException when points exist but route has not been set.
            Objects.requireNonNull(route);
            SurveyPoint p_ini =SurveyProject.points.elementAt(0);
            // The same 20x factor every other layer uses; e.g. a point at x = 2.5, y = 4 lands at
            // canvas (50, -80).
            double multiply= 20.0;
            // The compute calls run on every frame unless route.enabled is set. That flag skips
            // them for exactly one frame and is cleared in the else branch.
            if(!route.enabled){
                // These run before the loop reads each point's x and y, so whatever they update is
                // drawn in this same frame.
                route.computeDistances();
                route.computeCoordinatesOpen();
            }
            else {route.enabled=false;}

            for (int i = 0; i < SurveyProject.points.size(); i++) {
                SurveyPoint p = SurveyProject.points.elementAt(i);
                String text = p.name;
                double x = p.x*multiply;
                double y = p.y*multiply*-1f;
                // A hidden point is skipped together with all of its radiated points, though
                // drawConnections and drawRouteLines still draw lines to and from it.
                if (!p.hidden){

                    // Passes both the scaled canvas position and the raw survey coordinates, which
                    // drawPointLabel prints beside the marker.
                    drawPointLabel(canvas,text, (float) x,(float) y,(float) p.x,(float) p.y,p.highlighted);
                    //Nadir
                    if(p.radiated.size()>0){
                        for(int n=0;n<p.radiated.size();n++){
                            SurveyPoint pn = p.radiated.elementAt(n);
                            String textn = pn.name;
                            double xn = pn.x*multiply;
                            double yn = pn.y*multiply*-1f;
                            drawPointLabel(canvas,textn, (float) xn,(float) yn,(float) pn.x,(float) pn.y,pn.highlighted);
                        }
                    }
                }
            }

        }

    }

    /**
     * Draws a surveying table below the plot: a title row, a header row, then one row per point
     * and one per radiated point, each row 40 units lower than the last.
     */
    public void drawInfoTable(Canvas canvas){
        Paint paint = new Paint();
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(40f);
        Objects.requireNonNull(route);

        // The point with the lowest y (and its x) anchors the table
        double[] lowest = new double[2];
        if (SurveyProject.points.size() > 0) {
            SurveyPoint first = SurveyProject.points.elementAt(0);
            double minY = first.y;
            double minYX = first.x;
            for (SurveyPoint point : SurveyProject.points) {
                // The negated test also takes an equal y, so among ties the last point scanned
                // supplies the x; the first point is compared with itself and replaces nothing but
                // its own values.
                if (!(minY < point.y)) {
                    minYX = point.x;
                    minY = point.y;
                }
                // Radiated points and hidden points take part in the search too, so the table
                // starts below every marker drawDoints or a line could place, radiated ones
                // included.
                if (point.radiated.size() > 0) {
                    for (SurveyPoint nadir : point.radiated) {
                        if (minY < nadir.y) {
                            continue;
                        }
                        minYX = nadir.x;
                        minY = nadir.y;
                    }
                }
            }
            lowest[0] = minY;
            lowest[1] = minYX;
        } else {
            // With no points the table is anchored at the survey origin.
            lowest[0] = 0.0;
            lowest[1] = 0.0;
        }

        // The table sits 130 below the lowest point, as drawPoints places it (y negated). For
        // example, a lowest y of -5 at x = 3 gives top = 100 + 130 = 230 and left = 60.
        float topPosition = -(float) (lowest[0]*20f)+ 130f;
        float leftPosition = (float) (lowest[1]*20f);
        float textsize = 28;
        //Tabla Inicio
        {
            // Fixed sizes in canvas units; dividers at 125, 250, 400, 600 and 750 split each
            // 900-wide row into six columns, and most text sits 10 to the right of its column's
            // left edge.
            float width = 900;
            float height = 40;

            //Titulo de la libreta de topografia
            paint.setColor(Color.BLACK);
            // Four lines outline the 40-high title box in black before the paint is switched for
            // the title text.
            canvas.drawLine(leftPosition, topPosition, leftPosition + width, topPosition, paint);
            canvas.drawLine(leftPosition, topPosition+ height, leftPosition + width, topPosition+height, paint);
            canvas.drawLine(leftPosition, topPosition , leftPosition, topPosition+ height, paint);
            canvas.drawLine(leftPosition + width, topPosition , leftPosition + width, topPosition+ height, paint);
            paint.setColor(getResources().getColor(R.color.colorBlanco));
            paint.setTextSize(textsize);
            // The title starts 300 in from the left edge, with its baseline 27 below the box top,
            // inside the 40-high row.
            canvas.drawText(getResources().getText(R.string.libreta).toString(),leftPosition+300f,topPosition+27f,paint);

            //Fila de contenido de los datos de cada punto
            paint.setColor(getResources().getColor(R.color.colorBlanco));
            canvas.drawLine(leftPosition, topPosition + height, leftPosition + width, topPosition + height, paint);
            canvas.drawLine(leftPosition, topPosition + height + height, leftPosition + width, topPosition + height + height, paint);
            canvas.drawLine(leftPosition, topPosition + height, leftPosition, topPosition + height + height, paint);
            canvas.drawLine(leftPosition + width, topPosition + height, leftPosition + width, topPosition + height + height, paint);
            //Columnas
            canvas.drawLine(leftPosition+125,topPosition + height, leftPosition+125,topPosition + height + height,paint);//po
            canvas.drawLine(leftPosition+250,topPosition + height, leftPosition+250,topPosition + height + height,paint);//dist
            canvas.drawLine(leftPosition+400,topPosition + height, leftPosition+400,topPosition + height + height,paint);//azim
            canvas.drawLine(leftPosition+600,topPosition + height, leftPosition+600,topPosition + height + height,paint);//yt
            canvas.drawLine(leftPosition+750,topPosition + height, leftPosition+750,topPosition + height + height,paint);//xt
            //Encabezados
            paint.setColor(getResources().getColor(R.color.colorBlanco));
            paint.setTextSize(textsize);
            canvas.drawText(getResources().getText(R.string.est).toString(),leftPosition+10f,topPosition+27f+40f,paint);
            canvas.drawText(getResources().getText(R.string.PO).toString(),leftPosition+125f+10f,topPosition+27f+40f,paint);
            canvas.drawText(getResources().getText(R.string.dist).toString(),leftPosition+250f+10f,topPosition+27f+40f,paint);
            canvas.drawText(getResources().getText(R.string.azimut).toString(),leftPosition+400f+10f,topPosition+27f+40f,paint);
            // The y header is placed at column 600 and the x header at 750, matching the data rows
            // that print y at 600 and x at 750; both headers shift a further 40 to the right.
            canvas.drawText(getResources().getText(R.string.xt).toString(),leftPosition+750+10f+40f,topPosition+27f+40f,paint);
            canvas.drawText(getResources().getText(R.string.yt).toString(),leftPosition+600+10f+40f,topPosition+27f+40f,paint);
            //espacio para regsitrar informacion por cada punto
            paint.setColor(getResources().getColor(R.color.colorBlanco));
            // Third row, reserved for the first point, spans topPosition + 80 to topPosition +
            // 120.
            canvas.drawLine(leftPosition, topPosition + height+height, leftPosition + width, topPosition + height +height, paint);
            canvas.drawLine(leftPosition, topPosition + height + height+height, leftPosition + width, topPosition + height + height+height, paint);
            canvas.drawLine(leftPosition, topPosition + height + height, leftPosition, topPosition + height + height+height, paint);
            canvas.drawLine(leftPosition + width, topPosition + height + height, leftPosition + width, topPosition + height + height+height, paint);
            //Divisiones entre columnas
            canvas.drawLine(leftPosition+125,topPosition + height+height, leftPosition+125,topPosition + height + height+height,paint);
            canvas.drawLine(leftPosition+250,topPosition + height+height, leftPosition+250,topPosition + height + height+height,paint);
            canvas.drawLine(leftPosition+400,topPosition + height+height, leftPosition+400,topPosition + height + height+height,paint);
            canvas.drawLine(leftPosition+600,topPosition + height+height, leftPosition+600,topPosition + height + height+height,paint);
            canvas.drawLine(leftPosition+750,topPosition + height+height, leftPosition+750,topPosition + height + height+height,paint);
            //PO Inicial
            if (SurveyProject.points.size()>0){
                paint.setColor((SurveyProject.points.elementAt(0).highlighted) ? getResources().getColor(R.color.colorRun):getResources().getColor(R.color.colorEje));
                Objects.requireNonNull(route);

                SurveyPoint po = SurveyProject.points.elementAt(0);
                paint.setTextSize(textsize);
                canvas.drawText("-",leftPosition+10f+30f,topPosition+27f+40f+40f,paint);
                canvas.drawText(po.name,leftPosition+125f+10f,topPosition+27f+40f+40f,paint);
                // Groups thousands and keeps up to four decimals with half-even rounding; e.g.
                // 1234.56789 becomes 1,234.5679, with separators taken from the default locale.
                DecimalFormat format = new DecimalFormat("###,###.####");
                canvas.drawText(format.format(po.distance),leftPosition+250f+10f,topPosition+27f+40f+40f,paint);
                // Degrees and minutes are truncated by the int cast while seconds keep up to four
                // decimals; e.g. 45.0, 30.0 and 12.34567 give 45°30'12.3457".
                String azimut =(int) po.degrees +"°"+(int) po.minutes +"\'"+format.format(po.seconds)+"\"";
                canvas.drawText(azimut,leftPosition+400f+10f,topPosition+27f+40f+40f,paint);
                canvas.drawText(format.format(po.y),leftPosition+600+10f,topPosition+27f+40f+40f,paint);
                canvas.drawText(format.format(po.x),leftPosition+750+10f,topPosition+27f+40f+40f,paint);
            }

            //region registro de demas puntos
            if (SurveyProject.points.size()>0) {
                SurveyPoint p;
                for (int i = 0; i < SurveyProject.points.size(); i++) {
                    p = SurveyProject.points.elementAt(i);
                    //Registro de los Nadires
                    if(i==0){
                        if(p.radiated.size()>0){
                            for(int n=0 ;n<p.radiated.size();n++ ){
                                SurveyPoint pn = p.radiated.elementAt(n);
                                //Insertar fila
                                topPosition += 40f;
                                paint.setColor(Color.BLACK);
                                canvas.drawLine(leftPosition, topPosition + height + height, leftPosition + width, topPosition + height + height, paint);
                                canvas.drawLine(leftPosition, topPosition + height + height + height, leftPosition + width, topPosition + height + height + height, paint);
                                canvas.drawLine(leftPosition, topPosition + height + height, leftPosition, topPosition + height + height + height, paint);
                                canvas.drawLine(leftPosition + width, topPosition + height + height, leftPosition + width, topPosition + height + height + height, paint);
                                //Columnas
                                canvas.drawLine(leftPosition+125,topPosition + height + height, leftPosition+125,topPosition + height + height + height,paint);//po
                                canvas.drawLine(leftPosition+250,topPosition + height + height, leftPosition+250,topPosition + height + height + height,paint);//dist
                                canvas.drawLine(leftPosition+400,topPosition + height + height, leftPosition+400,topPosition + height + height + height,paint);//azim
                                canvas.drawLine(leftPosition+600,topPosition + height + height, leftPosition+600,topPosition + height + height + height,paint);//yt
                                canvas.drawLine(leftPosition+750,topPosition + height + height, leftPosition+750,topPosition + height + height + height,paint);//xt
                                paint.setColor(pn.highlighted ? getResources().getColor(R.color.colorRun):getResources().getColor(R.color.colorEje));
                                paint.setTextSize(textsize);
                                // The station column holds the parent point's name and the point
                                // column the radiated point's name.
                                canvas.drawText(p.name,leftPosition+10f,topPosition+27f+40f+40f,paint);
                                canvas.drawText(pn.name,leftPosition+125f+10f,topPosition+27f+40f+40f,paint);
                                DecimalFormat format = new DecimalFormat("###,###.####");
                                canvas.drawText(format.format(pn.distance),leftPosition+250f+10f,topPosition+27f+40f+40f,paint);
                                // Radiated rows round seconds to two decimals, main point rows to
                                // three and the first row to four; e.g. 12.3456 shows as 12.35,
                                // 12.346 and 12.3456.
                                DecimalFormat format2 = new DecimalFormat("###,###.##");
                                String azimut =(int) pn.degrees +"°"+(int) pn.minutes +"\'"+format2.format(pn.seconds)+"\"";
                                canvas.drawText(azimut,leftPosition+400f+10f,topPosition+27f+40f+40f,paint);
                                DecimalFormat format3 = new DecimalFormat("###,###.####");
                                canvas.drawText(format3.format(pn.y),leftPosition+600+10f,topPosition+27f+40f+40f,paint);
                                canvas.drawText(format3.format(pn.x),leftPosition+750+10f,topPosition+27f+40f+40f,paint);
                            }
                        }

                    }else{
                        if (SurveyProject.points.size()>1){
                            // Point i is printed as measured from point i-1, whose name fills the
                            // station column.
                            SurveyPoint po = SurveyProject.points.elementAt(i-1);
                            //Insertar fila
                            topPosition+=40f;
                            paint.setColor(Color.BLACK);
                            canvas.drawLine(leftPosition, topPosition + height + height, leftPosition + width, topPosition + height + height, paint);
                            canvas.drawLine(leftPosition, topPosition + height + height + height, leftPosition + width, topPosition + height + height + height, paint);
                            canvas.drawLine(leftPosition, topPosition + height + height, leftPosition, topPosition + height + height + height, paint);
                            canvas.drawLine(leftPosition + width, topPosition + height + height, leftPosition + width, topPosition + height + height + height, paint);
                            //Columnas
                            canvas.drawLine(leftPosition+125,topPosition + height + height, leftPosition+125,topPosition + height + height + height,paint);//po
                            canvas.drawLine(leftPosition+250,topPosition + height + height, leftPosition+250,topPosition + height + height + height,paint);//dist
                            canvas.drawLine(leftPosition+400,topPosition + height + height, leftPosition+400,topPosition + height + height + height,paint);//azim
                            canvas.drawLine(leftPosition+600,topPosition + height + height, leftPosition+600,topPosition + height + height + height,paint);//yt
                            canvas.drawLine(leftPosition+750,topPosition + height + height, leftPosition+750,topPosition + height + height + height,paint);//xt
                            //Dibujar en esa posicion
                            paint.setColor(p.highlighted ? getResources().getColor(R.color.colorRun):getResources().getColor(R.color.colorEje));
                            paint.setTextSize(textsize);
                            canvas.drawText(po.name,leftPosition+10f,topPosition+27f+40f+40f,paint);
                            canvas.drawText(p.name,leftPosition+125f+10f,topPosition+27f+40f+40f,paint);
                            DecimalFormat format = new DecimalFormat("###,###.####");
                            canvas.drawText(format.format(p.distance),leftPosition+250f+10f,topPosition+27f+40f+40f,paint);
                            DecimalFormat format2 = new DecimalFormat("###,###.###");
                            String azimut =(int) p.degrees +"°"+(int) p.minutes +"\'"+format2.format(p.seconds)+"\"";
                            canvas.drawText(azimut,leftPosition+400f+10f,topPosition+27f+40f+40f,paint);
                            DecimalFormat format3 = new DecimalFormat("###,###.####");
                            canvas.drawText(format3.format(p.y),leftPosition+600+10f,topPosition+27f+40f+40f,paint);
                            canvas.drawText(format3.format(p.x),leftPosition+750+10f,topPosition+27f+40f+40f,paint);
                            //Registro de los Nadires
                            if(p.radiated.size()>0){
                                for(int n=0 ;n<p.radiated.size();n++ ){
                                    SurveyPoint pn = p.radiated.elementAt(n);
                                    //Insertar fila
                                    topPosition += 40f;
                                    paint.setColor(Color.BLACK);
                                    canvas.drawLine(leftPosition, topPosition + height + height, leftPosition + width, topPosition + height + height, paint);
                                    canvas.drawLine(leftPosition, topPosition + height + height + height, leftPosition + width, topPosition + height + height + height, paint);
                                    canvas.drawLine(leftPosition, topPosition + height + height, leftPosition, topPosition + height + height + height, paint);
                                    canvas.drawLine(leftPosition + width, topPosition + height + height, leftPosition + width, topPosition + height + height + height, paint);
                                    //Columnas
                                    canvas.drawLine(leftPosition+125,topPosition + height + height, leftPosition+125,topPosition + height + height + height,paint);//po
                                    canvas.drawLine(leftPosition+250,topPosition + height + height, leftPosition+250,topPosition + height + height + height,paint);//dist
                                    canvas.drawLine(leftPosition+400,topPosition + height + height, leftPosition+400,topPosition + height + height + height,paint);//azim
                                    canvas.drawLine(leftPosition+600,topPosition + height + height, leftPosition+600,topPosition + height + height + height,paint);//yt
                                    canvas.drawLine(leftPosition+750,topPosition + height + height, leftPosition+750,topPosition + height + height + height,paint);//xt
                                    if(pn.highlighted){
                                        paint.setColor(getResources().getColor(R.color.colorRun));
                                    }else {paint.setColor(getResources().getColor(R.color.colorEje));}
                                    paint.setTextSize(textsize);
                                    canvas.drawText(p.name,leftPosition+10f,topPosition+27f+40f+40f,paint);
                                    canvas.drawText(pn.name,leftPosition+125f+10f,topPosition+27f+40f+40f,paint);
                                    // Reuses the formatter and azimuth variables declared for the
                                    // main row above.
                                    format = new DecimalFormat("###,###.####");
                                    canvas.drawText(format.format(pn.distance),leftPosition+250f+10f,topPosition+27f+40f+40f,paint);

                                    format2 = new DecimalFormat("###,###.##");
                                    azimut =(int) pn.degrees +"°"+(int) pn.minutes +"\'"+format2.format(pn.seconds)+"\"";
                                    canvas.drawText(azimut,leftPosition+400f+10f,topPosition+27f+40f+40f,paint);
                                    format3 = new DecimalFormat("###,###.####");
                                    canvas.drawText(format3.format(pn.y),leftPosition+600+10f,topPosition+27f+40f+40f,paint);
                                    canvas.drawText(format3.format(pn.x),leftPosition+750+10f,topPosition+27f+40f+40f,paint);
                                }
                            }

                        }
                    }
                }
            }
            //endregion

        }
        //Tabla Fin

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Translate comes before scale, so offsets stay in screen pixels unaffected by zoom, while
        // every later coordinate, stroke width and text size is multiplied by scale.
        canvas.translate(offsetX,offsetY);
        canvas.scale(scale, scale);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorNegro));
        paint.setStyle(Paint.Style.FILL);
        // drawPaint fills the whole clip with the background before anything else, covering the
        // previous frame's content.
        canvas.drawPaint(paint);

        // Axes reach 200000 canvas units each way from the origin, past the farthest tick label at
        // 9980 * 20 = 199600.
        int lineLength = 200000;
        int x = 0;
        int y = 0;
        int maxX=(int) (x + lineLength);
        int minX=(int) (x - lineLength);
        int maxY=(int) (y + lineLength);
        int minY=(int) (y - lineLength);
        Paint axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.FILL);
        // Stroke widths are in canvas units, so at scale 1 the 4-unit axis is 4 pixels wide and at
        // scale 2 the 1.5-unit axis is 3 pixels wide.
        axisPaint.setStrokeWidth((scale < 1.75) ? 4: 1.5f);

        axisPaint.setColor(getResources().getColor(R.color.colorRun));
        canvas.drawLine(x, minY, x, maxY, axisPaint);
        canvas.drawLine(maxX, y, minX, y, axisPaint);

        axisPaint.setColor(getResources().getColor(R.color.colorBlanco));
        axisPaint.setTextSize(45f);
        axisPaint.setStrokeWidth(5f);
        // Only multiples of 20 from 20 to 9980 get labels, 499 per half-axis; label text i sits at
        // canvas distance i * 20, the factor drawPoints uses, so label 20 sits at 400, where a
        // point with x = 20 is drawn.
        for(int i = 1; i<10000; i++)
        {
            if(i%20==0){
                float xPoint = i*20;
                String scaleText = String.valueOf(i);
                float offX = (float)(-20f);
                // Positive y labels go above the origin because screen y is negated, negative ones
                // below with a leading minus; x labels sit 14 below the x axis.
                canvas.drawText(scaleText, offX,-xPoint, axisPaint);
                canvas.drawText("-"+scaleText, offX-5f,xPoint, axisPaint);
                canvas.drawText(scaleText, xPoint,14f, axisPaint);
                canvas.drawText("-"+scaleText, -xPoint,14f, axisPaint);
            }
        }

        // Later calls paint over earlier ones, so lines, the polygon and the table cover markers
        // they overlap.
        drawPoints(canvas);
        drawConnections(canvas);
        drawRouteLines(canvas);
        drawPolygon(canvas);
        drawInfoTable(canvas);
    }

    /**
     * Constructed from layout attributes; setting the listener here routes every touch on this
     * view to onTouch.
     */
    public VistaTrabajo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);

    }

    /**
     * Replaces the default pan and zoom with the route's offsetX, offsetY and scale, then
     * redraws. A null route throws NullPointerException here.
     */
    public void setRoute(SurveyProject ruta) {
        // The route is stored first because the next lines read its saved offsets and scale.
        this.route = ruta;
        offsetX=route.offsetX;
        offsetY=route.offsetY;
        scale=route.scale;
        invalidate();
    }

    /**
     * Draws one stroked line between two canvas-unit points in the given colour.
     */
    public final void drawSegment(Canvas canvas, float startX, float startY, float endX, float endY, int color) {
        Paint pointPaint = new Paint();

        pointPaint.setColor(color);
        pointPaint.setStyle(Paint.Style.STROKE);

        float strokeWidth = 2 * 2;

        if (scale >= 1.75 || scale < 1.75) {
            strokeWidth *= 1;
        } else if (scale < 1) {
            strokeWidth *= 4;
        } else if (scale < 0.5) {
            strokeWidth *= 8;
        } else {
            strokeWidth *= 0;
        }

        // The width is in canvas units, so the zoom from onDraw scales the drawn line too.
        pointPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(startX, startY, endX, endY, pointPaint);
    }

    /**
     * Joins each point to the next in list order, so at least two points are needed and n points
     * give n - 1 segments.
     */
    public final void drawRouteLines(Canvas canvas) {
        if (SurveyProject.points.size() > 1) {
            for (int i = 0; i < SurveyProject.points.size(); i++) {
                if(i==0){

                }else {
                    SurveyPoint puntoInicial = SurveyProject.points.elementAt(i-1);
                    SurveyPoint puntoFinal= SurveyProject.points.elementAt(i);

                    float posXInicio = (float)(puntoInicial.x * 20f);
                    float posYInicio = (float)(puntoInicial.y * 20f *-1f);
                    float posXFinal = (float)(puntoFinal.x * 20f);
                    float posYFinal = (float)(puntoFinal.y * 20f *-1f);

                    // -0.0f == 0.0f is true, so this turns the negative zero from negating y = 0
                    // into positive zero; every other value passes through unchanged.
                    float sPointY = (posYInicio == 0.0f)?0:posYInicio;
                    float ePointY = (posYFinal == 0.0f)?0:posYFinal;

                    // colorBoton only when both ends are highlighted, colorEje otherwise.
                    drawSegment(canvas,posXInicio, sPointY, posXFinal, ePointY, (puntoInicial.highlighted==true && puntoFinal.highlighted==true) ? getResources().getColor(R.color.colorBoton):getResources().getColor(R.color.colorEje));

                }

            }
        }
    }

    /**
     * Draws a ring, a filled dot, the point's name and its "(y , x)" survey coordinates at one
     * canvas position, coloured by the highlighted flag passed as tipoPunto.
     */
    public final void drawPointLabel(Canvas canvas, String text, float x, float y,float xt, float yt,boolean tipoPunto) {
        Paint circlePaint = new Paint();

        int strokeWidth = 1;



        circlePaint.setColor(tipoPunto?getResources().getColor(R.color.colorRun):getResources().getColor(R.color.colorEje));
        circlePaint.setStyle(Paint.Style.STROKE);

        int scaleStroke = 0;

        if (scale >= 1.75 || scale < 1.75) {
            scaleStroke = 1;
        } else if (scale < 1) {
            scaleStroke = 16;
        } else if (scale < 0.5) {
            scaleStroke = 128;
        } else if (scale < 0.25) {
            scaleStroke = 512;
        }



        circlePaint.setStrokeWidth(strokeWidth * scaleStroke);
        canvas.drawPoint(x, y, circlePaint);
        // With scaleStroke at 1 the ring has radius 10 canvas units and a stroke of 1.
        canvas.drawCircle(x, y, 10 * scaleStroke, circlePaint);


        circlePaint.setStyle(Paint.Style.FILL);
        // Integer division halves the ring radius; with scaleStroke at 1 this gives a filled dot
        // of radius 5.
        canvas.drawCircle(x, y, (10 * scaleStroke) / 2, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);

        DecimalFormat numberFormat = new DecimalFormat("###,###.##");
        // Survey coordinates are shown with at most two decimals; e.g. 12.345 becomes 12.34 under
        // half-even rounding of the float value.
        String stringXT = numberFormat.format(xt);
        String stringYT = numberFormat.format(yt);

        // With scaleStroke at 1 the name is text size 32 and the coordinate line size 8, both
        // starting 23 left of the marker.
        circlePaint.setTextSize(4 * scaleStroke * 8);
        circlePaint.setStrokeWidth(strokeWidth * scaleStroke * 8);
        canvas.drawText(text,  x - 23f, y - 10f, circlePaint);

        circlePaint.setTextSize(4 * scaleStroke * 2);
        circlePaint.setStrokeWidth(strokeWidth * scaleStroke);

        // Prints y before x, the same order as the table's y and x columns; with scaleStroke at 1
        // the baseline sits 15 below the marker.
        canvas.drawText("(" + stringYT + " , " + stringXT + ")", x - 23f, y * scaleStroke + 15f, circlePaint);
    }

    /**
     * Outlines the visible points as a closed ring, every edge in colorBoton.
     */
    public final void drawPolygon(Canvas canvas) {
        // Called on every frame before visiblePoints is read, and route is dereferenced without a
        // check, so it must already be set.
        route.collectVisible();
        if (SurveyProject.visiblePoints.size() > 0) {
            for (int i = 0; i < SurveyProject.visiblePoints.size()  ; i++) {

                // Each index from 1 on joins the previous visible point to the current one.
                if(i>0){
                    SurveyPoint puntoInicial = SurveyProject.visiblePoints.elementAt(i-1);
                    SurveyPoint puntoFinal= SurveyProject.visiblePoints.elementAt(i);

                    float posXInicio = (float)(puntoInicial.x * 20f);
                    float posYInicio = (float)(puntoInicial.y * 20f *-1f);
                    float posXFinal = (float)(puntoFinal.x * 20f);
                    float posYFinal = (float)(puntoFinal.y * 20f *-1f);

                    float sPointY = (posYInicio == 0.0f)?0:posYInicio;
                    float ePointY = (posYFinal == 0.0f)?0:posYFinal;

                    drawSegment(canvas,posXInicio, sPointY, posXFinal, ePointY, getResources().getColor(R.color.colorBoton));

                }

                // The last index also joins back to the first, closing the ring; 3 points give
                // edges 0-1, 1-2 and 2-0, and a single point gives one zero-length segment from
                // itself to itself.
                if (i == SurveyProject.visiblePoints.size() - 1) {
                    SurveyPoint puntoInicial = SurveyProject.visiblePoints.elementAt(i);
                    SurveyPoint puntoFinal= SurveyProject.visiblePoints.elementAt(0);

                    float posXInicio = (float)(puntoInicial.x * 20f);
                    float posYInicio = (float)(puntoInicial.y * 20f *-1f);
                    float posXFinal = (float)(puntoFinal.x * 20f);
                    float posYFinal = (float)(puntoFinal.y * 20f *-1f);

                    float sPointY = (posYInicio == 0.0f)?0:posYInicio;
                    float ePointY = (posYFinal == 0.0f)?0:posYFinal;

                    drawSegment(canvas,posXInicio, sPointY, posXFinal, ePointY, getResources().getColor(R.color.colorBoton));
                }

            }
        }
    }

    /**
     * Draws a line from each point to every one of its radiated points, hidden or not.
     */
    public void drawConnections(Canvas canvas) {
        if (SurveyProject.points.size()>0) {

            SurveyPoint p;
            for (int i = 0; i< SurveyProject.points.size(); i++) {
                p = SurveyProject.points.elementAt(i);

                if (p.radiated.size()>0){
                    for (int n=0; n<p.radiated.size();n++){
                        SurveyPoint pn= p.radiated.elementAt(n);

                        float posXInicio = (float)(p.x * 20f);
                        float posYInicio = (float)(p.y * 20f *-1f);
                        float posXFinal = (float)(pn.x * 20f);
                        float posYFinal = (float)(pn.y * 20f *-1f);

                        float sPointY = (posYInicio == 0.0f)?0:posYInicio;
                        float ePointY = (posYFinal == 0.0f)?0:posYFinal;
                        // colorBoton when both the point and the radiated point are highlighted,
                        // colorBlanco otherwise.
                        drawSegment(canvas,posXInicio, sPointY, posXFinal, ePointY, (p.highlighted==true && pn.highlighted==true) ? getResources().getColor(R.color.colorBoton):getResources().getColor(R.color.colorBlanco));
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, including the MOVE events that also pan below, so a
        // pinch both zooms and pans by the first finger's motion.
        scaleDetector.onTouchEvent(event);

        int action = event.getActionMasked();
        switch (action) {
            // DOWN, POINTER_UP and MOVE change state, and every other action falls through.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // MOVE reads the first finger down; when it lifts, go on from the one that stays
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = event.getX(stays);
                lastTouchY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // getX() with no index reads pointer index 0, the same finger POINTER_UP hands
                // over from.
                float deltaX = event.getX() - lastTouchX;
                float deltaY = event.getY() - lastTouchY;

                offsetX += deltaX;
                offsetY += deltaY;

                lastTouchX = event.getX();
                lastTouchY = event.getY();
                invalidate();
                break;
        }
        // Returning true consumes the gesture, so the rest of its events keep arriving here.
        return true;
    }

    /**
     * Turns pinch gestures into changes of this view's scale field.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleDetector) {

            // Offsets are left untouched, so zoom happens around the survey origin on screen
            // rather than the pinch focus; two steps of factor 1.1 take the default 6 to 7.26.
            scale *= scaleDetector.getScaleFactor();

            invalidate();
            return true;
        }
    }
}
