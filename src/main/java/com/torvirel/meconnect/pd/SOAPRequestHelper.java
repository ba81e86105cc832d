/*
 * Sends one SOAP call to the gateway in SERVICE_URL after logging in with the given credentials,
 * and returns a single string. On success it is the text of resultNode read from a child element
 * of the response's "old" element. On failure it is a code: "4" for an "ns0:Client" fault, "001"
 * for an unresolved host, "1" when the cause is an AuthException, otherwise "faultCode -
 * faultString" or "class - message". Null means no child element matched.
 */
package com.torvirel.meconnect.pd;

import android.util.Log;

import java.net.UnknownHostException;
import java.util.List;

import unnamed.AuthException;
import unnamed.SoapConnection;
import unnamed.SoapElement;
import unnamed.SoapFaultException;
import unnamed.SoapParameter;
import unnamed.SoapRequestEnvelope;

public class SOAPRequestHelper {

    public static String SERVICE_URL = "https://gateway.example/cordys/com.eibus.web.soap.Gateway.wcp?organization=o=ExampleOrg,cn=cordys,cn=BOP4,o=corp.example";
    public static String callSOAP_NTLM(String username, String pass, String methodName, List<SoapParameter> serviceParams, int timeout, String resultNode, String namespace)
    {
        SoapConnection conn;
        String ret_code = null;
        // The action is the namespace and method name joined with no separator.
        String SOAPAction = namespace+methodName;

        SoapElement bodyElement = new SoapElement(namespace, methodName);
        if(serviceParams!=null)
            for(SoapParameter p: serviceParams)
                bodyElement.addParam(p);

        SoapRequestEnvelope  req;
        req=new SoapRequestEnvelope(110);
        req.dotNet=true;

        req.setOutputSoapObject(bodyElement);
        Log.d("requestLog",""+bodyElement);
        conn = new SoapConnection( SERVICE_URL, timeout);
        conn.login( username,pass,"","");
        conn.keepAlive = false;
        try {
            conn.call(SOAPAction,req);
            SoapElement root=(SoapElement)req.getResponse();//get the Soap response
            System.out.println(" response......"+root);
            root=(SoapElement)root.child("old");

            // Every element child is checked, so when several contain resultNode the last one
            // wins.
            for(int i=0;i<root.childCount();i++)
            {
                Object obj=root.child(i);
                if(obj instanceof  SoapElement)
                    ret_code = ((SoapElement)obj).child(resultNode).toString();
            }
        }
        catch(SoapFaultException e)
        {
            if("ns0:Client".equals(e.faultCode))
                ret_code ="4";
            else
                ret_code =e.faultCode +" - "+e.faultString;

            System.out.println(" 1st excep "); e.printStackTrace();
        }
        catch(UnknownHostException ex)
        {
            ret_code ="001";
            System.out.println(" 2nd excep "); ex.printStackTrace();
        }
        catch(Exception ex)
        {
            if(ex.getCause() instanceof   AuthException)
                ret_code = "1";
            else
                ret_code =ex.getClass()+" - " +ex.getMessage();
            System.out.println(" 3rd excep "); ex.printStackTrace();
        }
        return ret_code ;
    }
}
