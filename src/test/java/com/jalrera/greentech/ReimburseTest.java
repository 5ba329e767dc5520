/*
 * Exercises three reimbursement flows end to end. The first generates a reimbursement from a
 * picked date range on the reimburse tab. The second downloads pending claims as a PDF, and the
 * third opens a generated reimbursement from the report screen. Each flow ends with the app
 * writing a PDF and showing a ShareOptions sheet; sharedPdf waits for that sheet, takes the file
 * name from its "filePath" argument, reads the file from the Pdfs folder under external storage
 * with iText and returns its text. Storage permissions are granted before each test, and server
 * state is read back through server.backend.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jalrera.greentech.activities.ReimburseReport;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.fragments.ShareOptions;
import com.jalrera.greentech.utils.CommonFunc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReimburseTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void session() {
        TestSession.signedIn(app);
        // Granted up front so the PDF writes under external storage proceed without a prompt; the
        // report test later denies them to check that the request is repeated.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The share sheet the app opened once its PDF was written, and the PDF's text. */
    private String sharedPdf(FragmentActivity activity, ShareOptions[] sheet) {
        // The sheet appears only after the PDF is written on another thread, so the looper runs
        // until a ShareOptions fragment is present; if it never appears, await fails the test.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareOptions));
        // The array works as an out-parameter: the caller gets the sheet back to tap its buttons
        // after reading the text.
        sheet[0] = (ShareOptions) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareOptions).findFirst().get();
        // Only the last path segment of the sheet's Uri is used, and the file is then opened from
        // Greentech/Pdfs under external storage, so the Uri's name must match a file in that
        // folder.
        String name = Uri.parse(sheet[0].requireArguments().getString("filePath")).getLastPathSegment();
        try {
            PdfReader reader = new PdfReader(new File(Environment.getExternalStorageDirectory(), "Greentech/Pdfs/" + name).getPath());
            StringBuilder text = new StringBuilder();
            // iText numbers pages from 1, so the loop runs from 1 through getNumberOfPages
            // inclusive and joins the text of every page.
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(PdfTextExtractor.getTextFromPage(reader, page));
            }
            return text.toString();
        } catch (java.io.IOException e) {
            // A read failure becomes an AssertionError, so the test fails without the helper
            // declaring IOException.
            throw new AssertionError(e);
        }
    }

    private NavigationActivity reimburseTab() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_reimburse);
        return main;
    }

    @Test
    public void approvedRangeGivesAReimbursementWhosePdfHoldsItsNumberAndIsShared() {
        NavigationActivity main = reimburseTab();
        main.findViewById(R.id.fragment_reimburse_from_date_id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the from date; the positive button applies it to the fragment, and idle() lets that
        // update run before the generate menu item is clicked.
        picker.updateDate(2026, Calendar.NOVEMBER, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.generate_save_menu);
        RecyclerView list = main.findViewById(R.id.fragment_reimburse_recyclerview_id);
        // Waits until the server holds exactly one reimbursement and the list shows two rows.
        await(() -> server.backend.reimbursements.size() == 1 && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.fragment_reimburse_download_pdf_id).performClick();
        ShareOptions[] sheet = new ShareOptions[1];
        String id = server.backend.reimbursements.get(0).get("ReimbursementID").getAsString();
        // The PDF text must carry the server's ReimbursementID right after the label, in the
        // label's own spelling.
        assertTrue(sharedPdf(main, sheet).contains("Expence Reimbursement No.:" + id));

        Uri pdf = Uri.parse(sheet[0].requireArguments().getString("filePath"));
        // View is checked before share because getNextStartedActivity pops the recorded intents
        // one at a time; both must carry the same Uri the sheet received.
        sheet[0].requireView().findViewById(R.id.fragment_share_options_view_id).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf, view.getData());
        sheet[0].requireView().findViewById(R.id.fragment_share_options_share_id).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pdf, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pendingClaimsFromTheStartDownloadGiveThePendingPdf() {
        // A pending claim on the server for the signed-in user, dated today, so it falls in what
        // the reimburse screen loads on start.
        Map<String, String> claim = new HashMap<>();
        claim.put("UserId", TestSession.USER_ID);
        claim.put("RefNo", "1765000000000");
        claim.put("ClaimDate", CommonFunc.getTodayDate());
        claim.put("FoodClaimAmount", "150");
        server.backend.addClaim(claim);
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.fragment_reimburse_recyclerview_id);
        // The list is awaited before switching tabs, so the claim is loaded by the time download
        // is tapped.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_reimburse);
        main.findViewById(R.id.fragment_reimburse_download_pdf_id).performClick();
        String text = sharedPdf(main, new ShareOptions[1]);
        assertTrue(text.contains("Pending Claims"));
        // Guards against a null number being printed into the pending-claims PDF.
        assertFalse(text.contains("No.:null"));
    }

    @Test
    public void reportListsTheGeneratedReimbursementAndMakesItsPdf() {
        // The reimbursement is created directly on the server for a range ending today, so the
        // report screen has exactly one row.
        Map<String, String> range = new HashMap<>();
        range.put("UserID", TestSession.USER_ID);
        range.put("FromDate", "01/11/2026");
        range.put("ToDate", CommonFunc.getTodayDate());
        server.backend.generateReimbursement(range);
        String id = server.backend.reimbursements.get(0).get("ReimbursementID").getAsString();
        ReimburseReport report = Robolectric.buildActivity(ReimburseReport.class).setup().get();
        RecyclerView list = report.findViewById(R.id.activity_reimburse_report_recyclerview_id);
        // The view holder is awaited as well as the count, because the row is tapped through its
        // holder, which exists only after layout.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.generated_reimbures_clames_list_linear_layout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(sharedPdf(report, new ShareOptions[1]).contains("Expence Reimbursement No.:" + id));

        // Once refused, storage is asked for again at the next tap.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the rationale flag set, the second tap takes the app's path for a previously
        // refused permission; after idle() runs it, the last permission request must carry code
        // 105.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.generated_reimbures_clames_list_linear_layout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(105, shadowOf(report).getLastRequestedPermission().requestCode);
    }
}
