/*
 * Fixed strings used to build SOAP calls: two XML namespaces, paired operation names and a base
 * address for documents. Each operation has a SAVE_ entry and a METHOD_ entry, and the two are
 * passed together to SOAPRequestHelper.callSOAP_NTLM, as both request methods in this code do.
 */
package com.torvirel.meconnect.pd;

public class Constants {
                   /**
                    * Passed as the namespace argument by both shown requests; LOGIN_NAMESPACE is a
                    * separate value.
                    */
                   public static final String CORDYS_NAMESPACE="http://schemas.cordys.com/PRWSAPPPackage";


                   public static final String LOGIN_NAMESPACE="http://schemas.cordys.com/TIMESHEET";


               public static final String  SAVE_GetPrNoDetails = "GetPrNoDetails";
            /**
             * Every METHOD_ value ends in a space that its SAVE_ partner lacks; keep that form
             * when adding a pair, because both strings reach the SOAP helper exactly as written.
             */
            public static final String  METHOD_GetPrNoDetails = "GetPrNoDetails ";


           public static final String  SAVE_MyCurrentTask = "MyCurrentTask";
            public static final String  METHOD_MyCurrentTask = "MyCurrentTask ";

           public static final String  SAVE_UpdatePrDetails = "UpdatePrDetails";
            public static final String  METHOD_UpdatePrDetails = "UpdatePrDetails ";

           public static final String  SAVE_GetPrAdvice = "GetPrAdvice";
           public static final String  METHOD_GetPrAdvice = "GetPrAdvice ";

           public static final String  SAVE_GetDocuments = "GetDocuments";
           public static final String  METHOD_GetDocuments = "GetDocuments ";

           public static final String  SAVE_GetUserDetails = "GetUserDetails";
           public static final String  METHOD_GetUserDetails = "GetUserDetails ";

           public static final String  SAVE_GetLineItems = "GetLineItems";
           public static final String  METHOD_GetLineItems = "GetLineItems ";

           public static final String  SAVE_GetSeekClarificationByRefNo = "GetSeekClarificationByRefNo";
           public static final String  METHOD_GetSeekClarificationByRefNo = "GetSeekClarificationByRefNo ";

           public static final String  SAVE_GetRemarksHistory= "GetRemarksHistory";
           public static final String  METHOD_GetRemarksHistory = "GetRemarksHistory ";

              /**
               * Ends with a slash, so a file name can be appended directly.
               */
              public static final String DOC_URL ="https://cordys2.portal.example/cordys/ORG_UPLOADS/PR/";
}
