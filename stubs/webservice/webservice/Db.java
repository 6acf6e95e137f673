// Part of the stand-in for the attendance web service (see WebService.java).
package webservice;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/** The service's data: an in-memory H2 database made from schema.sql. Values go in as parameters. */
public class Db {
    static final AtomicInteger count = new AtomicInteger();
    static final DateTimeFormatter DATE = strict("uuuu-M-d");
    static final DateTimeFormatter TIME = strict("H:mm");
    static final DateTimeFormatter DATE_TIME = strict("uuuu-M-d H:mm[:ss]");
    static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final Connection connection;

    public Db() throws SQLException, IOException {
        connection = new org.h2.Driver().connect("jdbc:h2:mem:attendance" + count.incrementAndGet()
                + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", new Properties());
        InputStream in = Db.class.getResourceAsStream("/schema.sql");
        String schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        try (Statement s = connection.createStatement()) {
            for (String sql : schema.split(";")) {
                if (!sql.trim().isEmpty()) {
                    s.execute(sql);
                }
            }
        }
    }

    PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement s = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < args.length; i++) {
            s.setObject(i + 1, args[i]);
        }
        return s;
    }

    public Table table(String sql, Object... args) throws SQLException {
        try (PreparedStatement s = prepare(sql, args); ResultSet rs = s.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            List<String> columns = new ArrayList<String>();
            for (int j = 1; j <= meta.getColumnCount(); j++) {
                columns.add(meta.getColumnLabel(j));
            }
            Table t = new Table(columns);
            while (rs.next()) {
                String[] row = new String[columns.size()];
                for (int j = 0; j < row.length; j++) {
                    row[j] = rs.getString(j + 1);
                    // booleans as XML writes them
                    if (row[j] != null && meta.getColumnType(j + 1) == Types.BOOLEAN) {
                        row[j] = row[j].toLowerCase();
                    }
                }
                t.rows.add(row);
            }
            return t;
        }
    }

    /** The first value of the first row, or null when there is no row. */
    public String value(String sql, Object... args) throws SQLException {
        Table t = table(sql, args);
        return t.size() == 0 ? null : t.rows.get(0)[0];
    }

    public int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement s = prepare(sql, args)) {
            return s.executeUpdate();
        }
    }

    /** Runs an insert and answers the new row's key. */
    public long insert(String sql, Object... args) throws SQLException {
        try (PreparedStatement s = prepare(sql, args)) {
            s.executeUpdate();
            try (ResultSet keys = s.getGeneratedKeys()) {
                keys.next();
                return keys.getLong(1);
            }
        }
    }

    static DateTimeFormatter strict(String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withResolverStyle(ResolverStyle.STRICT);
    }

    /** A yyyy-MM-dd date, or null when the text is not one. */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An HH:mm time, or null when the text is not one. */
    static LocalTime time(String s) {
        try {
            return LocalTime.parse(s.trim(), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A yyyy-MM-dd HH:mm date-time, or null when the text is not one. */
    static LocalDateTime dateTime(String s) {
        try {
            return LocalDateTime.parse(s.trim(), DATE_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A select whose filters are added only when their value is given. */
    class Query {
        final StringBuilder sql;
        final List<Object> args = new ArrayList<Object>();

        Query(String sql, Object... args) {
            this.sql = new StringBuilder(sql);
            this.args.addAll(List.of(args));
        }

        Query eq(String column, String value) {
            if (Params.given(value)) {
                sql.append(" and ").append(column).append("=?");
                args.add(value);
            }
            return this;
        }

        /** Rows where either column holds the value. */
        Query either(String column, String other, String value) {
            if (Params.given(value)) {
                sql.append(" and (").append(column).append("=? or ").append(other).append("=?)");
                args.add(value);
                args.add(value);
            }
            return this;
        }

        Query like(String column, String value) {
            if (Params.given(value)) {
                sql.append(" and ").append(column).append(" like ?");
                args.add("%" + value + "%");
            }
            return this;
        }

        /** Rows from the start of that day on. */
        Query from(String column, String day) {
            LocalDate d = Params.given(day) ? date(day) : null;
            if (d != null) {
                sql.append(" and ").append(column).append(">=?");
                args.add(d.atStartOfDay());
            }
            return this;
        }

        /** Rows up to the end of that day. */
        Query to(String column, String day) {
            LocalDate d = Params.given(day) ? date(day) : null;
            if (d != null) {
                sql.append(" and ").append(column).append("<?");
                args.add(d.plusDays(1).atStartOfDay());
            }
            return this;
        }

        Table table() throws SQLException {
            return Db.this.table(sql.toString(), args.toArray());
        }
    }

    Query select(String sql, Object... args) {
        return new Query(sql, args);
    }
}
