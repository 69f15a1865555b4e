/*
 * Maps the sort dialog's numeric choice to a comparator and sorts the caller's list in place with
 * Collections.sort; a choice with no comparator leaves the list as loaded. NO_DATE fills in for
 * missing dates so they sort last when ascending. printList turns the tasks into text lines at
 * once, and the print framework later calls onLayout and then onWrite on an adapter that draws
 * those lines onto PDF pages.
 */
package app.todo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

// Sorts lists and tasks in place by the sort dialog's choice, and prints a list
public final class ToDoSorter {
    // Stands in for a missing date, so undated entries sort after dated ones in ascending order.
    public static final Date NO_DATE = new Date(Long.MAX_VALUE);

    // Lists: 2/3 title A-Z/Z-A, 6/7 last edited oldest/newest. Other choices leave the order.
    public static void sort(int sortBy, ArrayList<ToDoItem> lists) {
        // Stays null for 0, 1, 4, 5 and 8, which apply only to tasks, so a list screen with one of
        // those choices keeps its loaded order.
        Comparator cmp = null;
        if (sortBy == 2 || sortBy == 3) {
            cmp = new ListTitleComparator(sortBy);
        } else if (sortBy == 6 || sortBy == 7) {
            cmp = new DateComparator(new SimpleDateFormat("dd MMM yyyy hh:mm a"), NO_DATE, sortBy);
        }
        if (cmp != null) {
            // Collections.sort is stable, so entries that compare equal keep their previous
            // relative order.
            Collections.sort(lists, cmp);
        }
    }

    // Tasks: 0/1 due date earliest/latest, 2/3 title, 4/5 created oldest/newest, 8 manual position.
    public static void sortItems(int sortBy, List<Task> tasks) {
        // Choices 6 and 7 apply only to lists, so tasks keep their load order, which is ascending
        // ITEM_POSITION.
        Comparator<Object> cmp = null;
        if (sortBy == 0 || sortBy == 1) {
            cmp = new TaskDateComparator(NO_DATE, sortBy);
        } else if (sortBy == 2 || sortBy == 3) {
            cmp = new TitleComparator(sortBy);
        } else if (sortBy == 4 || sortBy == 5) {
            cmp = new CreationDateComparator(sortBy);
        } else if (sortBy == 8) {
            // 8 is the order that drags edit; SwipeCallback and CardSortManualClickListener use
            // the same number.
            cmp = new PriorityComparator();
        }
        if (cmp != null) {
            Collections.sort(tasks, cmp);
        }
    }

    // Hands the list's title and its tasks ("○ task", then "✓ task" for completed ones) to the print service.
    public static void printList(final Context context, final String title, List<Task> pending, List<Task> completed) {
        // The lines are built here, before printing starts, so changes made to the task lists
        // afterwards do not reach the printout.
        final ArrayList<String> lines = new ArrayList<>();
        for (Task task : pending) {
            lines.add("○ " + task.title);
        }
        for (Task task : completed) {
            lines.add("✓ " + task.title);
        }
        // print only starts the job; the adapter's callbacks run later, when the print framework
        // asks for layout and pages.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(title, new PrintDocumentAdapter() {
            // Set in onLayout and read in onWrite; the framework calls onLayout before onWrite, so
            // the pages use the last attributes chosen.
            PrintAttributes attributes;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                attributes = newAttributes;
                // No page count is set, so the print dialog sees it as unknown; true reports that
                // the layout changed, so a new write is requested.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(title + ".pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
                PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
                Paint paint = new Paint();
                // Units are PDF points (1/72 inch) on a PrintedPdfDocument canvas.
                paint.setTextSize(14);
                PdfDocument.Page page = document.startPage(0);
                Canvas canvas = page.getCanvas();
                // Leaves a 36-point bottom margin. On a 792-point-high page this gives 756, so the
                // first page takes baselines 78 to 738 (34 lines) and each later page takes 48 to
                // 748 (36 lines).
                int bottom = canvas.getHeight() - 36;
                paint.setFakeBoldText(true);
                canvas.drawText(title, 36, 48, paint);
                paint.setFakeBoldText(false);
                int y = 78;
                for (String line : lines) {
                    // The check comes before drawing, so a new page starts only when a line
                    // remains, and no empty page is added at the end.
                    if (y > bottom) {
                        document.finishPage(page);
                        // The next page number is taken from the page just finished.
                        page = document.startPage(page.getInfo().getPageNumber() + 1);
                        canvas = page.getCanvas();
                        y = 48;
                    }
                    canvas.drawText(line, 36, y, paint);
                    y += 20;
                }
                // Closes the last page, which holds only the title when both task lists are empty.
                document.finishPage(page);
                try {
                    document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
                    // Reports every page as written whatever range was asked for, since all lines
                    // are always drawn.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                } finally {
                    // Runs whether the write succeeded or failed.
                    document.close();
                }
            }
        }, null);
    }
}
