// Part of the stand-in for the attendance web service (see WebService.java): orders.
package webservice;

import java.sql.SQLException;

public class Orders {
    static final String STATUS = "case o.status when '0' then '未发货' when '1' then '已发货'"
            + " when '2' then '已收货' end statusShow";
    final Db db;

    Orders(WebService ws) {
        this.db = ws.db;
    }

    /** The orders that personId placed or is to deliver. */
    public Table OrdersGet(Params p) throws SQLException {
        return db.select("select o.id, o.title, " + STATUS + " from orders o where 1=1")
                .like("o.title", p.get("title")).like("o.con", p.get("con"))
                .either("o.askPersonId", "o.fromPersonId", p.get("personId")).table();
    }

    public Table OrdersGetById(Params p) throws SQLException {
        return db.table("select o.id, o.title, o.con, o.askPersonId, a.name askPersonName, o.fromPersonId,"
                + " f.name fromPersonName, f.departId fromDepartId, o.status, " + STATUS + " from orders o"
                + " left join person a on a.id=o.askPersonId left join person f on f.id=o.fromPersonId"
                + " where o.id=?", p.get("id"));
    }

    static String check(Params p) {
        if (p.get("title").trim().isEmpty()) {
            return "标题不能为空";
        }
        return p.has("fromPersonId") ? null : "请选择发货人";
    }

    public String OrdersAdd(Params p) throws SQLException {
        String error = check(p);
        if (error != null) {
            return error;
        }
        db.insert("insert into orders(title, con, askPersonId, fromPersonId, status) values (?, ?, ?, ?, '0')",
                p.get("title"), p.get("con"), p.orNull("askPersonId"), p.get("fromPersonId"));
        return "ok";
    }

    public String OrdersEdit(Params p) throws SQLException {
        String error = check(p);
        if (error != null) {
            return error;
        }
        db.update("update orders set title=?, con=?, fromPersonId=? where id=?",
                p.get("title"), p.get("con"), p.get("fromPersonId"), p.get("id"));
        return "ok";
    }

    public String OrdersStatusChange(Params p) throws SQLException {
        db.update("update orders set status=? where id=?", p.get("status"), p.get("id"));
        return "ok";
    }

    public String OrdersDelete(Params p) throws SQLException {
        db.update("delete from orders where id=?", p.get("id"));
        return "ok";
    }
}
