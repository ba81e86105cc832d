package com.torvirel.meconnect.cockpit.model.expenseyearfilter;

/**
 * The "__metadata" object of a row; nothing reads its members.
 */
public class Metadata {
}
