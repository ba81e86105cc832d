/*
 * Runs SOAPRequestHelper.callSOAP_NTLM against a local JDK HttpServer by pointing the helper's
 * static SERVICE_URL at it. The handler records each request's SOAPAction header with its body,
 * answers a GetUserDetails result with status 200 when the body names user 10021, and a SOAP Fault
 * with status 500 otherwise.
 */
package com.torvirel.meconnect.pd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SoapParameter;

/** The SOAP call of the workflow screens: the envelope and SOAPAction it sends, the result node it reads, a Fault. */
@RunWith(RobolectricTestRunner.class)
public class SOAPRequestHelperTest {
    /**
     * Serves as the request element's xmlns and as the prefix of the SOAPAction header.
     */
    private static final String NAMESPACE = "http://schemas.cordys.com/TIMESHEET";

    /**
     * The helper receives a one-element list holding a String parameter named "userId".
     */
    private static List<SoapParameter> userId(String value) {
        SoapParameter parameter = new SoapParameter();
        parameter.setName("userId");
        parameter.setValue(value);
        parameter.setType(String.class);
        return Collections.singletonList(parameter);
    }

    @Test
    public void sendsTheCallAndReadsTheResultNodeOrTheFaultCode() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system choose a free port, which the test reads back when it builds the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            requests.add(exchange.getRequestHeaders().getFirst("SOAPAction") + " " + body);
            // A plain substring check on the envelope decides which answer the handler sends.
            boolean known = body.contains("<userId>10021</userId>");
            String answer = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>" + (known
                    ? "<GetUserDetailsResponse xmlns=\"" + NAMESPACE + "\"><tuple><old><USER><GetUserDetails>Asha</GetUserDetails></USER></old></tuple></GetUserDetailsResponse>"
                    : "<S:Fault><faultcode>ns0:Client</faultcode><faultstring>Unknown user</faultstring></S:Fault>") + "</S:Body></S:Envelope>";
            byte[] bytes = answer.getBytes(UTF_8);
            // The declared length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(known ? 200 : 500, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            SOAPRequestHelper.SERVICE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/gateway";

            // The value comes from the GetUserDetails element nested inside tuple, old and USER in
            // the response.
            assertEquals("Asha", SOAPRequestHelper.callSOAP_NTLM("u", "p", "GetUserDetails", userId("10021"), 5000, "GetUserDetails", NAMESPACE));
            // The SOAPAction is the quoted namespace followed directly by the method name with no
            // separator, and the body wraps the parameter in an element named after the method.
            assertTrue(requests.get(0), requests.get(0).startsWith("\"" + NAMESPACE + "GetUserDetails\" ")
                    && requests.get(0).contains("<GetUserDetails xmlns=\"" + NAMESPACE + "\"><userId>10021</userId></GetUserDetails>"));
            // For a Fault answer the helper returns "4" rather than any text from the response.
            assertEquals("4", SOAPRequestHelper.callSOAP_NTLM("u", "p", "GetUserDetails", userId("1"), 5000, "GetUserDetails", NAMESPACE));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
