// Part of the stand-in for the attendance web service (see WebService.java).
package webservice;

import java.util.ArrayList;
import java.util.List;

/** Rows of named string columns, as a DataSet table carries them. */
public class Table {
    final List<String> columns;
    final List<String[]> rows = new ArrayList<String[]>();

    public Table(List<String> columns) {
        this.columns = columns;
    }

    public int size() {
        return rows.size();
    }

    public String get(int row, String column) {
        return rows.get(row)[column(column)];
    }

    /** The column's position, its name matched without regard to case; -1 when there is none. */
    int column(String name) {
        for (int j = 0; j < columns.size(); j++) {
            if (columns.get(j).equalsIgnoreCase(name)) {
                return j;
            }
        }
        return -1;
    }

    /** Orders the rows by a column, numerically where both values are numbers. */
    void sort(String name, boolean descending) {
        final int j = column(name);
        if (j < 0) {
            return;
        }
        rows.sort((a, b) -> {
            int c = compare(a[j], b[j]);
            return descending ? -c : c;
        });
    }

    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
