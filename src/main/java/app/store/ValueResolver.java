package app.store;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;

/**
 * Maps a PdfName key to its PdfObject value.
 */
public interface ValueResolver {

    PdfObject resolve(PdfName ti);

}
