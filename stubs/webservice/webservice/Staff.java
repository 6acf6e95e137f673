// Part of the stand-in for the attendance web service (see WebService.java): log-in, the system
// log, passwords, departments and employees.
package webservice;

import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class Staff {
    final WebService ws;
    final Db db;

    Staff(WebService ws) {
        this.ws = ws;
        this.db = ws.db;
    }

    public String Login(Params p) throws SQLException {
        String pwd = db.value("select pwd from person where account=?", p.get("account"));
        if (pwd == null) {
            return "账号不存在";
        }
        return pwd.equals(p.get("pwd")) ? "ok" : "密码错误";
    }

    public Table GetStatusInfo(Params p) throws SQLException {
        return db.table("select id, account, pwd, name, role, departId from person where account=?",
                p.get("account"));
    }

    public String SysLogAdd(Params p) throws SQLException {
        db.insert("insert into syslog(personId, LogContent, LogTime) values (?, ?, ?)",
                p.orNull("personId"), p.get("LogContent"), LocalDateTime.now());
        ws.operator = p.get("personId");
        return "ok";
    }

    public Table SysLogGet(Params p) throws SQLException {
        return db.select("select l.id, l.LogContent, formatdatetime(l.LogTime, 'yyyy-MM-dd HH:mm') LogTimeShow"
                + " from syslog l left join person p on p.id=l.personId where 1=1")
                .like("p.name", p.get("OperName")).like("l.LogContent", p.get("LogContent"))
                .from("l.LogTime", p.get("startDate")).to("l.LogTime", p.get("endDate")).table();
    }

    public Table SysLogGetById(Params p) throws SQLException {
        return db.table("select formatdatetime(l.LogTime, 'yyyy-MM-dd HH:mm') LogTimeShow, l.LogContent,"
                + " p.name OperName, case p.role when '0' then '系统管理员' when '1' then '管理员'"
                + " else '普通员工' end RoleName from syslog l left join person p on p.id=l.personId"
                + " where l.id=?", p.get("id"));
    }

    public String SysLogDelete(Params p) throws SQLException {
        db.update("delete from syslog where id=?", p.get("id"));
        return "ok";
    }

    public String ChangePwd(Params p) throws SQLException {
        String pwd = db.value("select pwd from person where account=?", p.get("account"));
        if (pwd == null || !pwd.equals(p.get("old"))) {
            return "原密码错误";
        }
        if (p.get("new1").isEmpty()) {
            return "新密码不能为空";
        }
        if (!p.get("new1").equals(p.get("new2"))) {
            return "两次输入的新密码不一致";
        }
        db.update("update person set pwd=? where account=?", p.get("new1"), p.get("account"));
        return "ok";
    }

    static final String DEPART = "select d.id, d.name, d.parentId, f.name parentName, d.remark"
            + " from depart d left join depart f on f.id=d.parentId where 1=1";

    public Table DepartGet(Params p) throws SQLException {
        return db.select(DEPART).like("d.name", p.get("name")).eq("d.parentId", p.get("parentId"))
                .like("d.remark", p.get("remark")).table();
    }

    public Table DepartGetById(Params p) throws SQLException {
        return db.table(DEPART + " and d.id=?", p.get("id"));
    }

    public String DepartAdd(Params p) throws SQLException {
        if (p.get("name").trim().isEmpty()) {
            return "部门名称不能为空";
        }
        db.insert("insert into depart(name, parentId, remark) values (?, ?, ?)",
                p.get("name"), p.orNull("parentId"), p.get("remark"));
        return "ok";
    }

    public String DepartEdit(Params p) throws SQLException {
        if (p.get("name").trim().isEmpty()) {
            return "部门名称不能为空";
        }
        db.update("update depart set name=?, parentId=?, remark=? where id=?",
                p.get("name"), p.orNull("parentId"), p.get("remark"), p.get("id"));
        return "ok";
    }

    public String DepartDelete(Params p) throws SQLException {
        if (db.value("select id from depart where parentId=?", p.get("id")) != null) {
            return "该部门下还有子部门，不能删除";
        }
        if (db.value("select id from person where departId=?", p.get("id")) != null) {
            return "该部门下还有员工，不能删除";
        }
        db.update("delete from depart where id=?", p.get("id"));
        return "ok";
    }

    public Table PersonGet(Params p) throws SQLException {
        return db.select("select p.id, p.name, p.img, p.account, d.name departName"
                + " from person p left join depart d on d.id=p.departId where 1=1")
                .eq("p.departId", p.get("departId")).like("p.account", p.get("account"))
                .like("p.name", p.get("name")).table();
    }

    public Table PersonGetById(Params p) throws SQLException {
        return db.table("select p.id, p.account, p.pwd, p.name, p.role, p.departId, d.name departName,"
                + " p.img, p.sex, p.birthday, p.tel, p.address, p.email, p.remark"
                + " from person p left join depart d on d.id=p.departId where p.id=?", p.get("id"));
    }

    public Table PersonGetByDepart(Params p) throws SQLException {
        return db.select("select id, name from person where 1=1").eq("departId", p.get("departId")).table();
    }

    /** The message for a person that can't be saved, or null. */
    String check(Params p, String id) throws SQLException {
        if (p.get("account").isEmpty()) {
            return "账号不能为空";
        }
        if (p.get("pwd").isEmpty()) {
            return "密码不能为空";
        }
        if (p.get("name").isEmpty()) {
            return "姓名不能为空";
        }
        if (db.value("select id from person where account=? and id<>?", p.get("account"), id) != null) {
            return "账号已存在";
        }
        if (!p.has("departId")) {
            return "请选择部门";
        }
        if (!p.get("birthday").isEmpty() && Db.date(p.get("birthday")) == null) {
            return "生日格式不正确";
        }
        return null;
    }

    Object[] values(Params p) {
        LocalDate birthday = p.get("birthday").isEmpty() ? null : Db.date(p.get("birthday"));
        return new Object[] {p.get("account"), p.get("pwd"), p.get("role"), p.get("departId"), p.get("name"),
                p.get("img"), p.get("sex").equals("1"), birthday, p.get("tel"), p.get("address"),
                p.get("email"), p.get("remark")};
    }

    public String PersonAdd(Params p) throws SQLException {
        String error = check(p, "-1");
        if (error != null) {
            return error;
        }
        db.insert("insert into person(account, pwd, role, departId, name, img, sex, birthday, tel, address,"
                + " email, remark) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values(p));
        return "ok";
    }

    public String PersonEdit(Params p) throws SQLException {
        String error = check(p, p.get("id"));
        if (error != null) {
            return error;
        }
        Object[] v = java.util.Arrays.copyOf(values(p), 13);
        v[12] = p.get("id");
        db.update("update person set account=?, pwd=?, role=?, departId=?, name=?, img=?, sex=?, birthday=?,"
                + " tel=?, address=?, email=?, remark=? where id=?", v);
        return "ok";
    }

    public String PersonDelete(Params p) throws SQLException {
        db.update("delete from person where id=?", p.get("id"));
        return "ok";
    }
}
