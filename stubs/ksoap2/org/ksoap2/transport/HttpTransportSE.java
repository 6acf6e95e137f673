// Stand-in for the kSOAP2 library, which no registry here serves: only the members WebDB calls.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Sends the envelope's SoapObject as a SOAP 1.1 request over HTTP POST and parses the reply. */
public class HttpTransportSE {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public String url;
    /**
     * Nothing here reads debug; in kSOAP2 it makes the transport keep request and response dumps.
     */
    public boolean debug;
    static final int TIMEOUT = 20000;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append('<').append(request.getName()).append(" xmlns=\"")
                .append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            Object value = request.getProperty(i);
            String name = request.getPropertyName(i);
            xml.append('<').append(name).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(name).append('>');
        }
        xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(xml.toString().getBytes("UTF-8"));
            out.close();
            // Any status but 200, and a Fault body below, become a plain IOException here, whereas
            // kSOAP2 parses a fault reply into a SoapFault.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            envelope.bodyIn = parseBody(readAll(connection.getInputStream()));
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buffer.write(b, 0, n);
        }
        in.close();
        return buffer.toByteArray();
    }

    /** The first element inside soap:Body, as a SoapObject tree. */
    static SoapObject parseBody(byte[] reply) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(reply)).getDocumentElement();
            Element body = firstChild(root);
            while (body != null && !"Body".equals(body.getLocalName())) {
                body = nextSibling(body);
            }
            Element content = body == null ? null : firstChild(body);
            if (content == null || "Fault".equals(content.getLocalName())) {
                throw new IOException("no result in the reply");
            }
            return (SoapObject) toSoap(content);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** An element with children becomes a SoapObject; one with text only, that text. */
    static Object toSoap(Element element) {
        Element child = firstChild(element);
        String text = element.getTextContent();
        // A text leaf comes back as a String in this stub, whereas kSOAP2 gives a SoapPrimitive.
        if (child == null && text.length() > 0) {
            return text;
        }
        SoapObject soap = new SoapObject(element.getNamespaceURI(),
                child == null ? "anyType" : element.getLocalName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr a = (Attr) attributes.item(i);
            if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                soap.addAttribute(a.getLocalName() == null ? a.getName() : a.getLocalName(), a.getValue());
            }
        }
        for (; child != null; child = nextSibling(child)) {
            soap.addProperty(child.getLocalName(), toSoap(child));
        }
        return soap;
    }

    static Element firstChild(Node node) {
        Node n = node.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    static Element nextSibling(Node node) {
        Node n = node.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
