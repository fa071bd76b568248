package app.store;

import java.util.HashMap;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;

/**
 * Keyed store of PdfObject values, with asMap returning every pair.
 */
public interface ValueStore {

    com.itextpdf.text.AccessibleElementId getSettings();
    PdfName newKey();
    PdfObject getValue(PdfName key);
    void remove(PdfName key);
    void put(PdfName key, PdfObject value);
    boolean isEmpty();
    HashMap<PdfName, PdfObject> asMap();

}
