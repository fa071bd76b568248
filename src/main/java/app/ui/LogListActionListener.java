/*
 * Handles clicks in the log dialogs, with kind choosing the case. Kind 0 is the per-file option
 * list: open the file's entries, ask before deleting the file, or export its values and images as
 * a PDF table and share it. Kind 1 is that delete confirmation, and any other kind deletes one
 * entry on the read-log screen. Owner and item are cast to the types the kind implies, so each
 * constructor's kind must match the objects it was given.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;
import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Image;

import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.PdfPTable;

import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

public final class LogListActionListener implements DialogInterface.OnClickListener {

    /**
     * Typed as Object and cast back in onClick according to kind.
     */
    public final Object owner;
    public final int kind;
    public final int position;
    public final Object item;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                LogFilesListActivityAll activity = (LogFilesListActivityAll) owner;
                LogFile logFile = (LogFile) item;
                // which is the chosen option's index. 0 opens the file, 1 asks before deleting,
                // and 2 and 3 both export; any other index returns without dismissing the dialog.
                if (which == 0) {
                    Intent intent=new Intent(activity, LogFilesReadActivityAll.class);
                    // The read screen receives the file through the LOG_FILE_NAME extra, filled
                    // from stuFirstName.
                    intent.putExtra("LOG_FILE_NAME",logFile.stuFirstName);
                    activity.startActivity(intent);

                } else if(which==1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.dialog_title));
                    builder.setCancelable(true);
                    // The positive button gets a kind 1 listener for the same file and position.
                    // The negative button has no listener, so it only closes the confirm dialog.
                    builder.setPositiveButton(activity.getString(R.string.dialog_ok), new LogListActionListener(activity, logFile, position,1));
                    builder.setNegativeButton(activity.getString(R.string.dialog_cancel), null);
                    builder.show();

                }else if((which==2)||(which==3)) {

                    Document document;
                    PdfWriter writer;
                    String logFileName = logFile.stuFirstName;
                    // Each group's details are flattened into pdfEntries as one LogEntry per
                    // detail, all carrying the group student's stuId; a group with three details
                    // adds three entries. The list is cleared first so rows from an earlier export
                    // are not repeated.
                    ArrayList<LogGroup> logGroups = new ArrayList<>(activity.database.studentDao().getStudentsWithDetails(logFileName));

                    activity.pdfEntries.clear();
                    for (int i=0;i<logGroups.size();i++) {
                        for (int i1 = 0; i1 < logGroups.get(i).details.size(); i1++) {
                            activity.pdfEntries.add(new LogEntry(logGroups.get(i).student.stuId, logGroups.get(i).details.get(i1).homeAddress, logGroups.get(i).details.get(i1).phoneNumber));
                        }
                    }

                    // The PDF goes into a resistor folder under the app's private files directory,
                    // which is created if missing.
                    File folder = new File(activity.getFilesDir(), "resistor");
                    folder.mkdirs();
                    // Locale.ROOT keeps the digits ASCII. At 14:05:09 the file is
                    // pdf_send140509.pdf, so two exports in the same second write to the same
                    // file.
                    String timeNow=new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date());
                    StringTokenizer st=new StringTokenizer(timeNow,":");
                    String hour=st.nextToken();
                    String minutes=st.nextToken();
                    String seconds=st.nextToken();
                    File mypath = new File(folder,"pdf_send"+hour+minutes+seconds+".pdf");

                    // A4 page with zero margins on every side.
                    document = new Document(PageSize.A4, 0, 0, 0, 0);
                    try {
                        // If the output stream cannot be opened, the export stops before anything
                        // is shared or the dialog is dismissed.
                        writer = PdfWriter.getInstance(document, new FileOutputStream(mypath));
                    } catch (DocumentException | FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    document.open();
                    try {
                        // Two columns, value and image. setHeaderRows(1) repeats the heading row
                        // on each page the table spans.
                        PdfPTable table=new PdfPTable(2);
                        PdfPCell column1=new PdfPCell(new Phrase(activity.getString(R.string.history_table_column_value)));
                        PdfPCell column2=new PdfPCell(new Phrase(activity.getString(R.string.history_table_column_image)));
                        table.addCell(column1);
                        table.addCell(column2);
                        table.setHeaderRows(1);
                        for(int i=0;i<activity.pdfEntries.size();i++){
                            // The image comes from decoding the entry's phoneNumber text with
                            // decodeBase64Image.
                            Bitmap bitmap=activity.decodeBase64Image(activity.pdfEntries.get(i).phoneNumber);
                            // An image that does not decode leaves its cell empty beside the value.
                            if (bitmap == null) {
                                table.addCell(new PdfPCell(new Phrase(activity.pdfEntries.get(i).homeAddress)));
                                table.addCell(new PdfPCell());
                                continue;
                            }
                            Bitmap scaledBitMap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Each image is re-encoded as a JPEG at quality 40, and
                            // Image.getInstance reads those bytes.
                            scaledBitMap.compress(Bitmap.CompressFormat.JPEG,40,byteArrayOutputStream);
                            byte[] byteData = byteArrayOutputStream.toByteArray();

                            Image image=Image.getInstance(byteData);
                            table.addCell(new PdfPCell(new Phrase(activity.pdfEntries.get(i).homeAddress)));
                            // With fit set to false, the image keeps its own size rather than
                            // being scaled to the cell.
                            table.addCell(new PdfPCell(image,false));
                            // Marks the current page as holding content.
                            writer.setPageEmpty(false);

                        }
                        document.add(table);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        return;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Reached only when the table was built, so no incomplete PDF is shared.
                    document.close();

                    // This authority equals the provider declared in the manifest; otherwise
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(activity,"com.ralvavio.adimov.resistor.provider", mypath);

                    // Sent as ACTION_SEND with the PDF type and the content URI in EXTRA_STREAM,
                    // so the system offers apps that accept it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(intent);
                } else {
                    return;
                }
                // Reached after opening the file, showing the confirm dialog or sharing the
                // export; other option indexes returned above.
                dialog.dismiss();
                break;
            }
            case 1: {
                LogFilesListActivityAll activity = (LogFilesListActivityAll) owner;
                LogFile logFile = (LogFile) item;
                // The file is deleted only while the row at position is still a LogFile; otherwise
                // only the dialog closes. The list removal is by object but the notice uses
                // position, so the two must point to the same row.
                if (activity.adapterItems.get(position) instanceof LogFile) {
                    activity.database.studentDao().deleteStudent(logFile.stuId);
                    activity.adapterItems.remove(logFile);
                    activity.adapter.notifyItemRemoved(position);
                    // The selection is keyed by position, which this removal shifts, so it ends.
                    if (activity.actionMode != null) {
                        activity.actionMode.finish();
                    }
                    BaseActivity.showToast(activity, activity.getString(R.string.deleted));
                }
                dialog.dismiss();
                break;
            }
            default:{
                // Same guard as above; here the entry leaves the list first and its details are
                // then deleted by homeAddress.
                LogFilesReadActivityAll activity=(LogFilesReadActivityAll)owner;
                LogEntry logEntry=(LogEntry)item;
                if(activity.items.get(position) instanceof LogEntry) {

                    activity.items.remove(logEntry);
                    activity.database.studentDao().deleteDetailsByAddress(logEntry.homeAddress);
                    activity.adapter.notifyItemRemoved(position);
                    if (activity.actionMode != null) {
                        activity.actionMode.finish();
                    }
                    BaseActivity.showToast(activity,activity.getString(R.string.deleted));
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * For the file list screen; the kind passed in selects case 0 or case 1.
     */
    public LogListActionListener(LogFilesListActivityAll activity, LogFile logFile, int position, int kind) {
        this.kind = kind;
        this.owner = activity;

        this.item = logFile;
        this.position = position;
    }

    /**
     * For the read-log screen; kind is fixed at 2, which reaches the default case.
     */
    public LogListActionListener(LogFilesReadActivityAll activity, LogEntry logEntry, int position) {
        this.kind = 2;
        this.owner = activity;
        this.item = logEntry;
        this.position = position;
    }
}
