/*
 * Decorates each page of an iText PDF: when a page starts it draws a border and, for
 * non-subscribers, a free-version notice at the top, and when a page ends it adds a footer with
 * title, page label and total page count. The total is unknown while pages are written, so
 * onOpenDocument makes a small template, onEndPage places it on every page, and onCloseDocument
 * fills it once with the final count. The subscription flag is read once in the constructor and
 * applies to the whole document.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbenix.gps_topography.Ingreso;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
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

public class FreeVersionWatermark implements PdfPageEvent {

    /**
     * A4 is 595 points wide, so this is 565, and the footer table built from it is 525 wide.
     */
    public float contentWidth = PageSize.A4.getRight() - 30.0F;

    public PdfTemplate totalPagesTemplate;

    /**
     * Shared by both page handlers, which each set its size before use: 5 for the top notice and 8
     * for the footer filler cell.
     */
    public Font font = new Font();

    public boolean subscribe = false;

    public final Context context;

    public FreeVersionWatermark(Context context) {
        this.context = context;

        // consultar subscribe
        SharedPreferences prefConfig = context.getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE);
        // Read once here, so a change in subscription affects only PDFs started with a new
        // instance.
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
        // On A4 (595 by 842 points) width is 575 and height 812; the notices are drawn at x 287.5
        // and y 830 and 815, above the border.
        Rectangle page = PageSize.A4;
        float width = page.getRight() - 20.0F;
        float height = page.getTop() - 30.0F;

        font.setSize(5.0F);

        PdfContentByte content = writer.getDirectContent();

        //Sin subscripcion se imprime la etiqueta de version gratuita
        if (!subscribe) {
            Phrase text = new Phrase(Float.NaN, "Archivo generado con versión gratuita.  Quite esta etiqueta suscribiéndose por $1/mes", font);
            ColumnText.showTextAligned(content, Element.ALIGN_LEFT, text, width / 2.0F, 830, 0);

            String webAddress = "www.survey-tools.example";
            Phrase webAddressText = new Phrase(Float.NaN, webAddress, new Font());
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, webAddressText, width / 2.0F, 830-15, 0);

        } else {
            // Subscribers get empty phrases at the same positions, so nothing visible is printed.
            Phrase text = new Phrase(Float.NaN, "", font);
            ColumnText.showTextAligned(content, Element.ALIGN_LEFT, text, 405.0F, 830, 0);

            String webAddress = "";
            Phrase webAddressText = new Phrase(Float.NaN, webAddress, new Font());
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, webAddressText, width / 2.0F, 830-15, 0);
        }

        //Rectangulo 2
        {
            // The border runs from (20, 40) to (575, 812), leaving the strip below y 40 for the
            // footer table.
            Rectangle rect = new Rectangle(20, 40, width, height);
            rect.setBorder(Rectangle.BOX);
            rect.setBorderWidth(2);//borde tamano
            writer.getDirectContent().rectangle(rect);
        }
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // totalPagesTemplate is assigned only in onOpenDocument, so that must have run before this, or it
        // is null.
        // At close the writer already counts the page after the last one, hence the - 1.
        ColumnText.showTextAligned(this.totalPagesTemplate, Element.ALIGN_LEFT, new Phrase(
                        String.valueOf(writer.getPageNumber() - 1)),
                2, 2, 0);
    }

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        PdfContentByte overContent = writer.getDirectContent();

        // The template stored in totalPagesTemplate is later written by onCloseDocument and placed in the
        // table by onEndPage.
        PdfTemplate template = overContent.createTemplate(0, 0);
        // The box is set to 16 wide and 30 high so the number written at close has room to show.
        template.getBoundingBox().setLeft(0);
        template.getBoundingBox().setTop(30);//Altura
        template.getBoundingBox().setBottom(0);
        template.getBoundingBox().setRight(0 + 16); //Largo

        this.totalPagesTemplate = template;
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

        // The footer row holds title, page label and total-pages image in widths 48:24:2 of the
        // 525-point table.
        PdfPTable table = new PdfPTable(3);//columnas

        try {

            table.setWidths(new int[]{48, 24, 2});//dimension columnas
            table.setTotalWidth(contentWidth - 40.0F);
            table.setLockedWidth(true);
            Font textStyle = new Font(Font.UNDEFINED, 10);//tamanio fuente
            table.getDefaultCell().setBorder(Rectangle.BOTTOM);

            String Titulo = Ingreso.pdfTitle;

            table.addCell(new Phrase(Titulo, textStyle));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

            // The label joins the two static strings around the document's page number, then goes
            // through String.format with the writer's page number as its only argument.
            String Titulo2 = Ingreso.pageLabelStart + document.getPageNumber() + Ingreso.pageLabelEnd;

            table.addCell(new Phrase(Float.NaN,
                    String.format(Titulo2, writer.getPageNumber()), textStyle));
            // The cell holds the template as an image, so the count written at close shows on
            // every page that carries it.
            PdfPCell totalPagesCell = new PdfPCell(Image.getInstance(
                    this.totalPagesTemplate), false);
            totalPagesCell.setBorder(Rectangle.BOTTOM);
            table.addCell(totalPagesCell);

            this.font.setSize(8);
            table.addCell(new Phrase(Float.NaN, " ", this.font));

            // All rows are drawn straight onto the page, with the table's top-left corner at (34,
            // 25), below the border.
            table.writeSelectedRows(0, -1, 0, -1, 34.0F, 25.0F, writer.getDirectContent());

        } catch (DocumentException de) {
            // The event methods declare no checked exceptions, so DocumentException is wrapped in
            // the unchecked ExceptionConverter.
            throw new ExceptionConverter(de);
        }
    }

}
