// Stand-in for the kSOAP2 library, which no registry here serves: only the members WebDB calls.
package org.ksoap2;

/** The SOAP envelope: the request body going out and the reply body coming in. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
