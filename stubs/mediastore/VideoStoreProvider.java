// Stand-in for the phone's media store (see README): answers queries on the videos' URI from a data
// file of video rows. The start and the tests register it; the manifest does not.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class VideoStoreProvider extends ContentProvider {
    /**
     * Tab-separated: a header line naming the columns, then one line a video.
     */
    public static String dataFile = "stubs/videos.tsv";

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The rows with the columns asked for, in that order, sorted by the one numeric column that
     * sortOrder names ("column" or "column DESC"). Null when the data file can't be read.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores the uri, selection and selectionArgs and returns every row, unlike the real
        // media store, which filters rows by the selection as an SQL WHERE clause.
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(dataFile));
        } catch (IOException e) {
            return null;
        }
        List<String> names = Arrays.asList(lines.get(0).split("\t"));
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty()) {
                rows.add(line.split("\t", -1));
            }
        }
        if (sortOrder != null) {
            // Takes only one numeric column with an optional DESC, where the media store accepts a
            // full SQL ORDER BY clause.
            String[] order = sortOrder.trim().split("\\s+");
            int column = names.indexOf(order[0]);
            Comparator<String[]> byColumn = Comparator.comparingLong(row -> Long.parseLong(row[column]));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        String[] columns = projection != null ? projection : names.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[names.indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
