package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbenix.gps_topography.Ingreso;

import a9.d0_2;
import a9.e0_2;
import a9.f0_2;
import a9.g0_2;
import a9.j_2;
import a9.k_2;
import a9.m_2;
import a9.n_2;
import a9.t_2;
import g9.c2_2;
import g9.j2_2;
import g9.l_2;
import g9.o0_2;
import g9.y1_2;
import g9.y2_2;
import g9.z2_2;

/**
 * Draws a border on every page, prints the free-version footer unless subscribed, and fills a
 * three-column table.
 */
public class FreeVersionWatermark implements j2_2 {

    public float margin = d0_2.a.p - 30.0F;

    public y2_2 label;

    public n_2 paint = new n_2();

    public boolean subscribe = false;

    public final Context context;

    public FreeVersionWatermark(Context context) {
        this.context = context;

        // consultar subscribe
        SharedPreferences prefConfig = context.getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE);
        this.subscribe = prefConfig.getBoolean("subscribe", false);
    }

    @Override
    public void a(z2_2 header, j_2 writer, g0_2 available,
                  String position) {
    }

    @Override
    public void b(z2_2 header, j_2 writer, float topY) {
    }

    @Override
    public void c(z2_2 header, j_2 writer, float topY) {
    }

    @Override
    public void d(z2_2 header, j_2 writer) {
        g0_2 page = d0_2.a;
        float width = page.p - 20.0F;
        float height = page.q - 30.0F;

        paint.o = 5.0F;

        o0_2 content = header.B();

        //Sin subscripcion se imprime la etiqueta de version gratuita
        if (!subscribe) {
            f0_2 text = new f0_2(Float.NaN, "Archivo generado con versión gratuita.  Quite esta etiqueta suscribiéndose por $1/mes", paint);
            l_2.p(content, 0, text, width / 2.0F, 830, 0);

            String currentDate = "www.survey-tools.example";
            f0_2 dateText = new f0_2(Float.NaN, currentDate, new n_2());
            l_2.p(header.B(), 1, dateText, width / 2.0F, 830-15, 0);

        } else {
            // Subscribers get empty texts at the same positions, so the same drawing calls run in
            // both cases.
            f0_2 text = new f0_2(Float.NaN, "", paint);
            l_2.p(content, 0, text, 405.0F, 830, 0);

            String currentDate = "";
            f0_2 dateText = new f0_2(Float.NaN, currentDate, new n_2());
            l_2.p(header.B(), 1, dateText, width / 2.0F, 830-15, 0);
        }

        //Rectangulo 2
        {
            // The border rectangle is drawn regardless of subscription.
            g0_2 rect = new g0_2(20, 40, width, height);
            rect.t = 15;
            rect.v = 2;//borde tamano
            header.B().c0(rect);
        }
    }

    @Override
    public void e(z2_2 header, j_2 writer) {
        // this.label is assigned only in f, so f must have run before this, or label is null.
        l_2.p(this.label, 0, new f0_2(
                        String.valueOf(header.p.v)),
                2, 2, 0);
    }

    @Override
    public void f(z2_2 pageEvent, j_2 writer) {
        o0_2 overContent = pageEvent.B();
        overContent.z();

        // The template stored in label is later written by e and placed in the table by k.
        y2_2 Format = new y2_2(overContent.p);
        Format.E.v(0);
        Format.E.w(30);//Altura
        Format.E.t(0);
        Format.E.z(0 + 16); //Largo

        overContent.p.j(Format, null);
        this.label = Format;
    }

    @Override
    public void g(z2_2 header, j_2 writer, float totalWidth) {
    }

    @Override
    public void h(z2_2 header, j_2 writer, float rowY, e0_2 cell) {
    }

    @Override
    public void i(z2_2 header, j_2 writer, float rowY, int rowSpan, e0_2 cell) {
    }

    @Override
    public void j(z2_2 header, j_2 writer, float rowY) {
    }

    @Override
    public void k(z2_2 header, j_2 writer) {

        // The column widths are relative: 48, 24 and 2.
        c2_2 t = new c2_2(3);//columnas

        try {

            t.N(new int[]{48, 24, 2});//dimension columnas
            t.L(margin - 40.0F);
            t.E = true;
            t.s.J(10);//tamanio fuente
            t.s.t = 2;

            String Titulo = Ingreso.pdfTitle;

            t.b(new f0_2(Titulo));
            t.s.F.g = 2;

            // Titulo2 is used as a format string, so any % in the page labels is read as a format
            // specifier.
            String Titulo2 = Ingreso.pageLabelStart + writer.v + Ingreso.pageLabelEnd;
            n_2 textStyle = new n_2();

            t.b(new f0_2(Float.NaN,
                    String.format(Titulo2, header.p.v), textStyle));
            y1_2 template = new y1_2(new t_2(
                    this.label), false);
            template.t = 2;
            t.a(template);

            this.paint.o = 8;
            t.b(new f0_2(Float.NaN, " ", this.paint));

            t.Q(0, -1, 0, -1, 34.0F, 25.0F, header.B(), true);

        } catch (k_2 de) {
            throw new m_2(de);
        }
    }

}
