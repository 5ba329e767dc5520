/*
 * Writes an A4 expense-reimbursement PDF with iText into a folder under Android external storage.
 * createPDF stores the entry list in a field, registers a page event that stamps a footer on every
 * page, and opens the document. It then sets fixed metadata and adds a title section and a content
 * section, both chosen by type. Type 1 gives a header table plus one claims table for the whole
 * list; any other value gives a "Pending Claims" heading plus one table per batch of five entries.
 * The title and table helpers read the stored list, so it must be set first, and each helper
 * catches and prints its own exceptions, so a failing section is left out while the rest is still
 * written.
 */
package com.jalrera.greentech.customwidgits;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.jalrera.greentech.Travelize;
import com.jalrera.greentech.model.ReimbursePdfModel;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Keeps per-report state in fields shared by createPDF and its helpers, so one instance should
 * build only one report at a time.
 */
public class ReimburseClaimsPdf {

    /**
     * Writer tied to the output file by createPDF; the footer event gets its writer as a parameter
     * instead of reading this field.
     */
    private PdfWriter pdfWriter;

    private Call<ResponseBody> callReimburseerrorcall = null;

    /**
     * Replaced by each createPDF call before any section is built, then indexed by the title and
     * content helpers.
     */
    private ArrayList<ReimbursePdfModel> reimburseClaimsModels = new ArrayList<ReimbursePdfModel>();

    /**
     * Creates the reimbursement PDF from the given data
     *
     * @param type     1 for the claims report, anything else for the pending claims report
     * @param fileName Name of the PDF output file.
     */
    public boolean createPDF(int type, String fileName, ArrayList<ReimbursePdfModel> reimburseClaimsModels, String firstPath,
                             String fromDate, String toDate) {

        System.out.println("------------rrrrrrrrrrrr----fromDate---" + fromDate);

        System.out.println("------------rrrrrrrrrrrr----todate---" + toDate);

        // This must come before the section helpers run, because they index into this field.
        this.reimburseClaimsModels = reimburseClaimsModels;

        Document document = null;

        try {

            File dir = new File(Environment.getExternalStorageDirectory() + firstPath);

            // mkdirs also creates missing parents; its result is not checked, so a folder that
            // cannot be made shows up as a FileOutputStream exception, which the catch turns into
            // false.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String pdfname = fileName + ".pdf";

            // firstPath is joined to the file name with no separator, so it needs a trailing slash
            // for the PDF to land inside dir; e.g. firstPath "/Reports/" and fileName "claims"
            // give the external storage root followed by "/Reports/claims.pdf".
            String custompath = Environment.getExternalStorageDirectory().toString() + firstPath + pdfname;

            File dest = new File(custompath);

            document = new Document(PageSize.A4); // creating document

            // creating writer
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(dest));

            // assign events
            PageHeaderFooter event = new PageHeaderFooter();
            // Every page that ends while this event is registered gets the footer and timestamp
            // drawn by onEndPage.
            pdfWriter.setPageEvent(event);

            document.open();

            addMetaData(document);

            // Type 1 selects the claims layout; any other value, including 0 or a negative number,
            // selects the pending-claims layout.
            if (type == 1) {
                addTitlePage(document, fromDate, toDate);
            } else {
                addTitlePageNA(document, fromDate, toDate);
            }

            if (type == 1) {
                addContent(document);
            } else {
                addContentNA(document);
            }

            // Closing finishes the last page, which fires onEndPage once more, and completes the
            // file. The helpers swallow their own exceptions, so reaching this point means the
            // file was produced, not that every section made it in.
            document.close();

            return true;

        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            Log.e("PDF Exception", String.valueOf(e.getMessage()));
            return false;
        }
    }

    /**
     * Sets PDF Metadata
     *
     * @param document reference to document
     */

    private void addMetaData(Document document) {

        try {
            // The same fixed values go into every report's document information, whatever the
            // input.
            document.addTitle("All Product");
            document.addSubject("none");
            document.addKeywords("");
            document.addAuthor("Alex Sample");
            document.addCreator("Verdant Apps");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Creates Page Title Given topic.
     *
     * @param document reference to document
     */
    private void addTitlePage(Document document, String fromDate, String toDate) {

        try {

            Paragraph preface = new Paragraph();

            Font f1 = new Font(Font.FontFamily.TIMES_ROMAN, 22.0f, Font.BOLD);

            Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 18.0f, Font.BOLD);

            // Lets write a big header
            Paragraph heading1 = new Paragraph("Expense Reimbursment Form", f1);
            heading1.setAlignment(Element.ALIGN_CENTER);
            preface.add(heading1);

            addEmptyLine(preface, 2);

            // Equal relative weights give two half-width columns, so the four cells below fill two
            // rows: number and user name, then duration and generation time.
            float[] columnWidths = {5f, 5f};

            PdfPTable table = new PdfPTable(columnWidths);

            // set table width a percentage of the page width
            table.setWidthPercentage(100f);

            table.getDefaultCell().setUseAscender(true);

            Font dataFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);

            // Takes the reimbursement id from the entry at index 1, so the list needs at least two
            // entries. Otherwise the exception is caught below and the whole title section,
            // heading included, is left out, because the preface is never added to the document.
            PdfPCell reimburseNO = new PdfPCell(new Phrase("Expence Reimbursement No.:" + reimburseClaimsModels.get(1).getReimburseId(), dataFont));
            reimburseNO.setHorizontalAlignment(Element.ALIGN_LEFT);
            reimburseNO.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reimburseNO.setFixedHeight(35);
            reimburseNO.setBorder(Rectangle.NO_BORDER);
            table.addCell(reimburseNO);

            // The user name comes from stored preferences through the application's global
            // context, not from the entries.
            PdfPCell userName = new PdfPCell(new Phrase("User Name :" + PreferenceUtils.getUserNameFromThePreference(Travelize.getContextG()), dataFont));
            userName.setHorizontalAlignment(Element.ALIGN_LEFT);
            userName.setVerticalAlignment(Element.ALIGN_MIDDLE);
            userName.setFixedHeight(35);
            userName.setBorder(Rectangle.NO_BORDER);
            table.addCell(userName);

            PdfPCell Duration = new PdfPCell(new Phrase("Expenses Duration : " + fromDate + " - " + toDate, dataFont));
            Duration.setHorizontalAlignment(Element.ALIGN_LEFT);
            Duration.setVerticalAlignment(Element.ALIGN_MIDDLE);
            Duration.setFixedHeight(35);
            Duration.setBorder(Rectangle.NO_BORDER);
            table.addCell(Duration);

            String generateDate;

            try {

                // If the primary date helper throws, the catch builds the text from today's date
                // instead; both forms append the current time after a hyphen.
                generateDate = CommonFunc.getMaterialDate() + "-" + CommonFunc.getCurrentTimeDate();

            } catch (Exception ex) {

                generateDate = CommonFunc.getTodayDate() + "-" + CommonFunc.getCurrentTimeDate();

                ex.printStackTrace();

            }

            PdfPCell generateOn = new PdfPCell(new Phrase("Generate On : " + generateDate, dataFont));
            generateOn.setHorizontalAlignment(Element.ALIGN_LEFT);
            generateOn.setVerticalAlignment(Element.ALIGN_MIDDLE);
            generateOn.setFixedHeight(35);
            generateOn.setBorder(Rectangle.NO_BORDER);
            table.addCell(generateOn);

            preface.add(table);

            addEmptyLine(preface, 1);

            preface.setAlignment(Element.ALIGN_CENTER);

            document.add(preface);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates Page Title Given topic.
     *
     * @param document reference to document
     */
    private void addTitlePageNA(Document document, String fromDate, String toDate) {

        try {

            // Unlike the claims title, this reads no entries, so it still works on an empty list;
            // fromDate and toDate are accepted but not printed.
            Paragraph preface = new Paragraph();

            Font f1 = new Font(Font.FontFamily.TIMES_ROMAN, 22.0f, Font.BOLD);

            Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 18.0f, Font.BOLD);

            // Lets write a big header
            Paragraph heading1 = new Paragraph("Expense Reimbursment Form", f1);
            heading1.setAlignment(Element.ALIGN_CENTER);
            preface.add(heading1);

            // Lets write a big header
            Paragraph heading2 = new Paragraph("Pending Claims", f2);
            heading2.setAlignment(Element.ALIGN_CENTER);
            preface.add(heading2);

            addEmptyLine(preface, 2);

            preface.setAlignment(Element.ALIGN_CENTER);

            document.add(preface);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set Empty Line
     *
     * @param paragraph The paragraph to write
     * @param number    of empty lines
     */
    private void addEmptyLine(Paragraph paragraph, int number) {

        try {

            // Each blank line is a paragraph holding a single space, which gives it a line's
            // height; a number of zero or less adds nothing.
            for (int i = 0; i < number; i++) {
                paragraph.add(new Paragraph(" "));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Set Signature name
     *
     * @param paragraph The paragraph to write
     */
    private void setSignatureLine(Paragraph paragraph) {

        try {

            // The left-aligned label is wrapped in an outer paragraph, so the caller receives it
            // as one element.
            Paragraph heading2 = new Paragraph();

            Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f, Font.BOLD);

            // Lets write a big header
            Paragraph heading1 = new Paragraph("Signature", f2);
            heading1.setAlignment(Element.ALIGN_LEFT);
            heading2.add(heading1);
            heading2.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(heading2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Adds the given date as a bold 15-point left-aligned line, built the same way as the
     * signature label.
     */
    private void setDateLine(Paragraph paragraph, String date) {

        try {

            Paragraph heading2 = new Paragraph();

            Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f, Font.BOLD);

            // Lets write a big header
            Paragraph heading1 = new Paragraph(date, f2);
            heading1.setAlignment(Element.ALIGN_LEFT);
            heading2.add(heading1);
            heading2.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(heading2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Adds content to the PDF
     *
     * @param document reference to document
     */
    private void addContent(Document document) {

        try {

            Font f3 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.NORMAL);

            Paragraph contentParagraph = new Paragraph();
            contentParagraph.setFont(f3);

            // The whole stored list goes into one table, so only its final entry is drawn as the
            // bold row by createTable.
            createTable(contentParagraph, reimburseClaimsModels);

            // Five blank lines leave space above the signature label.
            addEmptyLine(contentParagraph, 5);

            setSignatureLine(contentParagraph);

            document.add(contentParagraph);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds content to the PDF
     *
     * @param document reference to document
     */
    private void addContentNA(Document document) {

        try {

            Font f3 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.NORMAL);

            Paragraph contentParagraph = new Paragraph();
            contentParagraph.setFont(f3);

            ArrayList<ReimbursePdfModel> tList = new ArrayList<>();

            // Entries are gathered from index 1, and a table is written each time the index is a
            // multiple of 5. With 11 entries, indices 1 to 5 and then 6 to 10 each become a table,
            // and in each table the last entry of its batch is the bold row.
            for (int i = 1; i < reimburseClaimsModels.size(); i++) {

                if (i % 5 == 0) {

                    tList.add(reimburseClaimsModels.get(i));

                    createTable(contentParagraph, tList);

                    addEmptyLine(contentParagraph, 2);

                    // The batch list is reused; by this point createTable has already built its
                    // cells from the current entries.
                    tList.clear();

                } else {

                    tList.add(reimburseClaimsModels.get(i));

                }

            }

            addEmptyLine(contentParagraph, 5);

            setSignatureLine(contentParagraph);

            document.add(contentParagraph);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create Table.
     *
     * @param subCatPart            Paragraph to write to.
     * @param reimburseClaimsModels Data Model (Entries to be put in the table)
     */
    private void createTable(Paragraph subCatPart, ArrayList<ReimbursePdfModel> reimburseClaimsModels) {

        try {

            System.out.println("rrrrrrrrrrrrrr-----reimburseClaimsModels---3---" + new Gson().toJson(reimburseClaimsModels));

            // The date line uses the entry at index 2, so the list needs at least three entries. A
            // shorter list throws here, and the exception caught below leaves out both the date
            // line and the table.
            setDateLine(subCatPart, reimburseClaimsModels.get(2).getDate());

            // Column widths
            float[] columnWidths = {5f, 5f, 5f};

            // Creating table
            PdfPTable table = new PdfPTable(columnWidths);

            // set table width a percentage of the page width
            table.setWidthPercentage(100f);

            table.getDefaultCell().setUseAscender(true);

            Font dataFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);

            // Header cells get a light grey fill (GrayColor 0.75, where 0 is black and 1 is white)
            // and a fixed height of 30 points.
            PdfPCell dataCell1 = new PdfPCell(new Phrase("Reimburse Type", dataFont));
            dataCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            dataCell1.setBackgroundColor(
                    new GrayColor(0.75f));
            dataCell1.setFixedHeight(30);
            table.addCell(dataCell1);

            PdfPCell dataCell2 = new PdfPCell(new Phrase("Claimed Amount", dataFont));
            dataCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            dataCell2.setBackgroundColor(
                    new GrayColor(0.75f));
            dataCell2.setFixedHeight(30);
            table.addCell(dataCell2);

            PdfPCell dataCell3 = new PdfPCell(new Phrase("Approved Amount", dataFont));
            dataCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            dataCell3.setBackgroundColor(
                    new GrayColor(0.75f));
            dataCell3.setFixedHeight(30);
            table.addCell(dataCell3);


            for (int i = 0; i < reimburseClaimsModels.size(); i++) {

                // The final entry is drawn bold with all three columns centered; earlier rows use
                // the default font and leave the type name at the default alignment.
                if (i == reimburseClaimsModels.size() - 1) {

                    PdfPCell cell1 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getTypeName(), dataFont));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setFixedHeight(28);
                    table.addCell(cell1);

                    PdfPCell cell2 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getClaimedAmount(), dataFont));
                    cell2.setFixedHeight(28);
                    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell2);

                    PdfPCell cell3 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getApprovedAmount(), dataFont));
                    cell3.setFixedHeight(28);
                    cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell3);

                } else {

                    PdfPCell cell1 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getTypeName()));
                    cell1.setFixedHeight(28);
                    table.addCell(cell1);

                    PdfPCell cell2 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getClaimedAmount()));
                    cell2.setFixedHeight(28);
                    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell2);

                    PdfPCell cell3 = new PdfPCell(new Phrase(reimburseClaimsModels.get(i).getApprovedAmount()));
                    cell3.setFixedHeight(28);
                    cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell3);

                }

            }

            // The table goes into the caller's paragraph after the date line added above.
            subCatPart.add(table);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Page event that draws the footer on every page
     */
    class PageHeaderFooter extends PdfPageEventHelper {

        Font fontbold = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        /**
         * iText calls this as each page ends; the text is written to the direct content layer at
         * fixed coordinates in the bottom margin, outside the flowing content.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {

            try {

                PdfContentByte cb = writer.getDirectContent();

                Font f4 = new Font(Font.FontFamily.UNDEFINED, 7, Font.ITALIC);

                Phrase footer = new Phrase("Powered By Travelize", f4);

                Phrase dateTime;

                try {

                    // Same fallback as the title page: if the primary date helper throws, today's
                    // date is used with the current time.
                    dateTime = new Phrase(CommonFunc.getMaterialDate() + "-" + CommonFunc.getCurrentTimeDate(), f4);

                } catch (Exception ex) {

                    dateTime = new Phrase(CommonFunc.getTodayDate() + "-" + CommonFunc.getCurrentTimeDate(), f4);

                    ex.printStackTrace();

                }

                // On A4, which is 595 points wide, with iText's default 36-point margins, the
                // timestamp ends at x = 585 and both footer lines sit at y = 26, ten points below
                // the bottom margin.
                ColumnText.showTextAligned(cb,
                        Element.ALIGN_RIGHT,
                        dateTime,
                        document.getPageSize().getWidth() - 10,
                        document.bottom() - 10,
                        0);

                // Centred between the margins: (559 - 36) / 2 + 36 = 297.5 on A4 with the default
                // margins.
                ColumnText.showTextAligned(cb,
                        Element.ALIGN_CENTER,
                        footer,
                        (document.right() - document.left()) / 2 + document.leftMargin(),
                        document.bottom() - 10,
                        0);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Requests an API service from ApiUtils, passing the address of the reimbursement
     * error-posting endpoint.
     */
    private void senderrortoserver() {

        ApiUtils.getAPIService("https://accounts.example/api/Reimbursement/PostError/");

    }

}
