package com.torvirel.meconnect.travel.model;

/**
 * The reply of ES_DELEG_PERNR, the employees a user may travel on behalf of. No screen reads its
 * fields.
 */
public class OnBehalfPojo {
}
