package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbenix.gps_topography.Ingreso;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEvent;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Draws a border on every page, prints the free-version footer unless subscribed, and fills a
 * three-column table.
 */
public class FreeVersionWatermark implements PdfPageEvent {

    public float margin = PageSize.A4.getRight() - 30.0F;

    public PdfTemplate label;

    public Font paint = new Font();

    public boolean subscribe = false;

    public final Context context;

    public FreeVersionWatermark(Context context) {
        this.context = context;

        // consultar subscribe
        SharedPreferences prefConfig = context.getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE);
        this.subscribe = prefConfig.getBoolean("subscribe", false);
    }

    @Override
    public void onGenericTag(PdfWriter writer, Document document, Rectangle available,
                  String position) {
    }

    @Override
    public void onParagraph(PdfWriter writer, Document document, float topY) {
    }

    @Override
    public void onParagraphEnd(PdfWriter writer, Document document, float topY) {
    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        Rectangle page = PageSize.A4;
        float width = page.getRight() - 20.0F;
        float height = page.getTop() - 30.0F;

        paint.setSize(5.0F);

        PdfContentByte content = writer.getDirectContent();

        //Sin subscripcion se imprime la etiqueta de version gratuita
        if (!subscribe) {
            Phrase text = new Phrase(Float.NaN, "Archivo generado con versión gratuita.  Quite esta etiqueta suscribiéndose por $1/mes", paint);
            ColumnText.showTextAligned(content, 0, text, width / 2.0F, 830, 0);

            String currentDate = "www.survey-tools.example";
            Phrase dateText = new Phrase(Float.NaN, currentDate, new Font());
            ColumnText.showTextAligned(writer.getDirectContent(), 1, dateText, width / 2.0F, 830-15, 0);

        } else {
            // Subscribers get empty texts at the same positions, so the same drawing calls run in
            // both cases.
            Phrase text = new Phrase(Float.NaN, "", paint);
            ColumnText.showTextAligned(content, 0, text, 405.0F, 830, 0);

            String currentDate = "";
            Phrase dateText = new Phrase(Float.NaN, currentDate, new Font());
            ColumnText.showTextAligned(writer.getDirectContent(), 1, dateText, width / 2.0F, 830-15, 0);
        }

        //Rectangulo 2
        {
            // The border rectangle is drawn regardless of subscription.
            Rectangle rect = new Rectangle(20, 40, width, height);
            rect.setBorder(15);
            rect.setBorderWidth(2);//borde tamano
            writer.getDirectContent().rectangle(rect);
        }
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // this.label is assigned only in onOpenDocument, so that must have run before this, or label is null.
        // At close the writer already counts the page after the last one, hence the - 1.
        ColumnText.showTextAligned(this.label, 0, new Phrase(
                        String.valueOf(writer.getPageNumber() - 1)),
                2, 2, 0);
    }

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        PdfContentByte overContent = writer.getDirectContent();

        // The template stored in label is later written by onCloseDocument and placed in the table by
        // onEndPage.
        PdfTemplate Format = overContent.createTemplate(0, 0);
        Format.getBoundingBox().setLeft(0);
        Format.getBoundingBox().setTop(30);//Altura
        Format.getBoundingBox().setBottom(0);
        Format.getBoundingBox().setRight(0 + 16); //Largo

        this.label = Format;
    }

    @Override
    public void onChapterEnd(PdfWriter writer, Document document, float position) {
    }

    @Override
    public void onChapter(PdfWriter writer, Document document, float position, Paragraph title) {
    }

    @Override
    public void onSection(PdfWriter writer, Document document, float position, int depth, Paragraph title) {
    }

    @Override
    public void onSectionEnd(PdfWriter writer, Document document, float position) {
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        // The column widths are relative: 48, 24 and 2.
        PdfPTable t = new PdfPTable(3);//columnas

        try {

            t.setWidths(new int[]{48, 24, 2});//dimension columnas
            t.setTotalWidth(margin - 40.0F);
            t.setLockedWidth(true);
            t.getDefaultCell().setBorder(2);

            String Titulo = Ingreso.pdfTitle;

            t.addCell(new Phrase(Titulo, new Font(Font.UNDEFINED, 10)));//tamanio fuente
            t.getDefaultCell().setHorizontalAlignment(2);

            // Titulo2 is used as a format string, so any % in the page labels is read as a format
            // specifier.
            String Titulo2 = Ingreso.pageLabelStart + document.getPageNumber() + Ingreso.pageLabelEnd;
            Font textStyle = new Font(Font.UNDEFINED, 10);

            t.addCell(new Phrase(Float.NaN,
                    String.format(Titulo2, writer.getPageNumber()), textStyle));
            PdfPCell template = new PdfPCell(Image.getInstance(
                    this.label), false);
            template.setBorder(2);
            t.addCell(template);

            this.paint.setSize(8);
            t.addCell(new Phrase(Float.NaN, " ", this.paint));

            t.writeSelectedRows(0, -1, 0, -1, 34.0F, 25.0F, writer.getDirectContent());

        } catch (DocumentException de) {
            throw new ExceptionConverter(de);
        }
    }

}
