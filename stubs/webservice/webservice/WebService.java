// Stand-in for the attendance web service (WebService.asmx), which can't be had here: a plain HTTP
// server on a loopback port that answers the app's SOAP 1.1 calls as ../shared/webservice.md says,
// doing the real work on an in-memory H2 database.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebService {
    static final String NS = "http://attendance.example/";

    public final Db db;
    /** The person of the last SysLogAdd: the app logs before every write, so the write's operator. */
    String operator = "";
    final Object[] parts;
    HttpServer http;

    public WebService() throws Exception {
        db = new Db();
        parts = new Object[] {new Staff(this), new Orders(this), new Settings(this),
                new Attendance(this), new Reports(this)};
    }

    /** Listens on 127.0.0.1 at the port (0: any free one) and answers the port. */
    public int start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/WebService.asmx", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = new WebService().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WebService listening on http://127.0.0.1:" + port + "/WebService.asmx"
                + " (server address 127.0.0.1:" + port + ")");
    }

    void handle(HttpExchange exchange) {
        String reply;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
                    .getDocumentElement();
            Element call = null;
            for (Element e = child(envelope); e != null && call == null; e = sibling(e)) {
                if (e.getLocalName().equals("Body")) {
                    call = child(e);
                }
            }
            // The method is picked by the body element's local name alone, with the SOAPAction
            // header and the element's namespace ignored, whereas ASMX by default routes SOAP 1.1
            // requests by the SOAPAction header.
            String name = call.getLocalName();
            Params p = new Params();
            for (Element e = child(call); e != null; e = sibling(e)) {
                p.values.put(e.getLocalName(), e.getTextContent());
            }
            reply = envelope(name, call(name, p), p);
        } catch (Exception e) {
            status = 500;
            // The fault string is the Java exception's own toString, unlike ASMX, which wraps the
            // .NET exception's text in a SoapException message.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                    + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                    + "<faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(cause))
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        }
        try {
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, b.length);
            OutputStream out = exchange.getResponseBody();
            out.write(b);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    /** Runs the part's method of that name: a String or a Table. */
    Object call(String name, Params p) throws Exception {
        for (Object part : parts) {
            for (Method m : part.getClass().getMethods()) {
                if (m.getName().equals(name)) {
                    synchronized (this) {
                        return m.invoke(part, p);
                    }
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    String envelope(String name, Object result, Params p) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(name).append("Response xmlns=\"").append(NS).append("\"><")
                .append(name).append("Result>");
        if (result instanceof Table) {
            dataSet(s, (Table) result, p);
        } else {
            s.append(escape(result.toString()));
        }
        return s.append("</").append(name).append("Result></").append(name)
                .append("Response></soap:Body></soap:Envelope>").toString();
    }

    /**
     * A .NET-style DataSet: the schema of the tables con and para, then a diffgram with one page of
     * con rows, ordered by orderName and orderType, and the para row with index and pSum.
     */
    static void dataSet(StringBuilder s, Table con, Params p) {
        con.sort(p.get("orderName"), p.get("orderType").equalsIgnoreCase("desc"));
        long size = number(p.get("pageSize"), Long.MAX_VALUE);
        size = Math.max(1, size);
        long pSum = Math.max(1, (con.size() + size - 1) / size);
        long index = Math.min(pSum, Math.max(1, number(p.get("index"), 1)));
        s.append("<xs:schema id=\"NewDataSet\" xmlns=\"\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\">")
                .append("<xs:element name=\"NewDataSet\" msdata:IsDataSet=\"true\"><xs:complexType>")
                .append("<xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">");
        schema(s, "con", con.columns.toArray(new String[0]));
        schema(s, "para", "index", "pSum");
        s.append("</xs:choice></xs:complexType></xs:element></xs:schema>")
                .append("<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\"")
                .append(" xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><NewDataSet xmlns=\"\">");
        long first = (index - 1) * size;
        for (int i = 0; first + i < con.size() && i < size; i++) {
            String[] row = con.rows.get((int) (first + i));
            s.append("<con diffgr:id=\"con").append(i + 1).append("\" msdata:rowOrder=\"").append(i).append("\">");
            for (int j = 0; j < row.length; j++) {
                if (row[j] != null) {
                    String c = con.columns.get(j);
                    s.append('<').append(c).append('>').append(escape(row[j])).append("</").append(c).append('>');
                }
            }
            s.append("</con>");
        }
        s.append("<para diffgr:id=\"para1\" msdata:rowOrder=\"0\"><index>").append(index)
                .append("</index><pSum>").append(pSum).append("</pSum></para></NewDataSet></diffgr:diffgram>");
    }

    static void schema(StringBuilder s, String table, String... columns) {
        s.append("<xs:element name=\"").append(table).append("\"><xs:complexType><xs:sequence>");
        for (String c : columns) {
            s.append("<xs:element name=\"").append(c).append("\" type=\"xs:string\" minOccurs=\"0\"/>");
        }
        s.append("</xs:sequence></xs:complexType></xs:element>");
    }

    static long number(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Element child(Node n) {
        return next(n.getFirstChild());
    }

    static Element sibling(Node n) {
        return next(n.getNextSibling());
    }

    static Element next(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
